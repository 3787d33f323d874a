/*
 * Fragment that shows the page at its url argument inside a WebGroup with the standard loading
 * page.
 */
package com.pelrirex.ihaicang.ui.module.web;

import android.view.LayoutInflater;
import android.view.View;

import com.pelrirex.ihaicang.ui.loading.LoadingState;
import com.pelrirex.ihaicang.ui.loading.StatefulLoadingPage;
import com.pelrirex.ihaicang.ui.module.BaseFragment;
import com.pelrirex.ihaicang.ui.webgroup.WebGroup;

public class WebFragment extends BaseFragment {

    private String url;
    private  View rootView;


    @Override
    public void prepareArguments() {
        // getArguments() must be non-null, so the fragment has to be created with a bundle that
        // contains url.
        url = getArguments().getString("url");
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public View createContentView(LayoutInflater inflater) {
        // The view is built once and cached in rootView, so later calls return the same view and
        // the url is used only on the first build.
        if(rootView == null){
            WebGroup.WebGroupConfig config = new WebGroup.WebGroupConfig(WebGroup.ContentType.URL,url);
            WebGroup webGroup = new WebGroup(getActivity(),config,new StatefulLoadingPage(getActivity(), LoadingState.IHAICANG));
            rootView = webGroup.createView();
        }
        return rootView;
    }

}
