/*
 * Abstract scroll listener holding paging counters: a previous total, a loading flag, a threshold
 * of five, and a page starting at one.
 */
package com.pelrirex.listgroup.listview;

import android.support.v7.widget.RecyclerView;

public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    public static String TAG = "EndlessScrollListener";
    private int previousTotal = 0;
    private boolean loading = true;
    private int visibleThreshold = 5;
    private int currentPage = 1;
}
