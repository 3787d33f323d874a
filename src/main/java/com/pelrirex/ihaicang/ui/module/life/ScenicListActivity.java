/*
 * Shows a scenic-spot list with a filter popup on the title bar. The filter options, a
 * FiltrateScenic, are fetched once at start-up and cached in filter; a tap on the right title
 * opens ScenicFilterPopup with the cached options, or fetches them first if none are cached.
 * loadScenics applies a chosen level and type to the shared ScenicListLoader and refreshes the
 * ListGroupController so the list reloads with them.
 */
package com.pelrirex.ihaicang.ui.module.life;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelrirex.ihaicang.R;
import com.pelrirex.ihaicang.api.ResultSubscriber;
import com.pelrirex.ihaicang.manager.FiltrateManager;
import com.pelrirex.ihaicang.manager.loader.ScenicListLoader;
import com.pelrirex.ihaicang.model.FiltrateScenic;
import com.pelrirex.ihaicang.model.Scenic;
import com.pelrirex.ihaicang.ui.adapter.ScenicListAdapter;
import com.pelrirex.ihaicang.ui.loading.LoadingState;
import com.pelrirex.ihaicang.ui.loading.StatefulLoadingPage;
import com.pelrirex.ihaicang.ui.module.BaseTitleBarActivity;
import com.pelrirex.listgroup.ListGroupController;
import com.pelrirex.listgroup.listview.PtrListGroupView;
import com.pelrirex.network.ApiException;

public class ScenicListActivity extends BaseTitleBarActivity {

    private LinearLayout contentLayout;
    private ScenicListLoader loader;
    private ListGroupController<Scenic> listGroup;
    private ScenicListAdapter adapter;
    /**
     * Null until a filter fetch succeeds; a failed fetch leaves it null, so the next title tap
     * fetches again instead of opening a popup with no options.
     */
    private FiltrateScenic filter;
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
        String title = getResources().getString(R.string.scenic);
        this.titleBar = titleBar;
        titleBar.setTitle(title);
        titleBar.setRightTitle(R.string.scenic_filter);
        titleBar.setRightClickListener(ScenicRightClickListener.create(this));
    }

    /**
     * Example: if the start-up fetch succeeded, the popup opens at once; if it failed,
     * loadFilter(true) fetches again and the popup opens only when that request succeeds.
     */
    final void onTitleAction(View view) {
        if (this.filter != null) {
            showFilterPopup(this.filter);
        } else {
            loadFilter(true);
        }
    }

    private void showFilterPopup(FiltrateScenic scenic) {
        ScenicFilterPopup.getInstance().show(titleBar.rightView, scenic);
    }

    @Override 
    public void initViews() {
        loader = new ScenicListLoader();
        StatefulLoadingPage loadingPage = new StatefulLoadingPage(this, LoadingState.IHAICANG);
        PtrListGroupView listView = new PtrListGroupView<>(true, true, true);
        adapter = new ScenicListAdapter(this);
        listGroup = ListGroupController.create(this, listView, loader, adapter,
                                               loadingPage);
        contentLayout.addView(listGroup.getView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Runs after listGroup exists and with showPopup false, so the options are cached silently
        // for the first tap.
        loadFilter(false);
    }

    private void loadFilter(boolean showPopup) {
        FiltrateManager manager = FiltrateManager.getInstance();
        // bindToLifecycle ties the request to this activity's lifecycle, so the callbacks are not
        // delivered to a destroyed activity.
        manager.fetchScenicFilter().compose(bindToLifecycle())
               .subscribe((new ResultSubscriber<FiltrateScenic>() {

            @Override 
            public void onRequestStart() {
            }

            // Errors are ignored: no toast is shown and filter keeps its previous value.
            @Override 
            public void onApiError(ApiException e) {
            }

            @Override 
            public void onSuccess(FiltrateScenic result) {
                filter = result;
                if (showPopup) {
                    ScenicListActivity.this.showFilterPopup(result);
                }
            }

        }));
    }

    @Override 
    public void initListeners() {
        ScenicFilterPopup.getInstance().setFilterListener(ScenicListFilterConfirmListener.create(this));
    }

    final void loadScenics(String level, String type) {
        // The first filter is always passed empty here; refresh must follow setFilters so the
        // reload uses the new level and type.
        loader.setFilters("", level, type);
        listGroup.refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ScenicFilterPopup popup = ScenicFilterPopup.getInstance();
        // The popup is shared, so releasing it here stops it keeping this activity's
        // listener alive.
        popup.release();
    }

    @Override
    public int getStatusBarColor() {
        return R.color.main_blue_color;
    }

}
