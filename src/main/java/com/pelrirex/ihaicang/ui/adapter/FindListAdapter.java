/*
 * Feeds a mixed list of InfoDetail entries into a load-more RecyclerView. getItemViewType maps
 * each entry's module number to a view type, createItemViewHolder inflates the matching row layout
 * into one of six SuperHolder subclasses, and onBindItem hands the entry to that holder's bind.
 * Each holder fills its views from the entry and installs a click listener that opens a URL taken
 * from the entry through NavigationUtil. Beyond the base adapter's items list, the only state is
 * the holders' view references, which are looked up once in each constructor and reused on every
 * rebind.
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
import com.pelrirex.ihaicang.model.InfoDetail;
import com.pelrirex.ihaicang.model.InfoTypeList;
import com.pelrirex.ihaicang.ui.widget.BannerLayout;
import com.pelrirex.ihaicang.ui.widget.IndicatorView;
import com.pelrirex.ihaicang.util.DateUtil;
import com.pelrirex.ihaicang.util.NavigationUtil;
import com.pelrirex.listgroup.adapter.LoadMoreRecycleAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Generic over InfoDetail and the shared SuperHolder base, so one adapter can hold every row kind.
 */
public class FindListAdapter extends LoadMoreRecycleAdapter<InfoDetail, FindListAdapter.SuperHolder>{

