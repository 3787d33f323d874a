/*
 * Lists RecentEvent items from a list handed in at construction. onCreateViewHolder inflates one
 * row layout, onBindViewHolder casts to the nested ViewHolder and binds events.get(position), and
 * getItemCount reports the list size. A tap on a row reaches openEvent through
 * RecentEventClickListener, which opens the event's msgUrl as a web page.
 */
package com.pelrirex.ihaicang.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrirex.image.ImageLoader;
import com.pelrirex.ihaicang.R;
import com.pelrirex.ihaicang.model.RecentEvent;
import com.pelrirex.ihaicang.util.NavigationUtil;

import java.util.List;

public class RecentEventAdapter extends RecyclerView.Adapter {

	private Context context;
	/**
	 * Stored as passed in: an empty list gives no rows, and a null one makes getItemCount throw.
	 */
	private List<RecentEvent> events;

	public RecentEventAdapter(List<RecentEvent> events, Context context) {
		this.events = events;
		this.context = context;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindViewHolder((ViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return inflateViewHolder(parent, viewType);
	}

	@Override
	public int getItemCount() {
		return events.size();
	}

	public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
		return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.listitem_recent_event, null));
	}

	public void bindViewHolder(ViewHolder holder, int position) {
		holder.bind(events.get(position));

	}

	public static class ViewHolder extends RecyclerView.ViewHolder {

		private ImageView image;
		private TextView titleView;

		public ViewHolder(View view) {
			super(view);

			image = view.findViewById(R.id.ivImg);
			titleView = view.findViewById(R.id.tvTitle);
		}

		public void bind(RecentEvent event) {
			ImageLoader.loadWithPlaceholder(itemView.getContext(), image, event.imgUrl, R.drawable.bg_default_325_232, R.drawable.bg_default_325_232);
			titleView.setText(event.name);
			// Set again on each bind so that a recycled row opens the event it now shows, not the
			// one it held before.
			itemView.setOnClickListener(RecentEventClickListener.create(this, event));
		}

		final void openEvent(RecentEvent event, View view) {
			NavigationUtil.openWebPage(itemView.getContext(), event.msgUrl, "", true, true);
		}
	}
}
