/*
 * The list controller uses this to start first-page or next-page loads and then read the
 * accumulated items.
 */
package com.pelrirex.listgroup.data;

import android.content.Context;

import java.util.List;

public interface DataSource<T> {
    void load(Context context, LoadCallback callback);

    void loadMore(Context context, LoadCallback callback);

    List<T> getItems();

    boolean isEmpty();
}
