/*
 * Drives a paged list screen by wiring a list view, a load-more adapter, a data source and a
 * loading page, wrapping the list in a container, and loading the first page as soon as it is
 * created. Pull-to-refresh, the loading page's reload action and refresh() all restart from the
 * first page, while reaching the end of the list asks for the next page. Boolean flags keep the
 * two kinds of load from overlapping and decide what the footer shows, and each result reaches the
 * views through updateView and the optional listener.
 */
package com.pelrirex.listgroup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.pelrirex.listgroup.data.DataSource;
import com.pelrirex.listgroup.data.LoadCallback;
import com.pelrirex.listgroup.adapter.LoadMoreAdapter;
import com.pelrirex.listgroup.listview.ListGroupView;
import com.pelrirex.listgroup.listview.RefreshLoadListener;
import com.pelrirex.listgroup.loading.BaseLoadingPage;
import com.pelrirex.listgroup.loading.OnReloadListener;

/**
 * 数据状态切换视图
 * <p/>
 * 1、错误视图 2、空信息提示视图 3、列表正常显示视图 4、尾部加载更多视图 5、下拉刷新
 */
public class ListGroupController<T> {
    private BaseLoadingPage loadingPage;
    private LoadMoreAdapter<T> adapter;
    private ListGroupView<T> listView;
    private Context context;

    private ViewGroup container;
    private DataSource<T> dataSource;

    // 数据更新后的回调
    private ResultListener listener;
    // 以下是状态开关
    private boolean canLoadMore; // 是否可以加载更多（下拉刷新时、数据加载完成后）
    private boolean refreshing; // 是否正在刷新
    private boolean loadingMore; // 是否正在加载更多
    /**
     * Set when a load-more returns an empty or fail code; later load-more attempts then only show
     * the "no more" footer until a first-page reload clears the flag.
     */
    private boolean needsReload; // 加载更多时是否需要重新加载（加载失败时）

    private ListGroupController(Context context) {
        this.context = context;
        // 开关状态初始化
        canLoadMore = true;
        refreshing = false;
        loadingMore = false;
        needsReload = false;
    }

