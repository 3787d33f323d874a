package com.pelrirex.listgroup.listview;

import android.content.Context;
import android.view.View;

import com.pelrirex.listgroup.adapter.LoadMoreAdapter;

/**
 * group view
 *
 */
public interface ListGroupView<T> {

    /**
     * Must be called before the other methods, which use the views it creates.
     */
    void init(Context context,LoadMoreAdapter<T> adapter);

    View getView();

    /**
     * 刷新，重新出发加载，例如下拉刷新和上拉加载更多
     */
    void setRefreshLoadListener(RefreshLoadListener listener);

    /**
     * 停止刷新
     */
    void stopRefresh();

    /**
     * 重置到初始状态
     */
    void reset();

    /**
     * 状态隐藏
     */
    void hide();

    /**
     * 显示空状态
     */
    void showEmpty();

    /**
     * 显示列表
     */
    void showContent();

    /**
     * 设置适配器
     */
    void setAdapter(LoadMoreAdapter<T> adapter);


    /**
     * Shows that the next page failed to load, with the failure's code.
     */
    void showError(int code);

}
