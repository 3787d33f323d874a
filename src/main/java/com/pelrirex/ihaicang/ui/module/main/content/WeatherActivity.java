/*
 * A full-screen weather page. It fetches one Weather result and fills a horizontal strip with past
 * days, today and forecast days. It also shows the current conditions with a background picked
 * from the weather type, and up to six index tiles. createContentView inflates the layout and
 * looks up every view, and initViews then builds the icon map and starts the request. On success
 * the strip, today's panel and the index tiles are filled in that order before the loading helper
 * is dismissed. A throttled tap on the content finishes the screen with a fade, and the status bar
 * is transparent.
 */
package com.pelrirex.ihaicang.ui.module.main.content;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrirex.image.ImageLoader;
import com.jakewharton.rxbinding.view.RxView;
import com.pelrirex.ihaicang.R;
import com.pelrirex.ihaicang.api.ResultSubscriber;
import com.pelrirex.ihaicang.manager.HomeManager;
import com.pelrirex.ihaicang.model.Weather;
import com.pelrirex.ihaicang.model.WeatherForecast;
import com.pelrirex.ihaicang.model.WeatherHistory;
import com.pelrirex.ihaicang.model.WeatherIndex;
import com.pelrirex.ihaicang.model.WeatherToday;
import com.pelrirex.ihaicang.ui.module.BaseActivity;
import com.pelrirex.ihaicang.util.ToastUtil;
import com.pelrirex.ihaicang.util.WeatherIconMapper;
import com.pelrirex.network.ApiException;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WeatherActivity extends BaseActivity {

  private LinearLayout llWeather;
  private LinearLayout llContent;
  private LinearLayout llForecast;
  private HorizontalScrollView hsvForecast;

  private TextView tvCurTemp;
  private TextView tvType;
  private TextView tvWind;
  private TextView tvPm;

  private LinearLayout llContentA;
  private LinearLayout llContentB;
  private LinearLayout llContentC;
  private LinearLayout llContentD;
  private LinearLayout llContentE;
  private LinearLayout llContentF;
  /**
   * Fixed slot order A to F. Index i of the index list goes into contentLayouts[i], so at most six
   * tiles are shown.
   */
  private LinearLayout[] contentLayouts;

  private View rootView;

  /**
   * Filled in initViews before the request starts, so it is ready when showIndexes reads it.
   */
  private HashMap<String, Integer> iconMap;

  @Override
  public View createContentView(LayoutInflater inflater) {
    rootView = inflater.inflate(R.layout.activity_weather, null);
    llWeather = (LinearLayout) rootView.findViewById(R.id.llWeather);
    llContent = (LinearLayout) rootView.findViewById(R.id.llContent);
    llForecast = (LinearLayout) rootView.findViewById(R.id.llForecast);
    hsvForecast = (HorizontalScrollView) rootView.findViewById(R.id.hsvForecast);
    tvCurTemp = (TextView) rootView.findViewById(R.id.tvCurTemp);
    tvType = (TextView) rootView.findViewById(R.id.tvType);
    tvWind = (TextView) rootView.findViewById(R.id.tvWind);
    tvPm = (TextView) rootView.findViewById(R.id.tvPm);
    llContentA = (LinearLayout) rootView.findViewById(R.id.llContentA);
    llContentB = (LinearLayout) rootView.findViewById(R.id.llContentB);
    llContentC = (LinearLayout) rootView.findViewById(R.id.llContentC);
    llContentD = (LinearLayout) rootView.findViewById(R.id.llContentD);
    llContentE = (LinearLayout) rootView.findViewById(R.id.llContentE);
    llContentF = (LinearLayout) rootView.findViewById(R.id.llContentF);

    contentLayouts = new LinearLayout[]{
        llContentA, llContentB, llContentC, llContentD, llContentE, llContentF
    };

    return rootView;

  }

  @Override
  public void initViews() {

    // An alpha of 12 out of 255 leaves the forecast background at about 5% opacity. The same value
    // is used for each index tile.
    llForecast.getBackground().setAlpha(12);

    fillIconMap();

    HomeManager.getInstance()
        .fetchWeather()
        .compose(bindToLifecycle())
        .subscribe(new ResultSubscriber<Weather>() {
          @Override
          public void onRequestStart() {

          }

          @Override
          public void onApiError(ApiException e) {
            // An API error only shows its message as a toast.
            ToastUtil.showToast(e.message);
          }

          @Override
          public void onSuccess(Weather result) {
            // Needs result.weatherToday and its indexList to be non-null. The loading helper is
            // dismissed only after all three show steps return.
            showWeather(result);
            showToday(result.weatherToday);
            showIndexes(result.weatherToday.indexList);
            getLoadingHelper().dismissLoading();
          }
        });

  }

  /**
   * Maps index codes from the server to drawables; a code not listed here gets no icon.
   */
  private void fillIconMap() {
    iconMap = new HashMap<>();
    iconMap.put("gm", R.drawable.ic_cold_index);
    iconMap.put("fs", R.drawable.ic_spf_index);
    iconMap.put("ct", R.drawable.ic_dressing_index);
    iconMap.put("yd", R.drawable.ic_movement_index);
    iconMap.put("xc", R.drawable.ic_washing_index);
    iconMap.put("ls", R.drawable.ic_dry_index);

  }

  private void showIndexes(List<WeatherIndex> indexList) {

    // The loop stops after filling the sixth slot, which also keeps contentLayouts[i] in bounds.
    // For example, eight indexes fill slots 0 to 5 and drop the last two. Fewer than six leave the
    // remaining slots empty.
    for (int i = 0; i < indexList.size(); i++) {

      View itemView = LayoutInflater.from(this).inflate(R.layout.item_weather_index, null);
      itemView.getBackground().setAlpha(12);
      ImageView ivIcon = (ImageView) itemView.findViewById(R.id.ivIndexIcon);
      TextView tvIndex = (TextView) itemView.findViewById(R.id.tvIndexIndex);
      TextView tvName = (TextView) itemView.findViewById(R.id.tvIndexName);

      WeatherIndex weatherIndex = indexList.get(i);
      // The first tile's index text is left as the layout gives it. Only the tiles from the second
      // on show weatherIndex.index.
      if (i != 0) {
        tvIndex.setText(weatherIndex.index);
      }
      tvName.setText(weatherIndex.name);
      Integer icon = iconMap.get(weatherIndex.code);
      // A code that is missing from iconMap gives resource id 0, which leaves the ImageView with
      // no image.
      ivIcon.setImageResource(icon == null ? 0 : icon);
      contentLayouts[i]
          .addView(itemView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
      if (i == contentLayouts.length - 1) {
        break;
      }
    }

  }

  private void showToday(WeatherToday weatherToday) {

    // Drops the last character of curTemp and appends weather_mark. For example, a four-character
    // value keeps its first three characters. An empty curTemp makes substring(0, -1) throw
    // StringIndexOutOfBoundsException.
    tvCurTemp.setText(
        weatherToday.curTemp.substring(0, weatherToday.curTemp.length() - 1)
            + getResources().getString(R.string.weather_mark));
    tvType.setText(weatherToday.type);
    tvWind.setText(weatherToday.fengLi);
    tvPm.setText(getResources().getString(R.string.weather_Pm) + weatherToday.aqi);

    // The whole weather panel's background is chosen from the weather type text.
    llWeather.setBackgroundResource(new WeatherIconMapper().getIconRes(weatherToday.type));

  }

  private void showWeather(Weather weather) {

    // Items are appended left to right: history first, then today, then the forecasts. Each
    // temperature reads as the low value minus its last character, then the divider, then the high
    // value unchanged. For example, lows and highs of "18X" and "25X" give "18" + divider + "25X".
    for (WeatherHistory weatherHistory : weather.history) {

      addForecastItem(weatherHistory.date,
          weatherHistory.week,
          weatherHistory.lowTemp.substring(0, weatherHistory.lowTemp.length() - 1)
              + getResources().getString(R.string.weather_temp_divider)
              + weatherHistory.highTemp, weatherHistory.weatherIcon);
    }

    WeatherToday weatherToday = weather.weatherToday;
    // Today's column is labelled with the today string instead of a date.
    addForecastItem(getResources().getString(R.string.today),
        weatherToday.week,
        weatherToday.lowTemp.substring(0, weatherToday.lowTemp.length() - 1)
            + getResources().getString(R.string.weather_temp_divider)
            + weatherToday.highTemp, weatherToday.weatherIcon);
    // After the last item is added, an empty Observable completes on the main thread after 50 ms
    // and calls scrollToToday. The short wait gives the strip a chance to measure its items first.
    for (WeatherForecast weatherForecast : weather.forecasts) {
      addForecastItem(weatherForecast.date,
          weatherForecast.week,
          weatherForecast.lowTemp.substring(0, weatherForecast.lowTemp.length() - 1)
              + getResources().getString(R.string.weather_temp_divider)
              + weatherForecast.highTemp, weatherForecast.weatherIcon);

    }
    // only completion matters: scroll the forecast strip after a short delay
    Observable.empty()
        .delay(50L, TimeUnit.MILLISECONDS)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindToLifecycle())
        .subscribe(o -> {
            },
            e -> {
            }, () -> scrollToToday());

  }

  /**
   * Holds the item most recently inflated by addForecastItem. scrollToToday uses its width as the
   * width of every column.
   */
  private View lastForecastView;
  private final int columnCount = 12;

  /**
   * Scrolls to seven column widths, which is the left edge of the eighth item. That is today's
   * column only when exactly seven history items come before it. For example, a 120 px column
   * scrolls to x = 840. Before layout the width is 0, and the strip stays at 0.
   */
  final void scrollToToday() {
    hsvForecast.smoothScrollTo(lastForecastView.getWidth() * 7, 0);
  }

  private void addForecastItem(String time, String week, String temp, String iconUrl) {

    // Each call replaces lastForecastView, so after showWeather it refers to the last forecast
    // item.
    lastForecastView = LayoutInflater.from(this).inflate(R.layout.item_weather_forecast, null);
    TextView tvTime = (TextView) lastForecastView.findViewById(R.id.tvTime);
    TextView tvWeek = (TextView) lastForecastView.findViewById(R.id.tvWeek);
    ImageView ivIcon = (ImageView) lastForecastView.findViewById(R.id.ivIcon);
    TextView tvTemp = (TextView) lastForecastView.findViewById(R.id.tvTemp);

    tvTime.setText(time);
    tvWeek.setText(week);
    tvTemp.setText(temp);
    // Passes ic_cloudy for both drawable arguments of the load.
    ImageLoader.load(this, ivIcon, iconUrl, R.drawable.ic_cloudy, R.drawable.ic_cloudy);
    llForecast.addView(lastForecastView);
  }

  @Override
  public void initListeners() {
    // A tap anywhere on the content closes the page. Further taps within half a second are
    // dropped.
    RxView.clicks(llContent)
        .throttleFirst(500L, TimeUnit.MILLISECONDS)
        .compose(bindToLifecycle())
        .subscribe(aVoid -> {
          finishWithAnimation(aVoid);

        });

  }

  private void finishWithAnimation(Object aVoid) {
    finish();
    // Called right after finish() so that the fade animations replace the default transition for
    // this close.
    overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
  }

  @Override public int getStatusBarColor() {
    return android.R.color.transparent;
  }

  @Override public boolean useStatusBarTint() {
    return false;
  }

}
