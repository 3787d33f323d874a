/*
 * Contract for a list adapter with a load-more footer: replace data, refresh, count data items,
 * and switch the footer between loading, finished, hidden and error.
 */
package com.pelrirex.listgroup.adapter;

import java.util.List;

/**
 * 带加载更多的适配器接口
 *
 */
public interface LoadMoreAdapter<T> {

    void setItems(List<T> items);

    void notifyDataSetChanged();

    int getDataCount();

    /**
     * 显示加载更多条目
     */
    void showLoadMore();

    void showLoadMoreOver();

    /**
     * 隐藏加载更多条目
     */
    void hideLoadMore();

    /**
     * 显示加载更多状态，出错并且显示错误状态码
     */
    void showLoadMoreError(int errorCode);

}
