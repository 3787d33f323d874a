/*
 * Places subclass content rows between caller-supplied header and footer rows. Positions run
 * headers first, then getContentCount content rows, then footers. getItemViewType maps a position
 * to a header's or footer's own viewType, or to Integer.MIN_VALUE for content. onCreateViewHolder
 * then returns the prebuilt holder matching that type or asks createContentViewHolder.
 * onBindViewHolder shifts content positions before calling bindContentViewHolder.
 */
package com.pelrirex.ihaicang.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.pelrirex.listgroup.log.LogUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class RecyclerViewHeaderAdapter<V extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<V> {
	private static final String TAG = RecyclerViewHeaderAdapter.class.getSimpleName();

	private final Context context;
	private final List<ViewTypeHolder> headers;
	private final List<ViewTypeHolder> footers;

	private View emptyView;

	public RecyclerViewHeaderAdapter(Context context) {
		this.context = context;
		this.headers = new ArrayList<ViewTypeHolder>();
		this.footers = new ArrayList<ViewTypeHolder>();
	}

	public abstract int getContentCount();

	public abstract V createContentViewHolder(ViewGroup parent, int viewType);

	public abstract void bindContentViewHolder(V holder, int position);

	@Override
	public final int getItemCount() {
		// With 2 headers, 5 content rows and 1 footer the count is 8; getContentCount is called
		// again below for the empty check.
		int count = headers.size() + getContentCount() + footers.size();
		// Side effect on every count read: a non-null emptyView is shown exactly when there is no
		// content, whatever the header and footer counts.
		if (null != emptyView) {
			emptyView.setVisibility((0 == getContentCount()) ? View.VISIBLE : View.GONE);
		}
		return count;
	}

	public void addHeader(ViewTypeHolder holder) {
		headers.add(holder);
		// The added header is the last one, e.g. index 0 for the first.
		this.notifyItemInserted(headers.size() - 1);
	}

	public void removeHeader(ViewTypeHolder holder) {
		int index = headers.indexOf(holder);
		if (index >= 0) {
			headers.remove(index);
			this.notifyItemRemoved(index);
		}
	}

	public void addFooter(ViewTypeHolder holder) {
		footers.add(holder);
		// Reported after the add, so getItemCount already counts the new footer as its last row.
		this.notifyItemInserted(getItemCount() - 1);
	}

	public ViewTypeHolder getHeader(int position) {
		return headers != null && headers.size() > position ? headers.get(position) : null;
	}

	public ViewTypeHolder getFooter(int position) {
		return footers != null && footers.size() > position ? footers.get(position) : null;
	}

	// headers and footers: their holder's viewType, 2 as well as any other; content rows:
	// Integer.MIN_VALUE
	@Override
	public final int getItemViewType(int position) {
		// Header and footer holders are then picked by viewType in onCreateViewHolder.
		if (position < headers.size()) {
			return headers.get(position).viewType;
		} else if (position < getItemCount() - footers.size()) {
			return Integer.MIN_VALUE;
		}
		// Example: with 2 headers, 5 content rows and 1 footer, position 7 gives footer index 7 -
		// 2 - 5 = 0.
		return footers.get(position - headers.size() - getContentCount()).viewType;
	}

	@Override
	public final V onCreateViewHolder(ViewGroup parent, int viewType) {
		// Header types are checked before footer types and the first match wins. A header or
		// footer whose viewType equals another's, or Integer.MIN_VALUE, gets its single holder
		// returned for those rows too.
		for (ViewTypeHolder header : headers) {
			if (viewType == header.viewType) {
				return (V) header.holder;
			}
		}
		for (ViewTypeHolder footer : footers) {
			if (viewType == footer.viewType) {
				return (V) footer.holder;
			}
		}
		return createContentViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (position < headers.size() || position >= getItemCount() - footers.size()) {
			if (position < headers.size()) {
				try {
					// Headers span all columns in a staggered grid. Under other layout managers
					// the cast throws, the exception is printed, and the header keeps its existing
					// layout params.
					StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
					params.setFullSpan(true);
					holder.itemView.setLayoutParams(params);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				LogUtil.d(TAG, "footer");
			}
		} else {
			// Content position is relative to the first content row: with 2 headers, adapter
			// position 3 binds content index 1.
			bindContentViewHolder((V) holder, position - headers.size());
		}
	}

	public static class ViewTypeHolder<V extends RecyclerView.ViewHolder> {
		public final int viewType;
		public final V holder;

		public ViewTypeHolder(int viewType, V holder) {
			this.viewType = viewType;
			this.holder = holder;
		}
	}

}
