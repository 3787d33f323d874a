/*
 * Fetches every info type, keeps those whose name equals the find_active text, and for each adds a
 * list under llContent, built by ListGroupController from a list view, an InfoDetailListLoader, a
 * FindListAdapter and a loading page. Nothing is shown in the body until the type list arrives.
 */
package com.pelrirex.ihaicang.ui.module.life;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelrirex.ihaicang.R;
import com.pelrirex.ihaicang.api.ResultSubscriber;
import com.pelrirex.ihaicang.manager.InfoTypeManager;
import com.pelrirex.ihaicang.manager.loader.InfoDetailListLoader;
import com.pelrirex.ihaicang.model.InfoTypeList;
import com.pelrirex.ihaicang.ui.adapter.FindListAdapter;
import com.pelrirex.ihaicang.ui.loading.LoadingState;
import com.pelrirex.ihaicang.ui.loading.StatefulLoadingPage;
import com.pelrirex.ihaicang.ui.module.BaseTitleBarActivity;
import com.pelrirex.ihaicang.util.ToastUtil;
import com.pelrirex.listgroup.ListGroupController;
import com.pelrirex.listgroup.listview.PtrListGroupView;
import com.pelrirex.network.ApiException;

/**
 * All activities: the list of the info type named R.string.find_active, which the Found tab leaves
 * out of its tabs.
 */
public class ActiveActivity extends BaseTitleBarActivity {

    private LinearLayout contentLayout;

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
        titleBar.setTitle(R.string.find_active);
    }

    @Override
    public void initViews() {
        InfoTypeManager.getInstance().fetchInfoTypes().compose(bindToLifecycle())
                .subscribe(new ResultSubscriber<InfoTypeList>() {

            // No progress is shown for this first request.
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onApiError(ApiException e) {
                // An API error only toasts e.message; no list is added and the body stays empty.
                ToastUtil.showToast(e.message);
            }

            @Override
            public void onSuccess(InfoTypeList result) {
                // Each matching type adds its own list; with no match nothing is added and no
                // message shows.
                for (InfoTypeList.InfoType type : result.list) {
                    // Compares with the localized string, so the server's name must equal the text
                    // for the current locale.
                    if (type.typeName.equals(getString(R.string.find_active))) {
                        showActives(type);
                    }
                }
            }

        });
    }

    private void showActives(InfoTypeList.InfoType type) {
        StatefulLoadingPage loadingPage = new StatefulLoadingPage(this, LoadingState.IHAICANG);
        PtrListGroupView listView = new PtrListGroupView(true, true, true);
        ListGroupController listGroup = ListGroupController.create(this, listView,
                new InfoDetailListLoader(type, false, false), new FindListAdapter(this), loadingPage);
        // The controller is a local, so only its view, now in llContent, stays referenced here,
        // filling the content both ways.
        contentLayout.addView(listGroup.getView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void initListeners() {
    }

    @Override
    public int getStatusBarColor() {
        // A colour resource id, not a colour value.
        return R.color.main_blue_color;
    }

}
