/*
 * Lists BicycleStation search results in a load-more RecyclerView, showing each station name with
 * a bike icon and with the matched keyword colored. The base class calls createItemViewHolder and
 * onBindItem, which delegate to createHolder and bindViewHolder. A click on a row passes its
 * station to the StationSelectListener given to setListener.
 */
package com.pelrirex.ihaicang.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrirex.ihaicang.R;
import com.pelrirex.ihaicang.model.BicycleStation;
import com.pelrirex.listgroup.adapter.LoadMoreRecycleAdapter;

public class BicycleSearchAdapter extends LoadMoreRecycleAdapter {
    /**
     * This must be set before any row is clicked, because onItemClick calls it without a null
     * check.
     */
    private StationSelectListener listener;

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public BicycleSearchAdapter(Context context) {
        super(context);
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        // The item is inflated with a null parent, so layout params declared on the item's root
        // are not applied.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.listitem_search, null));
    }

    public void bindViewHolder(ViewHolder holder, int position) {
        // The cast requires every entry in items to be a BicycleStation.
        holder.bind((BicycleStation) items.get(position));
    }

    public void setListener(StationSelectListener listener) {
        this.listener = listener;

    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView icon;
        private TextView resultText;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.ivSearchIcon);
            resultText = (TextView) itemView.findViewById(R.id.tvSearchResult);
        }


        public void bind(BicycleStation bicycleStation) {

            String keyword = bicycleStation.keyword;
            String name = bicycleStation.stationName;
            // keyword must not be null, and an empty keyword shows the plain name.
            if (!keyword.equals("")) {
                // replace wraps every literal occurrence of the keyword, so name Park Road with
                // keyword Park shows Park in color followed by a plain Road. A name without the
                // keyword is shown unchanged.
                Spanned result = Html.fromHtml(
                        name.replace(keyword, "<font color=\"#3991f9\">" + keyword + "</font>")
                );
                resultText.setText(result);
            } else {
                resultText.setText(name);
            }
            icon.setImageResource(R.drawable.ic_bike);
            // The listener is set again on each bind, so a recycled row always reports the station
            // it shows now.
            itemView.setOnClickListener(v -> onItemClick(bicycleStation, v));
        }

        final void onItemClick(BicycleStation bicycleStation, View v) {
            listener.onStationSelected(bicycleStation);
        }
    }

    public interface StationSelectListener {
        void onStationSelected(BicycleStation bicycleStation);
    }
}
