/*
 * Builds a pull-to-refresh list: init inflates a layout holding a PtrFrameLayout around a
 * RecyclerView and gives it a one-span grid manager in the chosen orientation.
 * setRefreshLoadListener then wires a scroll listener that reports reaching the end and a pull
 * handler that reports a refresh, each only if enabled in the constructor. init must run before
 * the other methods, since they use the views it finds.
 */
package com.pelrirex.listgroup.listview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.pelrirex.listgroup.R;
import com.pelrirex.listgroup.adapter.LoadMoreAdapter;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 *  ptr listgroup view implements ListGroupView interface
 *
 */
public  class PtrListGroupView<T> implements ListGroupView<T> {

    private View rootView;

    Context context;

    private RecyclerView recyclerView;

    private LoadMoreAdapter<T> adapter;

    /**
     * Set as the frame's header in init only when non-null, and cast to View there.
     */
    private in.srain.cube.views.ptr.PtrUIHandler headerView;

    private boolean refreshEnabled = false;

    private boolean loadMoreEnabled = false;

    private boolean vertical ;

    private PtrFrameLayout refreshLayout;

    private GridLayoutManager layoutManager;

    public PtrListGroupView(boolean enableRefresh,boolean enableLoad) {
        // Defaults to a vertical list.
        this(enableRefresh, enableLoad, true);
    }

    public PtrListGroupView(boolean enableRefresh,boolean enableLoad,boolean vertical) {
        this.refreshEnabled = enableRefresh;
        this.loadMoreEnabled = enableLoad;
        this.vertical = vertical;
    }

    @Override
    public void init(Context context,LoadMoreAdapter<T> adapter) {
        this.context = context;
        this.adapter = adapter;
        rootView = LayoutInflater.from(context).inflate(R.layout.group_recycle_listview, null);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.my_recycler_view);
        refreshLayout = (PtrFrameLayout) rootView.findViewById(R.id.refreshLayout);

        if (headerView != null) {
            refreshLayout.setHeaderView((View) headerView);
        }

        // A grid with a single span lays rows out like a linear list.
        layoutManager = new GridLayoutManager(context, 1);
        layoutManager.setOrientation(vertical ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        // With refresh disabled, setRefreshLoadListener does not set a pull handler either.
        refreshLayout.setEnabled(refreshEnabled);

    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void setRefreshLoadListener(final RefreshLoadListener listener) {
        // Each call adds another scroll listener, so calling it twice reports every end reached
        // twice.
        if (loadMoreEnabled) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                // Last scroll delta along the list's axis; positive means moving toward the end.
                int lastDy;

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Fires once scrolling stops with the last row (the footer, where there is one)
                    // visible and the last movement toward the end.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                            adapter != null
                            && layoutManager.findLastVisibleItemPosition() == layoutManager.getItemCount() - 1
                            && lastDy > 0) {
                        // Example: 10 data rows plus the footer make 11 items, so this fires once
                        // position 10 is visible after a downward or rightward scroll. The adapter
                        // tested is the one given to init.
                        listener.onLoadMore();
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    lastDy = vertical ? dy : dx;
                }
            });
        }
        if (refreshEnabled) {
            refreshLayout.setPtrHandler(new PtrHandler() {
                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    // Refresh starts only when the content is already scrolled to its top.
                    return PtrDefaultHandler.checkContentCanBePulledDown(frame,content,header);
                }

                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    listener.onRefresh();
                }
            });
        }

    }

    @Override
    public void setAdapter(LoadMoreAdapter<T> adapter) {

        try {
            // A LoadMoreAdapter that is not a RecyclerView.Adapter fails this cast and is rethrown
            // as a RuntimeException; the adapter field from init is not replaced here.
            recyclerView.setAdapter((RecyclerView.Adapter)adapter);
        } catch (Exception e) {
            throw new RuntimeException("适配器adpter必须继承RecyclerView.Adapter抽象类和实现IGroupAdapter接口");
        }
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void stopRefresh() {
        // Completes only a refresh in progress and does nothing otherwise.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.refreshComplete();
        }
    }

    @Override
    public void reset() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void showError(int code) {
    }
}
