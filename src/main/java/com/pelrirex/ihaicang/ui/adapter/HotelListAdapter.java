/*
 * Binds Hotel items from the inherited items list into rows inflated from listitem_hotel, showing
 * image, name, type, address and price. A tap on a row opens that hotel's msgUrl as a web page.
 * The two adapter overrides forward to createHolder and bindHolder. ViewHolder wraps a
 * HotelItemViews that looks up the child views once, and HotelItemViews.bind refills them each
 * time the row is rebound.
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
import com.pelrirex.ihaicang.model.Hotel;
import com.pelrirex.ihaicang.util.NavigationUtil;
import com.pelrirex.ihaicang.util.PriceUtil;
import com.pelrirex.listgroup.adapter.LoadMoreRecycleAdapter;

public class HotelListAdapter extends LoadMoreRecycleAdapter{
    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder only ever returns this class's ViewHolder.
        // Each entry in items must be a Hotel, or the cast in bindHolder throws
        // ClassCastException.
        bindHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }


    public HotelListAdapter(Context context) {
        super(context);
    }


    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        // With a null root, the row is returned unattached and the RecyclerView attaches it later.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.listitem_hotel, null));
    }

    public void bindHolder(ViewHolder holder, int position) {
        holder.bind((Hotel) items.get(position));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private HotelItemViews views;

        public ViewHolder(View itemView) {
            super(itemView);
            // Child lookups happen once per holder, so a rebind of a recycled row only sets
            // values.
            views = new HotelItemViews(itemView);
        }

        public void bind(Hotel item) {
            views.bind(item);
        }


        public static class HotelItemViews {
            private View itemView;
            private ImageView image;
            private TextView name;
            private TextView type;
            private TextView address;
            private TextView price;

            /**
             * The root is kept so that bind can reach its Context and set the click handler on the
             * whole row.
             */
            public HotelItemViews(View itemView) {
                this.itemView = itemView;

                image = (ImageView) itemView.findViewById(R.id.ivImg);
                name = (TextView) itemView.findViewById(R.id.tvName);
                type = (TextView) itemView.findViewById(R.id.tvType);
                address = (TextView) itemView.findViewById(R.id.tvAddress);
                price = (TextView) itemView.findViewById(R.id.tvPrice);
            }

            public void bind(Hotel item) {
                // The same default drawable is passed for both drawable arguments.
                ImageLoader.loadWithPlaceholder(itemView.getContext(), image, item.imgUrl, R.drawable.bg_default_325_232, R.drawable.bg_default_325_232);
                name.setText(item.name);
                type.setText(item.typeName);
                address.setText(item.address);
                // priceNote is wrapped in one character on each side
                price.setText(PriceUtil.amountOf(item.priceNote));


                // The click handler is replaced on every bind, so a recycled row always opens the
                // hotel it was bound to last.
                itemView.setOnClickListener(v -> openMessage(item, v));
            }

            final void openMessage(Hotel item, View v) {
                String url = item.msgUrl;
                // Concatenating "" turns a null msgUrl into the string "null", so openWebPage
                // never receives null.
                NavigationUtil.openWebPage(itemView.getContext(), url + "", "", true, false);
            }
        }
    }
}
