/*
 * Shows Scenic spots in a load-more list built on LoadMoreRecycleAdapter. Item holders come from
 * createItemViewHolder and are filled in onBindItem from the inherited items list. Each row gets
 * the picture, name, level, type and a price text from PriceUtil.amountOf. A tap goes through
 * ScenicClickListener back to openScenic, which opens the spot's msgUrl as a web page.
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
import com.pelrirex.ihaicang.model.Scenic;
import com.pelrirex.ihaicang.util.NavigationUtil;
import com.pelrirex.ihaicang.util.PriceUtil;
import com.pelrirex.listgroup.adapter.LoadMoreRecycleAdapter;

public class ScenicListAdapter extends LoadMoreRecycleAdapter {

	public ScenicListAdapter(Context context) {
		super(context);
	}

	@Override
	public void onBindItem(RecyclerView.ViewHolder holder, int position) {
		// The cast holds because createItemViewHolder always inflates this ViewHolder for item
		// rows.
		bindViewHolder((ViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup, int itemViewType) {
		return inflateViewHolder(viewGroup, itemViewType);
	}

	public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
		return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.listitem_scenic, null));
	}

	public void bindViewHolder(ViewHolder holder, int position) {
		holder.bind((Scenic) items.get(position));
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {

		private View root;

		private ImageView image;
		private TextView nameView;
		private TextView levelView;
		private TextView typeView;
		private TextView priceView;

		public ViewHolder(View root) {
			super(root);

			this.root = root;

			image = root.findViewById(R.id.ivScenicImg);
			nameView = root.findViewById(R.id.tvScenicName);
			levelView = root.findViewById(R.id.tvScenicLevel);
			typeView = root.findViewById(R.id.tvScenicType);
			priceView = root.findViewById(R.id.tvScenicPrice);
		}

		public void bind(Scenic scenic) {
			ImageLoader.load(itemView.getContext(), image, scenic.imgUrl, R.drawable.bg_default_325_232, R.drawable.bg_default_325_232);
			nameView.setText(scenic.name);
			levelView.setText(scenic.levelName);
			typeView.setText(scenic.typeName);
			// strip the first and last character of the price note
			priceView.setText(PriceUtil.amountOf(scenic.priceNote));

			// Rebound on each bind so that a recycled row opens the Scenic it now shows.
			root.setOnClickListener(ScenicClickListener.create(this, scenic));
		}

		final void openScenic(Scenic scenic, View view) {
			// Concatenating with "" yields a String even when msgUrl is null, in which case the
			// text "null" is passed.
			NavigationUtil.openWebPage(itemView.getContext(), scenic.msgUrl + "", "", true, false);
		}
	}
}
