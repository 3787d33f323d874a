/*
 * Shows the parking-space list as a title-bar screen with a blue status bar. The body layout is
 * inflated and its llParking container located. initViews then builds a ListGroupController that
 * combines ParkingListLoader for data, ParkingAdapter for rows and a stateful loading page with
 * the IHAICANG style, and adds the controller's view so it fills the container. No listeners are
 * registered.
 */
package com.pelrirex.ihaicang.ui.module.traffic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelrirex.ihaicang.R;
import com.pelrirex.ihaicang.manager.loader.ParkingListLoader;
import com.pelrirex.ihaicang.ui.adapter.ParkingAdapter;
import com.pelrirex.ihaicang.ui.module.BaseTitleBarActivity;
import com.pelrirex.ihaicang.ui.loading.LoadingState;
import com.pelrirex.ihaicang.ui.loading.StatefulLoadingPage;
import com.pelrirex.listgroup.ListGroupController;
import com.pelrirex.listgroup.listview.PtrListGroupView;

/**
 * 停车位页面
 */
public class ParkingActivity extends BaseTitleBarActivity {

    /**
     * Set by findView; it must be assigned before initViews runs, because initViews adds the list
     * into it.
     */
    private LinearLayout llParking;


    @Override
    public View createBodyView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_parking, null);
    }

    @Override
    public void findView(View bodyView) {
        llParking = (LinearLayout) bodyView.findViewById(R.id.llParking);
    }

    @Override
    public void onTitleBarCreated(TitleBar titleBar) {
        titleBar.setTitle(R.string.traffic_parking);
    }

    @Override
    public void initViews() {
        // The controller joins the loader, adapter and loading page; this activity keeps no
        // reference to it, so the list lives only through the view added below.
        ListGroupController listGroupController = ListGroupController.create(this, new PtrListGroupView(true, true, true),
                new ParkingListLoader(), new ParkingAdapter(this), new StatefulLoadingPage(this, LoadingState.IHAICANG));
        // MATCH_PARENT on both axes makes the list take the whole container.
        llParking.addView(listGroupController.getView(),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void initListeners() {

    }


    @Override
    public int getStatusBarColor() {
        return R.color.main_blue_color;
    }


}