    /**
     * Needs every collaborator already assigned by create(), and ends by starting the first load.
     */
    private void initView() {
        listView.init(context, adapter);
        listView.setRefreshLoadListener(new RefreshLoadListener() {
            @Override
            public void onRefresh() {
                // Clearing needsReload here lets load-more work again after the first page
                // reloads.
                needsReload = false;
                listView.showEmpty();
                loadFirstPage();
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });

        loadingPage.setOnReloadListener(new OnReloadListener() {
            @Override
            public void onReload(int code) {
                needsReload = false;
                listView.showEmpty();
                loadFirstPage();
            }
        });


        listView.setAdapter(adapter);

        // 添加视图
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        RelativeLayout parent = new RelativeLayout(context);
        parent.setLayoutParams(layoutParams);

        // add subViews
        parent.addView(this.listView.getView(), layoutParams);

        container = parent;
        // The loading page is switched on for the container and shows progress until the first
        // load's callback turns it off.
        loadingPage.setLoading(container, true);
        loadingPage.showProgress(context, true);

        loadFirstPage();
    }

    /**
     * 下拉刷新
     */
    public void refresh() {
        needsReload = false;
        listView.showEmpty();
        loadingPage.showProgress(context, true);

        loadFirstPage();
    }

    /**
     * 更新数据
     */
    public void updateView(boolean refreshing) {
        // Pushes the source's items into the adapter even when the list is empty. The loading
        // overlay is removed only once there is data, so an empty result keeps any empty or error
        // state on screen. The parameter hides the field of the same name and is only handed to
        // the listener.
        adapter.setItems(dataSource.getItems());
        adapter.notifyDataSetChanged();
        if (!dataSource.isEmpty()) {
            // 只要数据不为空,就应该移除"正在加载"的提示语句
            if (loadingPage.isLoading()) {
                loadingPage.setLoading(this.container, false);
            }
        }
        // 家载数据后的回调
        if (listener != null) {
            listener.onDataUpdated(refreshing);
        }
    }

    /**
     * 显示加载错误的提示语句
     *
     * @param empty 为 true 时显示空提示，否则显示错误提示
     */
    private void showError(boolean empty, int code) {
        // Turns the loading page back on if updateView removed it, so an error after data was
        // shown covers the list again.
        if (!loadingPage.isLoading()) {
            // 如果之前没有添加加载过程中的提示语句,则添加
            loadingPage.setLoading(container, true);
        }

        if (empty) {
            loadingPage.showEmpty();
        } else {
            loadingPage.showState(code);
        }
    }


    /**
     * 获取包含列表和提示语句的容器视图
     */
    public View getView() {
        return container;
    }

    /**
     * 加载下一页
     */
    private void loadMore() {
        // Skips while a first-page load runs (canLoadMore is false), while a page is already
        // loading, or after an empty or fail result; in the last case the footer is set to "no
        // more".
        if (!canLoadMore || loadingMore || needsReload) {
            if (needsReload) {
                adapter.showLoadMoreOver();
            }
            return;
        }
        loadingMore = true;
        listView.reset();
        adapter.showLoadMore();
        dataSource.loadMore(context, new LoadCallback() {
            @Override
            public void onSuccess() {
                loadingMore = false;
                listView.hide();
                updateView(false);
            }

            @Override
            public void onError(int statusCode) {
                loadingMore = false;
                // canLoadMore stays false after any load-more error until the next first-page load
                // returns.
                canLoadMore = false;
                // An empty or fail code means the data has ended, so the list stays visible with a
                // "no more" footer; any other code shows the error on both the list and the
                // footer.
                if (GroupConfig.getInstance().isFailCode(statusCode)) {
                    listView.showContent();
                    adapter.showLoadMoreOver();
                    needsReload = true;
                } else {
                    listView.showError(statusCode);
                    adapter.showLoadMoreError(statusCode);
                    // 加载数据后的回调
                    if (listener != null) {
                        listener.onDataUpdated(false);
                    }
                }
            }
        });

    }

    /**
     * 加载第一页
     */
    private void loadFirstPage() {
        // Drops the call while a first-page load is running, so several refresh triggers lead to a
        // single request.
        if (refreshing) {
            return;
        }

        refreshing = true;
        canLoadMore = false; // 下拉刷新完成前，不能加载更多
        dataSource.load(context, new LoadCallback() {
            @Override
            public void onSuccess() {
                refreshing = false;
                canLoadMore = true;

                loadingPage.showProgress(context, false); // exit loading
                listView.stopRefresh();
                listView.showEmpty();

                adapter.hideLoadMore();
                updateView(true);
            }

            @Override
            public void onError(int statusCode) {
                refreshing = false;
                canLoadMore = true;

                loadingPage.showProgress(context, false);
                listView.stopRefresh();
                // Empty or fail codes show the empty state. Other codes are shown only if the
                // loading page handles them; otherwise the view is left as it was, but the
                // listener still fires.
                if (GroupConfig.getInstance().isFailCode(statusCode)) {
                    showError(true, statusCode);
                } else if (loadingPage.handlesState(statusCode)) {
                    showError(false, statusCode);
                }

                // 加载数据后的回调
                if (listener != null) {
                    listener.onDataUpdated(true);
                }
            }
        });
    }

    /**
     * 创建控制器
     *
     * @param context  Context
     * @param listView ListGroupView
     * @param dataSource DataSource
     * @param adapter  LoadMoreAdapter
     * @param loadingPage BaseLoadingPage
     * @param <T>      数据模型
     * @return ListGroupController
     */
    public static <T> ListGroupController<T> create(Context context, ListGroupView<T> listView, DataSource<T> dataSource,
            LoadMoreAdapter<T> adapter, BaseLoadingPage loadingPage) {
        // The fields are assigned before the null check, but initView runs only when every
        // argument is present.
        ListGroupController<T> controller = new ListGroupController<T>(context);

        controller.listView = listView;
        controller.dataSource = dataSource;
        controller.loadingPage = loadingPage;
        controller.adapter = adapter;

        if (context == null || listView == null || dataSource == null || adapter == null || loadingPage == null) {
            throw new RuntimeException("context、IGroupListView、IGroupManager、groupAdapter、groupLoadingHelp 等这些参数不能为空..");
        }
        controller.initView();
        return controller;
    }

    /**
     * 刷新、加载完成或加载失败后的回调接口
     */
    public interface ResultListener {
        /**
         * refresh is true for first-page results and false for load-more results.
         */
        void onDataUpdated(boolean refresh);
    }
}
