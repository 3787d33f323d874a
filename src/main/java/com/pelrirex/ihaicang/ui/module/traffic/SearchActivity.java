/*
 * Runs a full-screen search whose mode comes from the TrafficType in the launch extras. The map
 * type searches bicycle stations; every other type searches scenic and hotel content. Each text
 * change whose trimmed text is non-blank sets the keyword on the active loader, then builds the
 * result list on first use or refreshes it afterwards. Picking a station opens MapResultActivity,
 * and picking a general result opens its URL. Cancel and back both hide the keyboard, play the
 * slide-out animation, and finish only after it ends.
 */
package com.pelrirex.ihaicang.ui.module.traffic;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrirex.ihaicang.R;
import com.pelrirex.ihaicang.manager.loader.BicycleStationListLoader;
import com.pelrirex.ihaicang.manager.loader.ScenicHotelListLoader;
import com.pelrirex.ihaicang.model.BicycleStation;
import com.pelrirex.ihaicang.model.LiveSearch;
import com.pelrirex.ihaicang.ui.adapter.BicycleSearchAdapter;
import com.pelrirex.ihaicang.ui.adapter.SearchListAdapter;
import com.pelrirex.ihaicang.ui.module.BaseActivity;
import com.pelrirex.ihaicang.ui.loading.LoadingState;
import com.pelrirex.ihaicang.ui.loading.StatefulLoadingPage;
import com.pelrirex.ihaicang.util.KeyboardUtil;
import com.pelrirex.ihaicang.util.NavigationUtil;
import com.pelrirex.listgroup.ListGroupController;
import com.pelrirex.listgroup.listview.PtrListGroupView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 搜索页面：地图模式下搜索单车站点，其余模式搜索列表内容
 */
public class SearchActivity extends BaseActivity {

    /**
     * Only one of the two loader and adapter pairs is created in initViews, chosen by typeValue;
     * the other pair stays null for the activity's life.
     */
    private ScenicHotelListLoader scenicHotelLoader;
    private SearchListAdapter searchListAdapter;
    /**
     * Stays null until the first non-blank keyword in non-map mode. After that it is reused and
     * refreshed rather than rebuilt.
     */
    private ListGroupController<LiveSearch> liveSearchList;
    private BicycleStationListLoader stationLoader;
    private BicycleSearchAdapter bicycleSearchAdapter;
    /**
     * Stays null until the first non-blank keyword in map mode. After that it is reused and
     * refreshed rather than rebuilt.
     */
    private ListGroupController<BicycleStation> bicycleSearchList;
    private PtrListGroupView listConfig;
    /**
     * Read once in initData and never changed, so every TrafficType.fromValue check in this class
     * picks the same branch.
     */
    private int typeValue;

    /**
     * Writes the type's integer under the key "position", the same key initData reads back.
     */
    public static Bundle createArguments(TrafficType type) {
        Bundle arguments = new Bundle();
        arguments.putInt("position", type.getValue());
        return arguments;
    }

    @Override
    public void initData() {
        // Requires the activity to be started with extras, for example from createArguments;
        // without extras, getExtras returns null and this line throws.
        typeValue = getIntent().getExtras().getInt("position");
    }

    @Override
    public View createContentView(LayoutInflater inflater) {
        View content = LayoutInflater.from(this).inflate(R.layout.activity_search, null);
        searchBar = (LinearLayout) content.findViewById(R.id.llSearch);
        searchContent = (LinearLayout) content.findViewById(R.id.llSearchContent);
        searchResult = (RelativeLayout) content.findViewById(R.id.rlSearchResult);
        tvSearchCancel = (TextView) content.findViewById(R.id.tvSearchCancel);
        etSearchContent = (EditText) content.findViewById(R.id.etSearchContent);
        rootView = content;

        return content;
    }

    @Override
    public void initViews() {
        // Slides the search bar down from 180 pixels above its place to its resting position over
        // 180 ms.
        ObjectAnimator.ofFloat(searchBar, "translationY", -180, 0).setDuration(180).start();
        KeyboardUtil.showSoftInput(etSearchContent, this);
        // Prepared here as the exact reverse of the slide-in, and started only in hideSearch.
        slideOutAnimator = ObjectAnimator.ofFloat(searchBar, "translationY", 0, -180).setDuration(180);
        // One loading page is shared by whichever result list gets created.
        loadingPage = new StatefulLoadingPage(this, LoadingState.SEARCH);

        if (TrafficType.fromValue(typeValue) == TrafficType.MAP) {
            etSearchContent.setHint(R.string.traffic_search_station);
            bicycleSearchAdapter = new BicycleSearchAdapter(this);
            stationLoader = new BicycleStationListLoader();
        } else {
            etSearchContent.setHint(R.string.tour_search);
            scenicHotelLoader = new ScenicHotelListLoader();
            searchListAdapter = new SearchListAdapter(this);
        }

        // A single list configuration is handed to whichever controller is built first; only one
        // mode runs per activity, so it is never shared between two lists.
        listConfig = new PtrListGroupView(false, false, true);
    }

