/*
 * Keeps a growing list of items fetched page by page through an abstract fetch(). load() restarts
 * at page 1 and replaces the items, while loadMore() appends the next page. loadState is 0 when
 * idle, 1 during a first-page load and 2 during a next-page load; while it is not 0, new calls are
 * rejected with code 1. Each success raises pageIndex, leaving it one past the last page held.
 */
package com.pelrirex.listgroup.data;

import android.content.Context;

import com.pelrirex.listgroup.GroupConfig;
import com.pelrirex.listgroup.model.ApiResponse;
import com.pelrirex.listgroup.model.ListData;

import java.util.ArrayList;
import java.util.List;

public abstract class PagedDataSource<T> extends BaseDataSource<T> {

    public int pageIndex = 1;
    private List<T> items = new ArrayList<>();
    public int loadState;
    /**
     * Set once a first page returns items and never cleared, so loadMore refuses to run before
     * that.
     */
    private boolean hasData;

    public PagedDataSource() {
        setLoadState(0);
        hasData = false;
    }

    @Override
    public void load(Context context, final LoadCallback callback) {
        if (loadState != 0) {
            postError(callback, 1);
        } else {
            setLoadState(1);
            // Example: with pages 1 to 3 loaded, pageIndex is 4. On a non-fail error with old
            // items kept, it is set to 3, and postSuccess raises it back to 4.
            final int nextPage = pageIndex;
            pageIndex = 1;
            fetch(context, new DataCallback<ListData<T>>() {
                @Override
                public void onResult(ApiResponse<ListData<T>> response) {
                    if (GroupConfig.getInstance().isSuccessCode(response.code)) {
                        List<T> list = response.data.list;
                        // Old items are dropped even when the new page is empty, so an empty first
                        // page leaves the list empty and reports the empty code.
                        items.clear();
                        if (list == null || list.size() <= 0) {
                            postError(callback, GroupConfig.emptyCode);
                            setLoadState(0);
                        } else {
                            hasData = true;
                            items.addAll(list);
                            postSuccess(callback);
                            setLoadState(0);
                        }
                    } else {
                        // A fail code also discards the old items, so the branch below reports
                        // that code instead of keeping the list.
                        if (GroupConfig.getInstance().isFailCode(response.code) && items != null) {
                            items.clear();
                        }
                        // For other error codes the earlier items are kept, and the load reports
                        // success so the old list stays visible; paging goes on after them.
                        if (items != null && items.size() > 0) {
                            pageIndex = nextPage - 1;
                            postSuccess(callback);
                        } else {
                            postError(callback, response.code);
                        }
                        setLoadState(0);
                    }
                }
            });
        }
    }

    @Override
    public void loadMore(Context context, final LoadCallback callback) {
        // Also refused with code 1 until a first page has succeeded.
        if (!hasData || loadState != 0) {
            postError(callback, 1);
        } else {
            setLoadState(2);
            fetch(context, new DataCallback<ListData<T>>() {
                @Override
                public void onResult(ApiResponse<ListData<T>> response) {
                    if (!GroupConfig.getInstance().isSuccessCode(response.code)) {
                        postError(callback, response.code);
                        setLoadState(0);
                    } else {
                        if (response.data.list == null || response.data.list.size() == 0) {
                            postError(callback, GroupConfig.emptyCode);
                        } else {
                            items.addAll(response.data.list);
                            postSuccess(callback);
                        }
                        setLoadState(0);
                    }
                }
            });
        }

    }

    @Override
    public void postSuccess(LoadCallback callback) {
        super.postSuccess(callback);
        // pageIndex is raised on every success, including the case where old items are kept after
        // an error (load sets it back first, so it ends where it was).
        ++pageIndex;
    }

    /**
     * loadState returns to 0 only inside the callback, so a fetch that never calls back blocks
     * every later load; on a success code, response.data must be non-null.
     */
    protected abstract void fetch(Context context, DataCallback<ListData<T>> callback);

    @Override
    public List<T> getItems() {
        return items;
    }

    @Override
    public boolean isEmpty() {
        return items == null || items.size() == 0;
    }

    private void setLoadState(int state) {
        loadState = state;
    }
}
