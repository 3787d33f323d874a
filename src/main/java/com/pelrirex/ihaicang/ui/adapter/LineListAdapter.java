/*
 * Binds Line items to rows from listitem_line, showing image, name, type and price, and opens a
 * line's msgUrl as a web page when its row is tapped. The overrides forward to createHolder and
 * bindHolder. ViewHolder looks up its child views once and refills them each time the row is
 * reused.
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
import com.pelrirex.ihaicang.model.Line;
import com.pelrirex.ihaicang.util.NavigationUtil;
import com.pelrirex.ihaicang.util.PriceUtil;
import com.pelrirex.listgroup.adapter.LoadMoreRecycleAdapter;

public class LineListAdapter extends LoadMoreRecycleAdapter {
    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder only returns this class's ViewHolder. Each
        // entry in items must be a Line.
        bindHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }


    public LineListAdapter(Context context) {
        super(context);
    }


    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        // With a null root, the row is returned unattached and the RecyclerView attaches it later.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.listitem_line, null));
    }

    public void bindHolder(ViewHolder holder, int position) {
        holder.bind((Line) items.get(position));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * root is the same view as itemView, and the click handler is set on it.
         */
        private View root;
        private ImageView image;
        private TextView name;
        private TextView type;
        private TextView price;

        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            image = (ImageView) root.findViewById(R.id.ivLineImg);
            name = (TextView) root.findViewById(R.id.tvLineName);
            type = (TextView) root.findViewById(R.id.tvLineType);
            price = (TextView) root.findViewById(R.id.tvLinePrice);
        }

        public void bind(Line line) {
            // The bg_default_209_132 drawable is passed for both drawable arguments.
            ImageLoader.loadWithPlaceholder(itemView.getContext(), image, line.imgUrl, R.drawable.bg_default_209_132, R.drawable.bg_default_209_132);
            name.setText(line.name);
            type.setText(line.typeName);
            // priceNote is wrapped in one character on each side
            price.setText(PriceUtil.amountOf(line.priceNote));

            // The click handler is replaced on every bind, so a recycled row opens the line it was
            // bound to last.
            root.setOnClickListener(v -> openMessage(line, v));
        }

        final void openMessage(Line line, View v) {
            String url = line.msgUrl;
            // Concatenating "" turns a null msgUrl into the string "null", so openWebPage never
            // receives null.
            NavigationUtil.openWebPage(itemView.getContext(), url + "", "", true, false);
        }
    }
}
