package com.pelrirex.ihaicang.ui.module.interact;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ecloud.pulltozoomview.PullToZoomBase;
import com.pelrirex.ihaicang.ui.adapter.RecyclerViewHeaderAdapter;

/**
 * The user's page list: a RecyclerView whose first row holds the header (the headerView and
 * zoomView attributes). Pulled down at the top the header grows and springs back on release;
 * scrolling reports how far the header went, and reaching the end asks for the next page.
 */
public class PullToZoomRecyclerViewEx extends PullToZoomBase<RecyclerView> {
    /**
     * True from the load request until loadMoreComplete; no other load is asked for meanwhile.
     */
    public boolean isLoadingMore;

    // set from the base constructor (handleStyledAttributes), so these have no initializers
    private FrameLayout headerContainer;
    /**
     * The resting height of the header row, measured on layout; a pull adds to it, and it is what
     * the header springs back to.
     */
    private int headerHeight;
    private LoadListener loadListener;
    private HeaderListener headerListener;

    public PullToZoomRecyclerViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected RecyclerView createRootView(Context context, AttributeSet attrs) {
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                onListScrolled(dy);
            }
        });
        return recyclerView;
    }

    @Override
    public void handleStyledAttributes(TypedArray typedArray) {
        // Built here, not in a field initializer, because the base constructor calls this before
        // this class's fields are set.
        headerContainer = new FrameLayout(getContext());
        // RecyclerView.LayoutParams, because the container becomes a row of the RecyclerView; the
        // height stays WRAP_CONTENT until a pull sets it.
        headerContainer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        updateHeader();
    }

    @Override
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        updateHeader();
    }

    @Override
    public void setZoomView(View zoomView) {
        mZoomView = zoomView;
        updateHeader();
    }

    private void updateHeader() {
        // Clearing first means a view passed again is re-added rather than added twice.
        headerContainer.removeAllViews();
        if (mZoomView != null) {
            // The zoom view goes in first and the header view after it, so the FrameLayout draws
            // the header on top.
            headerContainer.addView(mZoomView);
        }
        if (mHeaderView != null) {
            headerContainer.addView(mHeaderView);
        }
    }

    /**
     * The header goes in front of the adapter's rows.
     */
    public void setAdapterAndLayoutManager(RecyclerViewHeaderAdapter adapter, LinearLayoutManager layoutManager) {
        mRootView.setLayoutManager(layoutManager);
        // The row's view is headerContainer itself, so the identity checks in onListScrolled and
        // isReadyForPullStart find it as child 0.
        adapter.addHeader(new RecyclerViewHeaderAdapter.ViewTypeHolder<>(0, new RecyclerView.ViewHolder(headerContainer) {
        }));
        mRootView.setAdapter(adapter);
    }

    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public void setHeaderListener(HeaderListener headerListener) {
        this.headerListener = headerListener;
    }

    public void loadMoreComplete() {
        isLoadingMore = false;
    }

    private void onListScrolled(int dy) {
        if (headerListener != null) {
            View first = mRootView.getChildAt(0);
            // While the header row is on screen its negative top is how far it has scrolled, e.g.
            // top -120 reports 120. Once it has left the screen, the full height is reported.
            headerListener.onHeaderScroll(first == headerContainer ? -first.getTop() : headerHeight, headerHeight);
        }
        // The cast relies on the LinearLayoutManager given to setAdapterAndLayoutManager.
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRootView.getLayoutManager();
        // This fires only on a downward scroll that shows the last row, and only while no earlier
        // request is still open.
        if (dy > 0 && !isLoadingMore && loadListener != null
                && layoutManager.findLastVisibleItemPosition() == layoutManager.getItemCount() - 1) {
            isLoadingMore = true;
            loadListener.onLoadMore();
        }
    }

    @Override
    protected void pullHeaderToZoom(int newScrollValue) {
        ViewGroup.LayoutParams params = headerContainer.getLayoutParams();
        // Math.abs makes the pull's sign irrelevant: a 300 px header pulled 80 px becomes 380 px.
        params.height = headerHeight + Math.abs(newScrollValue);
        headerContainer.setLayoutParams(params);
    }

    @Override
    protected void smoothScrollToTop() {
        // Animates from the current pulled height back to the resting height over 200 ms.
        ValueAnimator animator = ValueAnimator.ofInt(headerContainer.getHeight(), headerHeight).setDuration(200);
        // Subtracting headerHeight turns each animated height into the offset that
        // pullHeaderToZoom adds back, e.g. 340 becomes 40, which gives 300 + 40.
        animator.addUpdateListener(animation -> pullHeaderToZoom((int) animation.getAnimatedValue() - headerHeight));
        animator.start();
    }

    @Override
    protected boolean isReadyForPullStart() {
        View first = mRootView.getChildAt(0);
        // A pull starts only when the header is the first child and its top has not scrolled above
        // the list's top.
        return first == headerContainer && first.getTop() >= 0;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The height is taken only while it is still 0, so a later, pulled layout never overwrites
        // the resting height. A header that lays out at 0 is measured again on the next layout.
        if (headerHeight == 0) {
            headerHeight = headerContainer.getHeight();
        }
    }

    public interface LoadListener {
        void onLoadMore();
    }

    public interface HeaderListener {
        /**
         * @param scrolled how far the header has scrolled up (its height once it is out of sight)
         * @param height   the header's height
         */
        void onHeaderScroll(int scrolled, int height);
    }
}
