/*
 * Builds the tour home page as a fragment: shortcut buttons, a hotel grid, hot recommendations, a
 * horizontal row of recent events and a scrolling news ticker. initListeners starts two requests:
 * the home-data request, and loadHome, whose LiveHome result is split across showHotels,
 * showRecentEvents, showHotRecommends and showRecents while a loading indicator covers the page.
 * loadData binds each shortcut button to an activity launcher, and item clicks open the item's web
 * page through NavigationUtil. The recents field is filled by showRecents and read by openRecent
 * by ticker position, so both work on the same list.
 */
package com.pelrirex.ihaicang.ui.module.life;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrirex.image.ImageLoader;
import com.pelrirex.ihaicang.R;
import com.pelrirex.ihaicang.api.ResultSubscriber;
import com.pelrirex.ihaicang.manager.FiltrateManager;
import com.pelrirex.ihaicang.manager.HomeManager;
import com.pelrirex.ihaicang.model.HomeData;
import com.pelrirex.ihaicang.model.HotRecommend;
import com.pelrirex.ihaicang.model.Hotel;
import com.pelrirex.ihaicang.model.HotelLine;
import com.pelrirex.ihaicang.model.LiveHome;
import com.pelrirex.ihaicang.model.Recent;
import com.pelrirex.ihaicang.model.RecentEvent;
import com.pelrirex.ihaicang.ui.adapter.RecentEventAdapter;
import com.pelrirex.ihaicang.ui.module.main.StatusBarFragment;
import com.pelrirex.ihaicang.ui.widget.AutoScrollTextView;
import com.pelrirex.ihaicang.ui.widget.ObservableScrollView;
import com.pelrirex.ihaicang.util.NavigationUtil;
import com.pelrirex.ihaicang.util.ToastUtil;
import com.pelrirex.ihaicang.util.PriceUtil;
import com.pelrirex.network.ApiException;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TourFragment extends StatusBarFragment {

    private ObservableScrollView scrollView;
    private LinearLayout hotelLayout;
    /**
     * The list last given to newsTextView, placeholder included, so a ticker position indexes it
     * directly; null until showRecents runs.
     */
    private List<Recent> recents;
    private RecyclerView recentEventList;
    private HomeData homeData;
    private LinearLayout contentLayout;
    private LinearLayout hotRecommendLayout;
    private AutoScrollTextView newsTextView;
    /**
     * Kept from createBodyView so loadData can look up the shortcut buttons; loadData therefore
     * needs createBodyView to have run.
     */
    private View rootView;

    public static TourFragment newInstance() {
        return new TourFragment();
    }

    @Override
    public View createBodyView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        rootView = inflater.inflate(R.layout.fragment_tour, null);
        return rootView;
    }

    /**
     * Binds views from the body made in createBodyView; every show method writes into the layouts
     * found here, so this must run before loadHome's results arrive.
     */
    @Override
    public void attachContent(View view) {
        contentLayout = (LinearLayout) view.findViewById(R.id.llContent);
        scrollView = (ObservableScrollView) view.findViewById(R.id.svView);
        hotRecommendLayout = (LinearLayout) view.findViewById(R.id.llTourHotRecommend);
        recentEventList = (RecyclerView) view.findViewById(R.id.llRecentEvent);
        hotelLayout = (LinearLayout) view.findViewById(R.id.llTourHotelRecommend);
        newsTextView = (AutoScrollTextView) view.findViewById(R.id.tvTourNews);
    }

    final void setHomeData(HomeData data) {
        this.homeData = data;
    }

    /**
     * Both requests start here together and are independent, so neither waits for the other and
     * their results can arrive in either order.
     */
    @Override
    public void initListeners() {
        // This request's result goes to setHomeData; the page sections are filled from loadHome
        // instead, so a failed request leaves the page as it is.
        HomeManager.getInstance().fetchHomeData().compose(bindToLifecycle())
                   .subscribe(TourHomeDataAction.create(this), error -> { });
        loadHome();
    }

    /**
     * onRequestStart shows the loading indicator; both outcomes dismiss it, and on success only
     * after all four sections are built, so the indicator stays up while the views are added.
     */
    private void loadHome() {
        FiltrateManager.getInstance().fetchLiveHome().compose(bindToLifecycle())
               .subscribe((new ResultSubscriber<LiveHome>() {

            @Override 
            public void onRequestStart() {
                getLoadingHelper().showLoading("", true);
            }

            @Override 
            public void onApiError(ApiException e) {
                getLoadingHelper().dismissLoading();
                ToastUtil.showToast(e.message);
            }

            @Override 
            public void onSuccess(LiveHome result) {
                // showHotels and showHotRecommends iterate their lists directly, so hotelList and
                // hotRecommends must be non-null; showRecents alone handles a null list.
                showHotels(result.hotelList);
                showRecentEvents(result.recentEvents);
                showHotRecommends(result.hotRecommends);
                showRecents(result.recents);
                getLoadingHelper().dismissLoading();
            }

        }));
    }

    private void showHotRecommends(List<HotRecommend> hotRecommends) {
        // index counts views added; the loop stops after the sixth, so with eight recommendations
        // only the first six appear, in list order.
        int index = 0;
        for (HotRecommend hot : hotRecommends) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            View view = inflater.inflate(R.layout.listitem_hot_recent, null);
            ImageView ivImg = (ImageView) view.findViewById(R.id.ivImg);
            ImageView ivLabel = (ImageView) view.findViewById(R.id.ivLabel);
            TextView tvName = (TextView) view.findViewById(R.id.tvName);
            TextView tvType = (TextView) view.findViewById(R.id.tvType);
            TextView tvAddress = (TextView) view.findViewById(R.id.tvAddress);
            TextView tvPrice = (TextView) view.findViewById(R.id.tvPrice);
            // typeId must be non-null because equals is called on it; "1" gets the food label, any
            // other value the play label.
            if (hot.typeId.equals("1")) {
                ivLabel.setImageResource(R.drawable.ic_food_label);
            } else {
                ivLabel.setImageResource(R.drawable.ic_play_label);
            }
            ImageLoader.loadWithPlaceholder(getContext(), ivImg, hot.imgUrl,
                                            R.drawable.bg_default_325_232,
                                            R.drawable.bg_default_325_232);
            tvName.setText(hot.name);
            tvType.setText(hot.typeName);
            tvAddress.setText(hot.address);
            // Drops the first and last character of priceNote, so "[30]" becomes "30".
            tvPrice.setText(PriceUtil.amountOf(hot.priceNote));
            view.setOnClickListener(TourHotRecommendClickListener.create(this, hot));
            // Views are appended to hotRecommendLayout without removing any children already
            // there.
            hotRecommendLayout.addView(view);
            index++;
            if ((index == 6)) {
                break;
            }

        }
    }

    final void openRecommend(HotRecommend hot, View v) {
        NavigationUtil.openWebPage(getContext(), hot.msgUrl, "", true, true);
    }

    private void showRecents(List<Recent> recents) {
        Recent recent = null;
        // With a null or empty list the ticker gets one placeholder whose name is the default
        // empty-state string and whose msgUrl is empty, so openRecent ignores taps on it.
        if ((recents == null) || (recents.size() == 0)) {
            List<Recent> placeholders = new ArrayList<Recent>();
            recent = new Recent();
            recent.name = getResources().getString(R.string.empty_string_default);
            recent.msgUrl = "";
            placeholders.add(recent);
            recents = placeholders;
        }
        this.recents = recents;
        // setData receives the substituted list, so the ticker and the recents field hold the same
        // list object.
        newsTextView.setData(recents);
    }

    private void showRecentEvents(List<RecentEvent> events) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recentEventList.setLayoutManager(layoutManager);
        // setHasFixedSize tells RecyclerView that adapter changes do not alter its own size,
        // letting it skip re-measuring.
        recentEventList.setHasFixedSize(true);
        recentEventList.setAdapter(new RecentEventAdapter(events, getContext()));
    }

    /**
     * Pairs hotels into two-card rows, even indices on the left and odd on the right. Example with
     * five hotels: 0 and 1 form row one, 2 and 3 row two, and 4 sits alone in a third row added by
     * the odd-size check.
     */
    private void showHotels(List<Hotel> hotels) {
        HotelLine line = new HotelLine();
        List<HotelLine> items = new ArrayList<HotelLine>();
        for (int index = 0; index < hotels.size(); index++) {
            if ((index % 2) == 0) {
                line.leftHotel = hotels.get(index);
            } else {
                line.rightHotel = hotels.get(index);
                items.add(line);
                line = new HotelLine();
            }
        }
        // Needed because the pairing loop only adds a row once its right slot is filled; without
        // this an odd last hotel would be dropped.
        if ((hotels.size() % 2) != 0) {
            items.add(line);
        }
        for (int index = 0; index < items.size(); index++) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            View view = inflater.inflate(R.layout.item_hotel_recommend, null);
            ImageView ivRoomLeft = (ImageView) view.findViewById(R.id.ivRoomLeft);
            TextView tvRoomLeftTitle = (TextView) view.findViewById(R.id.tvRoomLeftTitle);
            TextView tvRoomLeftType = (TextView) view.findViewById(R.id.tvRoomLeftType);
            TextView tvHotelLeftPrice = (TextView) view.findViewById(R.id.tvHotelLeftPrice);
            RelativeLayout rlLeft = (RelativeLayout) view.findViewById(R.id.rlLeft);

            // Every row built by the pairing has a leftHotel, so only the right slot needs a null
            // check.
            Hotel leftHotel = items.get(index).leftHotel;
            ImageLoader.loadWithPlaceholder(getContext(), ivRoomLeft, leftHotel.imgUrl,
                                            R.drawable.bg_default_325_232,
                                            R.drawable.bg_default_325_232);
            tvRoomLeftTitle.setText(leftHotel.name);
            tvRoomLeftType.setText(leftHotel.typeName);
            tvHotelLeftPrice.setText(PriceUtil.amountOf(leftHotel.priceNote));
            rlLeft.setOnClickListener(TourLeftHotelClickListener.create(this, leftHotel));

            ImageView ivRoomRight = (ImageView) view.findViewById(R.id.ivRoomRight);
            TextView tvRoomRightTitle = (TextView) view.findViewById(R.id.tvRoomRightTitle);
            TextView tvRoomRightType = (TextView) view.findViewById(R.id.tvRoomRightType);
            TextView tvHotelRightPrice = (TextView) view.findViewById(R.id.tvHotelRightPrice);
            RelativeLayout rlRight = (RelativeLayout) view.findViewById(R.id.rlRight);

            Hotel rightHotel = items.get(index).rightHotel;
            // INVISIBLE, unlike GONE, keeps the empty right slot's space in the row's layout.
            if (rightHotel == null) {
                rlRight.setVisibility(View.INVISIBLE);
            } else {
                ImageLoader.loadWithPlaceholder(getContext(), ivRoomRight, rightHotel.imgUrl,
                                                R.drawable.bg_default_325_232,
                                                R.drawable.bg_default_325_232);
                tvRoomRightTitle.setText(rightHotel.name);
                tvRoomRightType.setText(rightHotel.typeName);
                tvHotelRightPrice.setText(PriceUtil.amountOf(rightHotel.priceNote));
                rlRight.setOnClickListener(TourRightHotelClickListener.create(this, rightHotel));
            }
            hotelLayout.addView(view);

            // Stops after the row at index 2, so at most three rows (six hotels) are shown; with
            // seven hotels the fourth row, holding the seventh, is built in items but never added.
            if (index == 2) {
                break;
            }
        }
    }

    final void openLeftHotel(Hotel hotel, View v) {
        // Concatenating with "" turns a null msgUrl into the text "null" rather than passing null
        // on.
        NavigationUtil.openWebPage(getContext(), "" + hotel.msgUrl, "", true, false);
    }

    final void openRightHotel(Hotel hotel, View v) {
        NavigationUtil.openWebPage(getContext(), "" + hotel.msgUrl, "", true, false);
    }

    /**
     * Every shortcut passes through throttleFirst(500 ms): only the first click in each 500 ms
     * window gets through, so a double tap 200 ms apart starts one activity, not two.
     * bindToLifecycle ends each click stream with the fragment's lifecycle.
     */
    @Override
    public void loadData() {
        View foodButton = rootView.findViewById(R.id.tvFood);
        RxView.clicks(foodButton).throttleFirst(500L, TimeUnit.MILLISECONDS).compose(bindToLifecycle())
               .subscribe(TourOpenFoodAction.create(this));
        View playButton = rootView.findViewById(R.id.tvPlay);
        RxView.clicks(playButton).throttleFirst(500L, TimeUnit.MILLISECONDS).compose(bindToLifecycle())
               .subscribe(TourOpenPlayAction.create(this));
        View libraryButton = rootView.findViewById(R.id.tvLibrary);
        RxView.clicks(libraryButton).throttleFirst(500L, TimeUnit.MILLISECONDS).compose(bindToLifecycle())
               .subscribe(TourOpenLibraryAction.create(this));
        View healthButton = rootView.findViewById(R.id.tvHealth);
        RxView.clicks(healthButton).throttleFirst(500L, TimeUnit.MILLISECONDS).compose(bindToLifecycle())
               .subscribe(TourOpenHealthAction.create(this));
        View scenicButton = rootView.findViewById(R.id.tvScenic);
        RxView.clicks(scenicButton).throttleFirst(500L, TimeUnit.MILLISECONDS).compose(bindToLifecycle())
               .subscribe(TourOpenScenicAction.create(this));
        View hotelButton = rootView.findViewById(R.id.tvHotel);
        RxView.clicks(hotelButton).throttleFirst(500L, TimeUnit.MILLISECONDS).compose(bindToLifecycle())
               .subscribe(TourOpenHotelListAction.create(this));
        View lineButton = rootView.findViewById(R.id.tvLine);
        RxView.clicks(lineButton).throttleFirst(500L, TimeUnit.MILLISECONDS).compose(bindToLifecycle())
               .subscribe(TourOpenLineAction.create(this));
        View purchaseButton = rootView.findViewById(R.id.tvPurchase);
        RxView.clicks(purchaseButton).throttleFirst(500L, TimeUnit.MILLISECONDS).compose(bindToLifecycle())
               .subscribe(TourOpenGroupBuyAction.create(this));
        View allActiveButton = rootView.findViewById(R.id.tvAllActive);
        RxView.clicks(allActiveButton).throttleFirst(500L, TimeUnit.MILLISECONDS).compose(bindToLifecycle())
               .subscribe(TourOpenActiveAction.create(this));
        // Ticker clicks are not throttled, unlike the buttons above.
        newsTextView.setOnSwitcherClickListener(TourRecentClickListener.create(this));
    }

    /**
     * Food and play open the same FoodLeisureActivity, told apart only by the "1" or "2" passed to
     * createExtras.
     */
    final void openFoodActivity(Object obj) {
        NavigationUtil.startActivity(getContext(), FoodLeisureActivity.class,
                                     FoodLeisureActivity.createExtras("1"));
    }

    final void openPlayActivity(Object obj) {
        NavigationUtil.startActivity(getContext(), FoodLeisureActivity.class,
                                     FoodLeisureActivity.createExtras("2"));
    }

    final void openLibrary(Object obj) {
        NavigationUtil.startActivity(getContext(), LibraryListActivity.class);
    }

    final void openHealth(Object obj) {
        NavigationUtil.startActivity(getContext(), HealthActivity.class);
    }

    final void openScenic(Object obj) {
        NavigationUtil.startActivity(getContext(), ScenicListActivity.class);
    }

    final void openHotelList(Object obj) {
        NavigationUtil.startActivity(getContext(), HotelLisActivity.class);
    }

    final void openLine(Object obj) {
        NavigationUtil.startActivity(getContext(), LineListActivity.class);
    }

    final void openGroupBuy(Object obj) {
        NavigationUtil.startActivity(getContext(), GroupBuyActivity.class);
    }

    final void openActive(Object obj) {
        NavigationUtil.startActivity(getContext(), ActiveActivity.class);
    }

    final void openRecent(int position) {
        // TextUtils.isEmpty is true for null or empty text, so placeholder entries and items with
        // no link are ignored; position must be valid for the list showRecents stored.
        if (!TextUtils.isEmpty(recents.get(position).msgUrl)) {
            NavigationUtil.openWebPage(getContext(), "" + recents.get(position).msgUrl, "", true, true);
        }
    }

    @Override
    public int getStatusBarColor() {
        return R.color.main_blue_color;
    }

}
