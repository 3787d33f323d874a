/*
 * Lists FoodLeisure places in a load-more RecyclerView with a single row kind: each item uses the
 * hotel list layout, binds image, name, type, address and price, and a tap opens the place's
 * msgUrl as a web page.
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
import com.pelrirex.ihaicang.model.FoodLeisure;
import com.pelrirex.ihaicang.util.NavigationUtil;
import com.pelrirex.ihaicang.util.PriceUtil;
import com.pelrirex.listgroup.adapter.LoadMoreRecycleAdapter;

public class FoodLeisureAdapter extends LoadMoreRecycleAdapter<FoodLeisure, FoodLeisureAdapter.ViewHolder>{

    public FoodLeisureAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // viewType is not consulted, so every data row gets the same holder and layout.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.listitem_hotel,null));
    }

    @Override
    public void onBindItem(ViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    /**
     * Holds the five row views, found once in the constructor so that bind only has to set their
     * contents.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private TextView nameView;
        private TextView typeView;
        private TextView addressView;
        private TextView priceView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.imageView = (ImageView) itemView.findViewById(R.id.ivImg);
            this.nameView = (TextView) itemView.findViewById(R.id.tvName);
            this.typeView = (TextView) itemView.findViewById(R.id.tvType);
            this.addressView = (TextView) itemView.findViewById(R.id.tvAddress);
            this.priceView = (TextView) itemView.findViewById(R.id.tvPrice);
        }

        public void bind(FoodLeisure leisure) {
            ImageLoader.load(itemView.getContext(), imageView, leisure.imgUrl,
                    R.drawable.bg_default_325_232, R.drawable.bg_default_325_232);
            nameView.setText(leisure.name);
            typeView.setText(leisure.typeName);
            addressView.setText(leisure.address);
            // Drops the first and last characters of priceNote, so "[50]" shows "50"; notes of
            // length 0 or 1 and a missing one show nothing.
            priceView.setText(PriceUtil.amountOf(leisure.priceNote));
            // The listener is replaced on each bind and captures this item, so a recycled row
            // opens the item it now shows.
            itemView.setOnClickListener(view -> onItemClick(leisure, view));
        }

        final void onItemClick(FoodLeisure leisure, View v) {
            // msgUrl is passed on unchanged, without the + "" the other adapters add, and with
            // true, true as the two flags.
            NavigationUtil.openWebPage(itemView.getContext(), leisure.msgUrl, "", true, true);
        }


    }
}
