/*
 * Shows a pull-to-refresh list of lines loaded by a LineListLoader and rendered by a
 * LineListAdapter, wrapped in a StatefulLoadingPage. There is no filter or click handling here;
 * the controller does all the loading, and initListeners is empty.
 */
package com.pelrirex.ihaicang.ui.module.life;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelrirex.ihaicang.R;
import com.pelrirex.ihaicang.manager.loader.LineListLoader;
import com.pelrirex.ihaicang.ui.adapter.LineListAdapter;
import com.pelrirex.ihaicang.ui.loading.LoadingState;
import com.pelrirex.ihaicang.ui.loading.StatefulLoadingPage;
import com.pelrirex.ihaicang.ui.module.BaseTitleBarActivity;
import com.pelrirex.listgroup.ListGroupController;
import com.pelrirex.listgroup.listview.PtrListGroupView;

public class LineListActivity extends BaseTitleBarActivity {

    private LinearLayout contentLayout;
    private TitleBar titleBar;

    @Override 
    public View createBodyView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_live_model, null);
    }

    @Override 
    public void findView(View view) {
        this.contentLayout = (LinearLayout) view.findViewById(R.id.llContent);
    }

    @Override 
    public void onTitleBarCreated(TitleBar titleBar) {
        this.titleBar = titleBar;
        titleBar.setTitle(R.string.line);
    }

    @Override 
    public void initViews() {
        StatefulLoadingPage loadingPage = new StatefulLoadingPage(this, LoadingState.IHAICANG);
        LineListLoader loader = new LineListLoader();
        PtrListGroupView listView = new PtrListGroupView(true, true, true);
        LineListAdapter adapter = new LineListAdapter(this);
        // The controller is held only in this local variable, so nothing in this class can refresh
        // it or change its loader later; its view lives on inside contentLayout.
        ListGroupController listGroup = ListGroupController.create(this, listView, loader,
                                                                   adapter, loadingPage);
        // contentLayout is set in findView, which must run first; MATCH_PARENT in both directions
        // makes the list fill that container.
        contentLayout.addView(listGroup.getView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override 
    public void initListeners() {
    }

    @Override
    public int getStatusBarColor() {
        return R.color.main_blue_color;
    }

}
