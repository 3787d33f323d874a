/*
 * Loads the list of info types and turns each shown type into a tab backed by a
 * FindContentFragment in a ViewPager. While the request runs, a StatefulLoadingPage covers
 * loadingView. On an API error it shows that error's state, and its reload callback goes through
 * RetryListener to onRetry, which repeats loadTypes. On success addTabs fills the titles and
 * fragments lists, which must stay in the same order because FindTabAdapter receives both, and
 * initListeners creates them and the loading page before the first loadTypes call.
 */
package com.pelrirex.ihaicang.ui.module.found;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.pelrirex.ihaicang.R;
import com.pelrirex.ihaicang.api.ResultSubscriber;
import com.pelrirex.ihaicang.manager.InfoTypeManager;
import com.pelrirex.ihaicang.model.InfoTypeList;
import com.pelrirex.ihaicang.ui.adapter.FindTabAdapter;
import com.pelrirex.ihaicang.ui.module.main.StatusBarFragment;
import com.pelrirex.ihaicang.ui.loading.LoadingState;
import com.pelrirex.ihaicang.ui.loading.StatefulLoadingPage;
import com.pelrirex.network.ApiException;

import java.util.ArrayList;
import java.util.List;

public class FindFragment extends StatusBarFragment {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private View menuButton;
    private RelativeLayout loadingView;

    private List<Fragment> fragments;
    private List<String> titles;
    private FindTabAdapter tabAdapter;
    private StatefulLoadingPage loadingPage;

    public static FindFragment newInstance() {
        return new FindFragment();
    }

    @Override
    public View createBodyView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_find, null);
    }

    @Override
    public void attachContent(View parent) {
        tabLayout = (TabLayout) parent.findViewById(R.id.tabTitle);
        viewPager = (ViewPager) parent.findViewById(R.id.vpTabPager);
        menuButton = parent.findViewById(R.id.btnMenu);
        loadingView = (RelativeLayout) parent.findViewById(R.id.llFindLoading);
    }

    @Override
    public void initListeners() {
        loadingPage = new StatefulLoadingPage(getContext(), LoadingState.IHAICANG);
        // Registered before loadTypes so it is already in place for any error state the first
        // request produces.
        loadingPage.setOnReloadListener(RetryListener.of(this));
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        // Scrollable mode lets any number of type tabs sit in one row that scrolls sideways.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        loadTypes();
    }

    @Override
    public void loadData() {
    }

    /**
     * The reload position is ignored; the whole type list is requested again.
     */
    void onRetry(int position) {
        loadTypes();
    }

    private void loadTypes() {
        // bindToLifecycle ties the subscription to the fragment's lifecycle, so the callbacks
        // below stop with it.
        InfoTypeManager.getInstance()
                .fetchInfoTypes()
                .compose(bindToLifecycle())
                .subscribe(new ResultSubscriber<InfoTypeList>() {
                    @Override
                    public void onRequestStart() {
                        // A retry starts from the error state, whose view is still shown.
                        if (!loadingPage.isLoading())
                            loadingPage.setLoading(loadingView, true);
                    }

                    @Override
                    public void onApiError(ApiException error) {
                        // The error state stays over the empty tabs, and its retry reloads them.
                        loadingPage.showState(error.code);
                    }

                    @Override
                    public void onSuccess(InfoTypeList list) {
                        loadingPage.setLoading(loadingView, false);
                        addTabs(list.list);
                    }
                });
    }

    private void addTabs(List<InfoTypeList.InfoType> types) {
        for (int i = 0; i < types.size(); i++) {
            InfoTypeList.InfoType type = types.get(i);
            // A type is skipped when isShow is "2" or its name equals the find_active string
            // resource; server types [A isShow "1", B isShow "2", C isShow "1"] yield tabs A and
            // C, and titles gets the same names in the same order.
            if (!type.isShow.equals("2")&&!type.typeName.equals(getResources().getString(R.string.find_active))) {
                titles.add(type.typeName);
                tabLayout.addTab(tabLayout.newTab().setText(type.typeName));
                // i indexes the server list, not the tabs, so only the type at index 0 gets a
                // cached loader, and only if it passes the filter; in the example above A is
                // cached and C is not.
                if (i == 0) {
                    fragments.add(FindContentFragment.newInstance(type, true));
                } else {
                    fragments.add(FindContentFragment.newInstance(type, false));
                }
            }
        }
        // The adapter is built only after the loop so it sees the complete lists; linking the
        // TabLayout afterwards keeps the selected tab and the pager page in step.
        tabAdapter = new FindTabAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(tabAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public int getStatusBarColor() {
        return R.color.main_blue_color;
    }
}