    @Override
    public void initListeners() {
        // throttleFirst passes the first tap and drops further taps for 500 ms, so a double tap
        // starts hideSearch only once; bindToLifecycle ties the subscription to the activity's
        // lifecycle.
        RxView.clicks(tvSearchCancel).throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(this.<Void>bindToLifecycle())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        hideSearch();
                    }
                });

        etSearchContent.setOnFocusChangeListener(SearchFocusListener.create(this));

        etSearchContent.addTextChangedListener(new TextWatcher() {
            String keyword;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trims the field, so input such as "  abc " becomes "abc" and whitespace alone
                // becomes empty.
                keyword = etSearchContent.getText().toString().trim();
                // Blank input does nothing, so the earlier results remain visible when the field
                // is cleared.
                if (!keyword.equals("")) {
                    if (TrafficType.fromValue(typeValue) == TrafficType.MAP) {
                        stationLoader.setKeyword(keyword.trim());
                        // The first keyword builds the controller and adds its view exactly once;
                        // later keywords update the loader and refresh the existing controller.
                        if (bicycleSearchList == null) {
                            bicycleSearchList = ListGroupController.create(SearchActivity.this, listConfig, stationLoader, bicycleSearchAdapter, loadingPage);
                            // Station results are added into the search bar layout, while general
                            // results below go into searchResult.
                            searchBar.addView(bicycleSearchList.getView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                            // Registered only once, when the list is first created. Starting a
                            // drag on the results hides the keyboard.
                            listConfig.getRecyclerView().setOnScrollListener(new RecyclerView.OnScrollListener() {
                                @Override
                                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                    super.onScrollStateChanged(recyclerView, newState);
                                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                                        KeyboardUtil.hideSoftInput(etSearchContent, SearchActivity.this);
                                    }
                                }
                            });
                        } else {
                            // The loader already holds the new keyword from the setKeyword call
                            // above, so this refresh works with it.
                            bicycleSearchList.refresh();
                        }
                    } else {
                        scenicHotelLoader.setKeyword(keyword.trim());
                        if (liveSearchList == null) {
                            // Non-map mode follows the same create-once-then-refresh pattern,
                            // using the scenic and hotel loader and adapter.
                            liveSearchList = ListGroupController.create(SearchActivity.this, listConfig, scenicHotelLoader, searchListAdapter, loadingPage);
                            searchResult.addView(liveSearchList.getView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        } else {
                            liveSearchList.refresh();
                        }
                    }
                }

            }
        });

        // Depends on initViews having run first, since only the adapter created there for this
        // mode is non-null.
        if (TrafficType.fromValue(typeValue) == TrafficType.MAP) {
            bicycleSearchAdapter.setListener(new BicycleSearchAdapter.StationSelectListener() {
                @Override
                public void onStationSelected(BicycleStation station) {
                    // Each selection is routed through openBicycleStation, which hides the
                    // keyboard before navigating.
                    openBicycleStation(station);
                }
            });
        } else {
            searchListAdapter.setOnSearchListener(new SearchListAdapter.OnSearchListener() {
                @Override
                public void onSearch(String url) {
                    openWebPage(url);
                }
            });
        }

    }

    private View rootView;
    private LinearLayout searchBar;
    LinearLayout searchContent;
    private RelativeLayout searchResult;
    private TextView tvSearchCancel;
    private EditText etSearchContent;


    private ObjectAnimator slideOutAnimator;
    private StatefulLoadingPage loadingPage;


    /**
     * Hides the keyboard first, then starts MapResultActivity with arguments built from the chosen
     * station.
     */
    void openBicycleStation(BicycleStation bicycleStation) {
        KeyboardUtil.hideSoftInput(etSearchContent, this);
        NavigationUtil.startActivity(this, MapResultActivity.class, MapResultActivity.newArguments(bicycleStation));
    }

    void openWebPage(String url) {
        KeyboardUtil.hideSoftInput(etSearchContent, this);
        // Passes the result's URL and an empty string to NavigationUtil.openWebPage, with the two
        // flags as given.
        NavigationUtil.openWebPage(this, url, "", true, false);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back does not call super, so the default handling does not close the screen at once;
        // hideSearch closes it after the slide-out animation instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            hideSearch();
            return false;

        } else {
            // Keys other than back keep their default behaviour.
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Hides the keyboard, starts the 180 ms slide-out, then waits the same 180 ms before closing.
     */
    void hideSearch() {
        KeyboardUtil.hideSoftInput(etSearchContent, this);

        // Observable.empty emits no items, so the first action never receives one; the third
        // argument is the completion action, and it runs on the main thread after the delay.
        slideOutAnimator.start();
        // 等待收起动画结束后再关闭页面
        Observable.empty().delay(180, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(this.<Object>bindToLifecycle())
                .subscribe(SearchDelayItemAction.create(), SearchDelayErrorAction.create(), SearchCloseAction.create(this));

    }

    /**
     * Finishing is separated from hideSearch so that it happens only once the delayed completion
     * arrives.
     */
    void closeSearch() {
        finish();
        // Passing 0 and 0 right after finish turns off the system exit transition, since the
        // slide-out has already played.
        overridePendingTransition(0, 0);
    }
}
