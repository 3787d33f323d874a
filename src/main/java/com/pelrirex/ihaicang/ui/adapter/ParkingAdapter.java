/*
 * Shows Parking records in a load-more RecyclerView list. The base LoadMoreRecycleAdapter gets
 * item rows from createItemViewHolder and fills them through onBindItem, which casts to the nested
 * ViewHolder and reads the inherited items list by position. Each bind loads the picture and fills
 * in the name, count and address. It then installs a fresh ParkingClickListener, whose tap comes
 * back to openMap to open a map at that parking's coordinates.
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
import com.pelrirex.ihaicang.model.Parking;
import com.pelrirex.ihaicang.util.NavigationUtil;
import com.pelrirex.listgroup.adapter.LoadMoreRecycleAdapter;

public class ParkingAdapter extends LoadMoreRecycleAdapter {

	public ParkingAdapter(Context context) {
		super(context);
	}

	@Override
	public void onBindItem(RecyclerView.ViewHolder holder, int position) {
		bindViewHolder((ViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup, int itemViewType) {
		return inflateViewHolder(viewGroup, itemViewType);
	}

	public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
		// viewType is not consulted: every item row uses the same layout.
		return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.listitem_parking, null));
	}

	public void bindViewHolder(ViewHolder holder, int position) {
		holder.bind((Parking) items.get(position));
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {

		private View root;

		private ImageView image;
		private TextView nameView;
		private TextView numView;
		private TextView addressView;

		public ViewHolder(View root) {
			super(root);

			this.root = root;

			image = root.findViewById(R.id.ivParkingImg);
			nameView = root.findViewById(R.id.tvParkingName);
			numView = root.findViewById(R.id.tvParkingNum);
			addressView = root.findViewById(R.id.tvParkingAddress);
		}

		public void bind(Parking parking) {
			ImageLoader.loadWithPlaceholder(itemView.getContext(), image, parking.imgUrl, R.drawable.bg_default_209_132, R.drawable.bg_default_209_132);
			nameView.setText(parking.name);
			addressView.setText(parking.address);
			numView.setText(parking.num);
			// Replaced on every bind because a recycled holder shows a different Parking each
			// time, and the listener captures the one shown now.
			root.setOnClickListener(ParkingClickListener.create(this, parking));
		}

		final void openMap(Parking parking, View view) {
			// Only latitude, longitude and address are passed on; the clicked view argument is not
			// read.
			NavigationUtil.openMap(itemView.getContext(), parking.latitude, parking.longitude, parking.address);
		}
	}
}
