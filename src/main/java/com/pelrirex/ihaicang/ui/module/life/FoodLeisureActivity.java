/*
 * Shows one paged, pull-to-refresh list whose content and title depend on the type string passed
 * in the starting intent. initData copies that string into a field that onTitleBarCreated and
 * initViews then read, so it must run before them. The list is a ListGroupController that joins a
 * loader for the type, an adapter and a loading page, and its view fills the content layout.
 */
package com.pelrirex.ihaicang.ui.module.life;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelrirex.ihaicang.R;
import com.pelrirex.ihaicang.manager.loader.FoodLeisureListLoader;
import com.pelrirex.ihaicang.ui.adapter.FoodLeisureAdapter;
import com.pelrirex.ihaicang.ui.loading.LoadingState;
import com.pelrirex.ihaicang.ui.loading.StatefulLoadingPage;
import com.pelrirex.ihaicang.ui.module.BaseTitleBarActivity;
import com.pelrirex.listgroup.ListGroupController;
import com.pelrirex.listgroup.listview.PtrListGroupView;

/**
 * Food list (type "1") or leisure list (type "2"); the type comes in the extras built by
 * createExtras.
 */
public class FoodLeisureActivity extends BaseTitleBarActivity {

    private LinearLayout contentLayout;
    private String type;

    /**
     * The key "type" must match the one read in initData.
     */
    public static Bundle createExtras(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        return bundle;
    }

    @Override
    public void initData() {
        type = getIntent().getStringExtra("type");
    }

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
        // Only the exact string "1" selects the food title; "2", any other value or a missing
        // extra gives the leisure title.
        titleBar.setTitle("1".equals(type) ? R.string.food : R.string.leisure);
    }

    @Override
    public void initViews() {
        StatefulLoadingPage loadingPage = new StatefulLoadingPage(this, LoadingState.IHAICANG);
        PtrListGroupView listView = new PtrListGroupView(true, true, true);
        // The loader gets the raw type, so which items appear is decided by the loader, not by
        // this activity.
        ListGroupController listGroup = ListGroupController.create(this, listView,
                new FoodLeisureListLoader(type), new FoodLeisureAdapter(this), loadingPage);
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
