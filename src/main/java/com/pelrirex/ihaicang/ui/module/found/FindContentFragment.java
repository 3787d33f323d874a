/*
 * Shows one list of items for a single info type, loaded through a ListGroupController that joins
 * an InfoDetailListLoader source, a FindListAdapter and a loading page. newInstance stores the
 * type and a cache flag in the arguments, prepareArguments reads them back, initViews finds the
 * container and initListeners builds the list and adds its view there. The list needs infoType,
 * useCache and container to be set first, so prepareArguments and initViews must run before
 * initListeners.
 */
package com.pelrirex.ihaicang.ui.module.found;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelrirex.ihaicang.R;
import com.pelrirex.ihaicang.manager.loader.InfoDetailListLoader;
import com.pelrirex.ihaicang.model.InfoTypeList;
import com.pelrirex.ihaicang.ui.adapter.FindListAdapter;
import com.pelrirex.ihaicang.ui.module.BaseFragment;
import com.pelrirex.ihaicang.ui.loading.LoadingState;
import com.pelrirex.ihaicang.ui.loading.StatefulLoadingPage;
import com.pelrirex.listgroup.ListGroupController;
import com.pelrirex.listgroup.listview.PtrListGroupView;

public class FindContentFragment extends BaseFragment {
    private LinearLayout container;

    private InfoTypeList.InfoType infoType;
    private boolean useCache = false;

    private View rootView;

    /**
     * The "infoType" and "cache" keys must match the ones prepareArguments reads; the type travels
     * as a Serializable.
     */
    public static FindContentFragment newInstance(InfoTypeList.InfoType type, boolean useCache) {
        FindContentFragment fragment = new FindContentFragment();
        Bundle args = new Bundle();
        args.putSerializable("infoType", type);
        args.putBoolean("cache",useCache);
        fragment.setArguments(args);
        return fragment;
    }

    private PtrListGroupView listConfig;

    @Override
    public View createContentView(LayoutInflater inflater) {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_find_content, null);
        return rootView;
    }

    @Override
    public void prepareArguments() {
        infoType = (InfoTypeList.InfoType) getArguments().getSerializable("infoType");
        useCache = getArguments().getBoolean("cache");
    }

    @Override
    public void initViews() {
        container = (LinearLayout) rootView.findViewById(R.id.llFindContent);
    }

    /**
     * Left empty because the controller created in initListeners drives the loading.
     */
    @Override
    public void loadData() {

    }

    @Override
    public void initListeners() {
        // Each tab builds its own loader, adapter and loading page, so tabs share no list state.
        InfoDetailListLoader source = new InfoDetailListLoader(infoType, useCache,false);
        FindListAdapter adapter = new FindListAdapter(getContext());

        StatefulLoadingPage loadingPage = new StatefulLoadingPage(getContext(), LoadingState.IHAICANG);

        listConfig = new PtrListGroupView(true, true,true);
        ListGroupController listGroup = ListGroupController.create(getContext(), listConfig, source, adapter, loadingPage);

        container.addView(listGroup.getView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

}