    public FindListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // The base type comes first: load-more rows are returned unchanged before items is
        // indexed, so the module lookup only runs for data rows.
        int viewType = super.getItemViewType(position);
        if (isLoadMoreType(viewType)) {
            return viewType;
        }
        InfoDetail detail = items.get(position);
        // Module numbers 0 to 5 pass through as their own view types; createItemViewHolder turns 0
        // into a banner, 1 news, 2 house, 3 video, 4 activity and 5 text row.
        if (detail.module == 4) {
            return 4;
        } else if (detail.module == 2) {
            return 2;
        }else if (detail.module == 3) {
            return 3;
        }else if (detail.module == 1) {
            return 1;
        } else if (detail.module == 0) {
            return 0;
        } else if (detail.module == 5) {
            return 5;
        }
        // Any other module value (the activities' 6) is drawn as an activity row.
        return 4;
    }
    public SuperHolder createItemViewHolder(ViewGroup parent, int viewType) {
        SuperHolder holder;
        // Types 0 to 3 and 5 each get their own layout; the final else takes type 4 along with
        // every type not matched above, so holder is always assigned.
        if (viewType == 0) {
            holder =  new FindBannerHolder(LayoutInflater.from(context).inflate(R.layout.banner,null));
        } else if (viewType == 1) {
            holder =  new FindNewsHolder(LayoutInflater.from(context).inflate(R.layout.listitem_find_news,null));
        } else if (viewType == 2) {
            holder =  new FindHouseHolder(LayoutInflater.from(context).inflate(R.layout.listitem_find_house,null));
        } else if (viewType == 3) {
            holder =  new FindVideoHolder(LayoutInflater.from(context).inflate(R.layout.listitem_find_vedio,null));
        } else if (viewType == 5) {
            holder =  new FindTextHolder(LayoutInflater.from(context).inflate(R.layout.listitem_find_text,null));
        } else {
            holder =  new FindActiveHolder(LayoutInflater.from(context).inflate(R.layout.listitem_find_active,null));
        }
        return holder;
    }

    public void onBindItem(SuperHolder holder, int position) {
        // Delegates to the holder's own bind, so the row-specific logic is chosen by the holder's
        // runtime class rather than by another branch here.
        holder.bind(items.get(position));
    }


    /**
     * Shows a pager of banner images with a page indicator and a caption, all driven by the
     * entry's bannerList.
     */
    static class FindBannerHolder extends SuperHolder {

        private BannerLayout bannerLayout;
        private IndicatorView indicator;
        private TextView nameView;

        public FindBannerHolder(View itemView) {
            super(itemView);
            this.bannerLayout = (BannerLayout) itemView.findViewById(R.id.banner);
            this.indicator = (IndicatorView) itemView.findViewById(R.id.bannerIndicator);
            this.nameView = (TextView) itemView.findViewById(R.id.bannerName);
        }

        @Override
        public void bind(InfoDetail detail) {
            super.bind(detail);
            List<InfoTypeList.BannerInfo> banners = detail.bannerList;
            // Collects each banner's imgUrl in list order, so page i of the pager shows banner i's
            // image.
            List<String> bannerUrls = new ArrayList<>();
            for (int i = 0; i < banners.size(); i++) {
                bannerUrls.add(banners.get(i).imgUrl);
            }
            bannerLayout.setViewUrls(bannerUrls);
            // The indicator gets one dot per banner and starts on the first, matching the caption
            // taken from banners.get(0) below.
            indicator.setCount(banners.size());
            indicator.setCurrentPosition(0);
            // Concatenating with an empty string makes the name a String; a null name shows as the
            // text null.
            nameView.setText(banners.get(0).name+"");

            // Both listeners are replaced on every bind and close over this entry's banner list,
            // so a recycled holder never reports pages of the entry it showed before.
            bannerLayout.setOnPagerSelectListener(position -> onPageSelected(banners, position));
            bannerLayout.setOnBannerItemClickListener(position -> onBannerClick(banners, position));
        }

        final void onPageSelected(List<InfoTypeList.BannerInfo> banners, int position) {
            // Pager positions are reduced modulo the banner count; with 3 banners, position 7
            // selects banner 7 % 3 = 1 for both the indicator and the caption.
            indicator.setCurrentPosition(position % banners.size());
            nameView.setText(banners.get(position % banners.size()).name);
        }

        final void onBannerClick(List<InfoTypeList.BannerInfo> banners, int position) {
            // Uses the same modulo mapping as onPageSelected, so the page opened is the one whose
            // caption is shown; msgUrl + "" sends the text null when the URL is missing.
            NavigationUtil.openWebPage(itemView.getContext(), banners.get(position % banners.size()).msgUrl +"", "", false, true);
        }
    }

    /**
     * News row: title, first image, origin text, and a click on the whole row.
     */
    static class FindNewsHolder extends SuperHolder {

        private  View rootView;
        private TextView titleView;
        private ImageView imageView;
        private TextView originView;

        public FindNewsHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            this.titleView = (TextView) itemView.findViewById(R.id.tvFindNewsTitle);
            this.imageView = (ImageView) itemView.findViewById(R.id.ivFindNewsImg);
            this.originView = (TextView) itemView.findViewById(R.id.tvOrigin);
        }

        @Override
        public void bind(InfoDetail detail) {
            titleView.setText(detail.name);
            String imgUrl = detail.imgUrls;
            if (imgUrl != null && !imgUrl.equals("")) {
                // The pattern escapes the pipe, so it splits on a literal | character:
                // "a.jpg|b.jpg" gives ["a.jpg", "b.jpg"] and only imgs[0] is loaded.
                String[] imgs = imgUrl.split("\\" + "|");
                ImageLoader.loadWithPlaceholder(itemView.getContext(), imageView, imgs[0], R.drawable.bg_default_209_132, R.drawable.bg_default_209_132);
            }
            // origin + "" makes a null origin display as the text null rather than clearing the
            // view.
            originView.setText(detail.origin + "");

            rootView.setOnClickListener(view -> onItemClick(detail, view));
        }

        final void onItemClick(InfoDetail detail, View view) {
            NavigationUtil.openWebPage(itemView.getContext(), detail.msgUrl+"", "", false, true);
        }
    }

    /**
     * Video row, filled the same way as the news row but from its own layout ids.
     */
    static class FindVideoHolder extends SuperHolder {

        private View rootView;
        private TextView titleView;
        private ImageView imageView;
        private TextView originView;

        public FindVideoHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            this.titleView = (TextView) itemView.findViewById(R.id.tvFindVideoTitle);
            this.imageView = (ImageView) itemView.findViewById(R.id.ivFindVideoImg);
            this.originView = (TextView) itemView.findViewById(R.id.tvOrigin);
        }

        @Override
        public void bind(InfoDetail detail) {
            titleView.setText(detail.name);
            String imgUrl = detail.imgUrls;
            if (imgUrl != null && !imgUrl.equals("")) {
                String[] imgs = imgUrl.split("\\" + "|");
                ImageLoader.loadWithPlaceholder(itemView.getContext(), imageView, imgs[0], R.drawable.bg_default_209_132, R.drawable.bg_default_209_132);
            }
            originView.setText(detail.origin + "");

            rootView.setOnClickListener(view -> onItemClick(detail, view));
        }

        final void onItemClick(InfoDetail detail, View view) {
            // Unlike the other rows, opens the link through openWebPageNoIntercept, with the same
            // flag values the news and house rows pass to openWebPage.
            NavigationUtil.openWebPageNoIntercept(itemView.getContext(), detail.msgUrl+"", "", false, true);

        }
    }

    /**
     * House row: a title and up to three images taken from the pipe-separated imgUrls.
     */
    static class FindHouseHolder extends SuperHolder {

        private View rootView;
        private TextView titleView;
        private ImageView leftImage, rightImage,middleImage;

        public FindHouseHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            this.titleView = (TextView) itemView.findViewById(R.id.tvFindHouseTitle);
            this.leftImage = (ImageView) itemView.findViewById(R.id.ivFindHouseLeft);
            this.middleImage = (ImageView) itemView.findViewById(R.id.ivFindHouseMiddle);
            this.rightImage = (ImageView) itemView.findViewById(R.id.ivFindHouseRight);
        }

        @Override
        public void bind(InfoDetail detail) {
            titleView.setText(detail.name);

            String imgUrl = detail.imgUrls;
            if (imgUrl != null && !imgUrl.equals("")) {
                // "a|b|c" fills left, middle and right; with fewer URLs the rest show the
                // placeholder.
                String[] imgs = imgUrl.split("\\" + "|");
                ImageLoader.loadWithPlaceholder(itemView.getContext(), leftImage,
                        imgs[0], R.drawable.bg_default_209_132, R.drawable.bg_default_209_132);
                // The length checks keep each index in bounds: with "a|b" imgs has length 2, so
                // the middle image gets "b" and the right image gets null.
                ImageLoader.loadWithPlaceholder(itemView.getContext(), middleImage,
                        imgs.length > 1 ? imgs[1] : null, R.drawable.bg_default_209_132, R.drawable.bg_default_209_132);
                ImageLoader.loadWithPlaceholder(itemView.getContext(), rightImage,
                        imgs.length > 2 ? imgs[2] : null, R.drawable.bg_default_209_132, R.drawable.bg_default_209_132);
            }
            rootView.setOnClickListener(view -> onItemClick(detail, view));
        }

        final void onItemClick(InfoDetail detail, View view) {
            NavigationUtil.openWebPage(itemView.getContext(), detail.msgUrl+"", "", false, true);

        }
    }

    /**
     * Activity row: image, title, and either a date range or a status text chosen from the entry's
     * start and end times.
     */
    static class FindActiveHolder extends SuperHolder {

        private View rootView;
        private ImageView imageView;
        private TextView titleView;
        private TextView timeView;
        private TextView overView;

        public FindActiveHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            this.imageView = (ImageView) itemView.findViewById(R.id.ivFindActiveImg);
            this.titleView = (TextView) itemView.findViewById(R.id.tvActiveTitle);
            this.timeView = (TextView) itemView.findViewById(R.id.tvActiveTime);
            this.overView = (TextView) itemView.findViewById(R.id.tvActiveOver);
        }

        @Override
        public void bind(InfoDetail detail) {
            titleView.setText(detail.name);
            // With either time missing or blank no range can be judged, so the row falls back to
            // the ongoing text.
            if (detail.timeStart == null || detail.timeStart.trim().equals("")
                    || detail.timeEnd == null || detail.timeEnd.trim().equals("")) {
                setTimeVisible(false);
                overView.setText(itemView.getContext().getString(R.string.active_ongoing));
            } else if (System.currentTimeMillis() > Long.parseLong(detail.timeEnd)) {
                setTimeVisible(false);
                overView.setText(itemView.getContext().getString(R.string.active_over));
            } else if (System.currentTimeMillis() < Long.parseLong(detail.timeStart)){
                setTimeVisible(true);
                timeView.setText(DateUtil.formatTimestamp("yyyy/MM/dd", detail.timeStart)
                        + "-" + DateUtil.formatTimestamp("yyyy/MM/dd", detail.timeEnd));
            } else {
                setTimeVisible(false);
                overView.setText(itemView.getContext().getString(R.string.active_ongoing));
            }
            String imgUrl = detail.imgUrls;
            if (imgUrl != null && !imgUrl.equals("")) {
                String[] imgs = imgUrl.split("\\" + "|");
              ImageLoader.loadWithPlaceholder(itemView.getContext(), imageView, imgs[0], R.drawable.bg_default_209_132, R.drawable.bg_default_209_132);
            }
            rootView.setOnClickListener(view -> onItemClick(detail, view));
        }

        final void onItemClick(InfoDetail detail, View v) {
            // Passes true, false as the last two flags, the reverse of the news, house and banner
            // rows; the text row uses the same pair.
            NavigationUtil.openWebPage(itemView.getContext(), detail.msgUrl+"", "", true, false);
        }

        /**
         * Keeps exactly one of the two text views on screen; GONE takes the hidden one out of the
         * layout entirely.
         */
        public void setTimeVisible(boolean visible) {
            timeView.setVisibility(visible ? View.VISIBLE : View.GONE);
            overView.setVisibility(!visible ? View.VISIBLE : View.GONE);
        }
    }
    /**
     * Text-only row: title, origin and a click on the whole row.
     */
    static class FindTextHolder extends SuperHolder {

        private TextView titleView;
        private TextView originView;

        public FindTextHolder(View itemView) {
            super(itemView);
            this.titleView = (TextView) itemView.findViewById(R.id.tvTitle);
            this.originView = (TextView) itemView.findViewById(R.id.tvOrigin);
        }

        @Override
        public void bind(InfoDetail detail) {
            super.bind(detail);
            titleView.setText(detail.name);
            // origin is set without + "", so a null origin leaves the view empty instead of
            // showing null.
            originView.setText(detail.origin);
            itemView.setOnClickListener(view -> onItemClick(detail, view));
        }

        final void onItemClick(InfoDetail detail, View view) {
            NavigationUtil.openWebPage(itemView.getContext(), detail.msgUrl+"", "", true, false);
        }
    }

    /**
     * Common base for all six row holders; its bind does nothing, so the adapter can call bind on
     * any holder without knowing its kind.
     */
    public static class SuperHolder extends RecyclerView.ViewHolder {
        public SuperHolder(View itemView) {
            super(itemView);
        }

        public void bind(InfoDetail detail) {
        }
    }
}
