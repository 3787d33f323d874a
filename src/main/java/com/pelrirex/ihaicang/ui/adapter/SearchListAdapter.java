/*
 * Renders search results that are either scenic spots or hotels and highlights the search keyword
 * in each name. Rows come from the inherited items list as ScenicHotel values. bind picks the
 * icon, the name source and the click listener by type. The chosen listener calls back into
 * onScenicClick or onHotelClick, which pass the item's msgUrl to the OnSearchListener set by the
 * caller.
 */
package com.pelrirex.ihaicang.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrirex.ihaicang.R;
import com.pelrirex.ihaicang.model.ScenicHotel;
import com.pelrirex.listgroup.adapter.LoadMoreRecycleAdapter;

public class SearchListAdapter extends LoadMoreRecycleAdapter {
    /**
     * Null until setOnSearchListener is called. It must be set before any row is tapped, as both
     * click handlers call it directly.
     */
    private OnSearchListener listener;

    public interface OnSearchListener {
        void onSearch(String keyword);
    }

    public SearchListAdapter(Context context) {
        super(context);
    }

    public void setOnSearchListener(OnSearchListener listener) {
        this.listener = listener;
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
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.listitem_search, null));
    }

    public void bindViewHolder(ViewHolder holder, int position) {
        holder.bind((ScenicHotel) items.get(position));
    }

    /**
     * Non-static so that its click handlers can reach the adapter's listener field.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView resultText;

        public ViewHolder(View view) {
            super(view);

            icon = view.findViewById(R.id.ivSearchIcon);
            resultText = view.findViewById(R.id.tvSearchResult);
        }

        public void bind(ScenicHotel scenicHotel) {
            String keyword = scenicHotel.keyword;
            // Any type other than TYPE_SCENIC is treated as a hotel and read from superHotel.
            if (scenicHotel.type == ScenicHotel.TYPE_SCENIC) {
                icon.setImageResource(R.drawable.ic_search_attractions);
                String scenicName = scenicHotel.superScenic.name;
                if (!keyword.equals("")) {
                    // Every exact, case-sensitive occurrence is wrapped. For example, name "Old
                    // Town Park" with keyword "Town" becomes "Old <font
                    // color=\"#3991f9\">Town</font> Park", which Html.fromHtml shows with that
                    // word in the given colour.
                    String highlighted = scenicName.replace(keyword, "<font color=\"#3991f9\">" + keyword + "</font>");
                    resultText.setText(Html.fromHtml(highlighted));
                } else {
                    // An empty keyword shows the plain name without HTML parsing.
                    resultText.setText(scenicName);
                }

                itemView.setOnClickListener(SearchScenicClickListener.create(this, scenicHotel));
            } else {
                icon.setImageResource(R.drawable.ic_search_hotel);
                String hotelName = scenicHotel.superHotel.name;
                if (!keyword.equals("")) {
                    String highlighted = hotelName.replace(keyword, "<font color=\"#3991f9\">" + keyword + "</font>");
                    resultText.setText(Html.fromHtml(highlighted));
                } else {
                    resultText.setText(hotelName);
                }
                // The hotel row uses SearchHotelClickListener and the scenic row
                // SearchScenicClickListener; which handler each calls is decided there.
                itemView.setOnClickListener(SearchHotelClickListener.create(this, scenicHotel));
            }
        }

        final void onScenicClick(ScenicHotel scenicHotel, View view) {
            // The item's msgUrl, not the search keyword, is what reaches onSearch.
            listener.onSearch(scenicHotel.superScenic.msgUrl);
        }

        final void onHotelClick(ScenicHotel scenicHotel, View view) {
            listener.onSearch(scenicHotel.superHotel.msgUrl);
        }
    }
}
