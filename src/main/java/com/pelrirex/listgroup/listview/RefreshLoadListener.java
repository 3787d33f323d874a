/*
 * Callbacks for a pull-down refresh and for loading the next page.
 */
package com.pelrirex.listgroup.listview;

public interface RefreshLoadListener {

    void onRefresh();

    void onLoadMore();

}
