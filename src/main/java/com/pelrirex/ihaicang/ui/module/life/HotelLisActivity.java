/*
 * Shows the hotel list and lets the user narrow it by two filter values picked in a shared popup.
 * Tapping the title bar's right title calls onTitleAction, which fetches the filter options and
 * shows the popup anchored on that title. The selection listener set in initListeners calls
 * applyFilter, which changes the kept loader and refreshes the kept list. titleBar, loader and
 * listGroup are stored as fields for these later calls, so onTitleBarCreated and initViews must
 * have run before any of them.
 */
package com.pelrirex.ihaicang.ui.module.life;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelrirex.ihaicang.R;
import com.pelrirex.ihaicang.api.ResultSubscriber;
import com.pelrirex.ihaicang.manager.FiltrateManager;
import com.pelrirex.ihaicang.manager.loader.HotelListLoader;
import com.pelrirex.ihaicang.model.FiltrateHotel;
import com.pelrirex.ihaicang.ui.adapter.HotelListAdapter;
import com.pelrirex.ihaicang.ui.loading.LoadingState;
import com.pelrirex.ihaicang.ui.loading.StatefulLoadingPage;
import com.pelrirex.ihaicang.ui.module.BaseTitleBarActivity;
import com.pelrirex.ihaicang.util.ToastUtil;
import com.pelrirex.listgroup.ListGroupController;
import com.pelrirex.listgroup.listview.PtrListGroupView;
import com.pelrirex.network.ApiException;

/**
 * Hotel list with an area and level filter popup; the filter options are cached by FiltrateManager.
 */
public class HotelLisActivity extends BaseTitleBarActivity {

    private LinearLayout contentLayout;
    private HotelListLoader loader;
    private ListGroupController listGroup;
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
        titleBar.setTitle(R.string.hotel);
        titleBar.setRightTitle(R.string.filter);
        titleBar.setRightClickListener(HotelRightClickListener.create(this));
    }

    /**
     * Fetches the filter (cached after the first time) and opens the popup with it.
     */
    final void onTitleAction(View view) {
        FiltrateManager.getInstance().fetchHotelFilter().compose(bindToLifecycle())
                .subscribe(new ResultSubscriber<FiltrateHotel>() {

            @Override
            public void onRequestStart() {
            }

            @Override
            public void onApiError(ApiException e) {
                // A failed fetch only shows the server's message; the popup is not opened.
                ToastUtil.showToast(e.message);
            }

            @Override
            public void onSuccess(FiltrateHotel result) {
                // The popup is anchored on the right-title view saved in onTitleBarCreated.
                HotelFilterPopup.getInstance().show(titleBar.rightView, result);
            }

        });
    }

    @Override
    public void initViews() {
        // The loader is kept in a field because applyFilter changes its filter later.
        loader = new HotelListLoader();
        StatefulLoadingPage loadingPage = new StatefulLoadingPage(this, LoadingState.IHAICANG);
        PtrListGroupView listView = new PtrListGroupView(true, true, true);
        listGroup = ListGroupController.create(this, listView, loader, new HotelListAdapter(this),
                                               loadingPage);
        contentLayout.addView(listGroup.getView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void initListeners() {
        HotelFilterPopup.getInstance().setListener(HotelFilterSelectionListener.create(this));
    }

    /**
     * The loader takes the area (special) first and the level (type) second.
     */
    final void applyFilter(String typeId, String specialId) {
        // For example, applyFilter("3", "7") calls setFilter("7", "3").
        loader.setFilter(specialId, typeId);
        // refresh makes the list load again with the new filter.
        listGroup.refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The popup is shared, so it is released here to drop this activity's listener and views.
        HotelFilterPopup.getInstance().release();
    }

    @Override
    public int getStatusBarColor() {
        return R.color.main_blue_color;
    }

}
