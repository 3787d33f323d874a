/*
 * Shows one of three health lists at a time, with three tab views that pick the list. Each tab's
 * clicks pass through RxBinding, are throttled and bound to the lifecycle, and reach a small
 * action that calls the matching tab-click method, which hands a LifeCategory to showCategory.
 * showCategory rebuilds the whole list for that category and swaps it into the content layout. The
 * activity is also the adapter's action listener: it confirms calls through a dialog and opens
 * links as web pages.
 */
package com.pelrirex.ihaicang.ui.module.life;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jakewharton.rxbinding.view.RxView;
import com.pelrirex.ihaicang.R;
import com.pelrirex.ihaicang.manager.loader.HealthListLoader;
import com.pelrirex.ihaicang.ui.adapter.HealthListAdapter;
import com.pelrirex.ihaicang.ui.dialog.CommonDialog;
import com.pelrirex.ihaicang.ui.loading.LoadingState;
import com.pelrirex.ihaicang.ui.loading.StatefulLoadingPage;
import com.pelrirex.ihaicang.ui.module.BaseTitleBarActivity;
import com.pelrirex.ihaicang.util.CallUtil;
import com.pelrirex.ihaicang.util.NavigationUtil;
import com.pelrirex.listgroup.ListGroupController;
import com.pelrirex.listgroup.listview.PtrListGroupView;

import java.util.concurrent.TimeUnit;

/**
 * Hospitals, pharmacies and exercise places, one list at a time, chosen by the three tabs.
 */
public class HealthActivity extends BaseTitleBarActivity implements HealthListAdapter.HealthActionListener {

    private View hospitalTab;
    private View pharmacyTab;
    private View exerciseTab;
    private LinearLayout contentLayout;

    @Override
    public View createBodyView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_health, null);
    }

    @Override
    public void findView(View view) {
        hospitalTab = view.findViewById(R.id.tvHospital);
        pharmacyTab = view.findViewById(R.id.tvPharmacy);
        exerciseTab = view.findViewById(R.id.tvExercise);
        contentLayout = (LinearLayout) view.findViewById(R.id.llContent);
    }

    @Override
    public void onTitleBarCreated(TitleBar titleBar) {
        titleBar.setTitle(R.string.health);
    }

    @Override
    public void initViews() {
        // The hospital list is the one shown on entry, with its tab selected.
        showCategory(LifeCategory.HOSPITAL);
    }

    @Override
    public void initListeners() {
        // throttleFirst lets the first click through and drops further clicks on the same tab for
        // the next 500 ms, so a double tap builds one list, not two.
        RxView.clicks(hospitalTab).throttleFirst(500L, TimeUnit.MILLISECONDS).compose(bindToLifecycle())
              .subscribe(HealthHospitalTabAction.create(this));
        RxView.clicks(pharmacyTab).throttleFirst(500L, TimeUnit.MILLISECONDS).compose(bindToLifecycle())
              .subscribe(HealthPharmacyTabAction.create(this));
        RxView.clicks(exerciseTab).throttleFirst(500L, TimeUnit.MILLISECONDS).compose(bindToLifecycle())
              .subscribe(HealthExerciseTabAction.create(this));
    }

    /**
     * The click value is ignored; tapping the tab already shown still builds a fresh list and
     * loads it again.
     */
    final void onHospitalTabClick(Object obj) {
        showCategory(LifeCategory.HOSPITAL);
    }

    final void onPharmacyTabClick(Object obj) {
        showCategory(LifeCategory.PHARMACY);
    }

    final void onExerciseTabClick(Object obj) {
        showCategory(LifeCategory.EXERCISE);
    }

    /**
     * Marks the category's tab and replaces the list with a new one of that category.
     */
    private void showCategory(LifeCategory category) {
        hospitalTab.setSelected(category == LifeCategory.HOSPITAL);
        pharmacyTab.setSelected(category == LifeCategory.PHARMACY);
        exerciseTab.setSelected(category == LifeCategory.EXERCISE);
        // A new adapter, loading page, list view and loader are made on every switch, so nothing
        // from the previous category's list is reused.
        HealthListAdapter adapter = new HealthListAdapter(this);
        adapter.setListener(this);
        StatefulLoadingPage loadingPage = new StatefulLoadingPage(this, LoadingState.IHAICANG);
        PtrListGroupView listView = new PtrListGroupView(true, true, true);
        ListGroupController listGroup = ListGroupController.create(this, listView,
                new HealthListLoader(category.getCode()), adapter, loadingPage);
        // Removing the old list first keeps one list in the layout; without it each switch would
        // add another full-size list below the last.
        contentLayout.removeAllViews();
        contentLayout.addView(listGroup.getView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Asks first; the number is dialled only on confirm.
     */
    @Override
    public void onCall(final String phone) {
        CommonDialog.showDialog(this, new CommonDialog.CommonDialogParams(phone),
                new CommonDialog.CommonDialogListener() {
            @Override
            public void onConfirm() {
                // phone is final so the anonymous listener can still use it when the user
                // confirms.
                CallUtil.dial(HealthActivity.this, phone);
            }

            // Cancel does nothing here, so no call is made.
            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public void onOpenUrl(String url) {
        NavigationUtil.openWebPage(this, url, "", true, true);
    }

    @Override
    public int getStatusBarColor() {
        return R.color.main_blue_color;
    }

}
