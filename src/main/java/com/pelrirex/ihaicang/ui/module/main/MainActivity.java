/*
 * Shows the section picker with the current weather, in one of two modes set by the
 * isFromHomeActivity extra. On a fresh start the icons begin hidden and play one after another,
 * and then the labels fade in. When opened from HomeActivity's center tab, labels and icons are
 * already visible. Home data and weather are fetched at start, and again when a tap finds them
 * missing. A section tap navigates only once home data has loaded: it returns the tab as a result
 * in the first mode, or leaves it in HomeTabStore otherwise. Labels that finish fading then
 * bounce, with odd ones 200 ms later.
 */
package com.pelrirex.ihaicang.ui.module.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.easyandroidanimations.library.Animation;
import com.easyandroidanimations.library.BounceAnimation;
import com.jakewharton.rxbinding.view.RxView;
import com.nineoldandroids.animation.Animator;
import com.pelrirex.network.ApiException;
import com.pelrirex.ihaicang.R;
import com.pelrirex.ihaicang.api.ResultSubscriber;
import com.pelrirex.ihaicang.model.HomeData;
import com.pelrirex.ihaicang.model.Weather;
import com.pelrirex.ihaicang.model.WeatherToday;
import com.pelrirex.ihaicang.manager.HomeManager;
import com.pelrirex.ihaicang.ui.helper.AnimationHolder;
import com.pelrirex.ihaicang.ui.module.BaseActivity;
import com.pelrirex.ihaicang.ui.module.main.content.KnowHaicangActivity;
import com.pelrirex.ihaicang.ui.module.main.content.WeatherActivity;
import com.pelrirex.ihaicang.util.ActivityAnimations;
import com.pelrirex.ihaicang.util.Bundler;
import com.pelrirex.ihaicang.util.NavigationUtil;
import com.pelrirex.image.ImageLoader;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainActivity extends BaseActivity {
    private TextView temperatureView;
    private ImageView earthView;
    private ImageView aboutView;
    private ImageView weatherIconView;
    private View trafficButton;
    private View foundButton;
    private View lifeButton;
    private View interactButton;
    private View weatherButton;
    /**
     * Set only on a successful fetch; taps check these flags to decide between navigating and
     * fetching again.
     */
    private boolean weatherLoaded = false;
    private boolean homeDataLoaded = false;
    private boolean fromHome = false;
    /**
     * Both arrays use the order life, interact, traffic, found, so index i is the same section in
     * each.
     */
    private ImageView labelViews[];
    private ImageView iconViews[];

  /**
   * Marks the start as coming from HomeActivity; initData reads the flag back.
   */
  public static Bundle createFromHomeArgs() {
    return Bundler.of("isFromHomeActivity", true).build();
  }

  @Override public void initData() {
    // With no extras, the screen runs in the fresh-start mode.
    if (getIntent().getExtras() != null)
      fromHome = getIntent().getExtras().getBoolean("isFromHomeActivity");
  }

  @Override
  public View createContentView(LayoutInflater inflater) {
    View rootLayout;

    rootLayout = inflater.inflate(R.layout.activity_main_guide, null);
    temperatureView = ((TextView) rootLayout.findViewById(R.id.tvTemperature));
    earthView = ((ImageView) rootLayout.findViewById(R.id.ivEarth));
    aboutView = ((ImageView) rootLayout.findViewById(R.id.ivAbout));
    weatherIconView = ((ImageView) rootLayout.findViewById(R.id.ivWeatherIcon));

    trafficButton = rootLayout.findViewById(R.id.btnTraffic);
    foundButton = rootLayout.findViewById(R.id.btnFound);
    lifeButton = rootLayout.findViewById(R.id.btnLife);
    interactButton = rootLayout.findViewById(R.id.btnInteract);
    weatherButton = rootLayout.findViewById(R.id.btnWeather);

    labelViews = new ImageView[4];
    labelViews[0] = ((ImageView) rootLayout.findViewById(R.id.ivLifeLabel));
    labelViews[1] = ((ImageView) rootLayout.findViewById(R.id.ivInteractLabel));
    labelViews[2] = ((ImageView) rootLayout.findViewById(R.id.ivTrafficLabel));
    labelViews[3] = ((ImageView) rootLayout.findViewById(R.id.ivFoundLabel));

    iconViews = new ImageView[4];
    iconViews[0] = ((ImageView) rootLayout.findViewById(R.id.ivLifeIcon));
    iconViews[1] = ((ImageView) rootLayout.findViewById(R.id.ivInteractIcon));
    iconViews[2] = ((ImageView) rootLayout.findViewById(R.id.ivTrafficIcon));
    iconViews[3] = ((ImageView) rootLayout.findViewById(R.id.ivFoundIcon));

    // Temperature stays hidden until weather arrives. When opened from HomeActivity, the about
    // view, labels and icons start visible; otherwise they start invisible so the intro animation
    // can reveal them.
    temperatureView.setVisibility(View.INVISIBLE);
    aboutView.setVisibility(fromHome ? View.VISIBLE : View.INVISIBLE);

    for (ImageView imgCurrent : labelViews) {
      imgCurrent.setVisibility(fromHome ? View.VISIBLE : View.INVISIBLE);
    }
    for (ImageView imgCurrent : iconViews) {
      imgCurrent.setVisibility(fromHome ? View.VISIBLE : View.INVISIBLE);
    }

    return rootLayout;
  }


  @Override
  public void initViews() {
    // A fresh start plays the icons from the last index down and ends with the labels: 3, 2, 1, 0,
    // then all four labels.
    if (!fromHome)
        animateIcon(iconViews.length - 1);
    else
        animateLabels();
    loadData();
  }

  /**
   * Each call subscribes to both requests again. A home-data error only dismisses the loading
   * view, and a weather error is ignored, which leaves the temperature hidden.
   */
  private void loadData() {
    HomeManager.getInstance()
        .fetchHomeData()
        .compose(bindToLifecycle())
        .subscribe(new ResultSubscriber<HomeData>() {
          @Override public void onRequestStart() {
            getLoadingHelper().showLoading("", true);
          }

          @Override public void onApiError(ApiException er) {
            getLoadingHelper().dismissLoading();
          }

          @Override public void onSuccess(HomeData response) {
            getLoadingHelper().dismissLoading();
            homeDataLoaded = true;
          }
        });

    HomeManager.getInstance()
        .fetchWeather()
        .compose(bindToLifecycle())
        .subscribe(new ResultSubscriber<Weather>() {
          @Override public void onRequestStart() {

          }

          @Override public void onApiError(ApiException er) {

          }

          // The flag is set before the views are updated, so later about taps navigate instead of
          // fetching again.
          @Override public void onSuccess(Weather response) {
            weatherLoaded = true;
            showWeather(response.weatherToday);
          }
        });
  }

  /**
   * Shows the icon and temperature, passing the cloudy drawable for both of the loader's fallback
   * images.
   */
  private void showWeather(WeatherToday weatherToday) {
    weatherIconView.setVisibility(View.VISIBLE);
    temperatureView.setVisibility(View.VISIBLE);
    temperatureView.setText(weatherToday.curTemp);
    ImageLoader.loadWithPlaceholder(this, weatherIconView, weatherToday.weatherIcon, R.drawable.ic_cloudy, R.drawable.ic_cloudy);
  }

  /**
   * The start callback makes icon i visible and the end callback moves on to the next one, so each
   * icon waits 500 ms for the one before it.
   */
  private void animateIcon(final int i) {
    AnimationHolder
        .create(YoYo.with(Techniques.StandUp).duration(500L))
        .setStartCallback(MainShowIconCallback.create(this, i))
        .setEndCallback(MainNextIconCallback.create(this, i))
        .playOn(iconViews[i]);
  }

    final void showIcon(int i, Animator result) {
    iconViews[i].setVisibility(View.VISIBLE);
  }

    /**
     * Chains each icon's animation off the previous one's end, so icons appear one after
     * another.
     */
    final void animateNextIcon(int i, Animator result) {
    if (i > 0)
      animateIcon(i - 1);
    else
      animateLabels();
  }

  /**
   * All four labels start together, each fading up over 1000 ms and becoming visible as it starts.
   */
  private void animateLabels() {
    for (int i = 0; i < labelViews.length; i++) {
      AnimationHolder
          .create(YoYo.with(Techniques.FadeInUp).duration(1000L))
          .setStartCallback(MainShowLabelCallback.create(this, i))
          .setEndCallback(MainLabelAnimatedCallback.create(this, i))
          .playOn(labelViews[i]);
    }
  }

    final void showLabel(int i, Animator result) {
    labelViews[i].setVisibility(View.VISIBLE);
  }

    final void onLabelAnimated(int i, Animator result) {
    scheduleLabelAnimation(i);
  }

  /**
   * After a label's fade ends, even indexes bounce at once and odd ones after 200 ms: labels 0 and
   * 2 bounce now, and labels 1 and 3 after 200 ms.
   */
  private void scheduleLabelAnimation(int i) {
    Observable
        .empty()
        .delay((i % 2 == 0 ? 0 : 200), TimeUnit.MILLISECONDS)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindToLifecycle())
        .subscribe(
            MainIgnoreEventCallback.get(),
            MainErrorCallback.get(),
            MainBounceLabelAction.create(this, i));
  }
  static void ignoreEvent(Object o) { }
  static void ignoreError(Throwable e) {
    // do nothing
  }

    /**
     * A single bounce of distance 15 over 2000 ms.
     */
    void bounceLabel(int i) {
    new BounceAnimation(labelViews[i])
        .setDuration(2000L)
        .setNumOfBounces(1)
        .setBounceDistance(15f)
        .setListener(MainRestartAnimationCallback.get())
        .animate();
  }

  /**
   * Starts the given animation again with its own settings.
   */
  static void restartAnimation(Animation animation) {
    animation.animate();
  }

    @Override
    public void initListeners() {
        RxView.clicks(aboutView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
            .compose(bindToLifecycle())
                .subscribe ( MainKnowHaicangCallback.create(this) );

        RxView.clicks(earthView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
            .compose(bindToLifecycle())
                .subscribe ( MainToggleAboutCallback.create(this) );

        RxView.clicks(trafficButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
            .compose(bindToLifecycle())
                .subscribe ( MainTrafficCallback.create(this) );

        RxView.clicks(foundButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
            .compose(bindToLifecycle())
                .subscribe ( MainFoundCallback.create(this) );

        RxView.clicks(lifeButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
            .compose(bindToLifecycle())
                .subscribe ( MainLifeCallback.create(this) );

        RxView.clicks(interactButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
            .compose(bindToLifecycle())
                .subscribe ( MainInteractCallback.create(this) );

        RxView.clicks(weatherButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
            .compose(bindToLifecycle())
                .subscribe( MainWeatherCallback.create(this) );
    }
    
    /**
     * Opens the about screen only after weather has loaded; before that, a tap retries both
     * fetches.
     */
    final void onKnowHaicangClick(Object o) {
      if (!weatherLoaded) {
        loadData();
      } else {
        NavigationUtil.startActivity(this, KnowHaicangActivity.class);
      }
    }
    
    /**
     * Shown with a zoom-in and made visible at its start; hidden with a zoom-out and made
     * invisible at its end, so it stays on screen while zooming out.
     */
    final void toggleAbout(Object o) {
      if (aboutView.getVisibility() != View.VISIBLE) {
        AnimationHolder
            .create(YoYo.with(Techniques.ZoomInLeft).duration(500L))
            .setStartCallback(MainShowAboutCallback.create(this))
            .playOn(aboutView);
      } else {
        AnimationHolder
            .create(YoYo.with(Techniques.ZoomOutLeft).duration(500L))
            .setEndCallback(MainHideAboutCallback.create(this))
            .playOn(aboutView);
      }
    }

    void showAbout(Animator result) {
        aboutView.setVisibility(View.VISIBLE);
    }

    void hideAbout(Animator result) {
        aboutView.setVisibility(View.INVISIBLE);
    }


    final void onTrafficClick(Object o) {
      openSection(HomeTab.TRAFFIC);
    }

    final void onFoundClick(Object o) {
      openSection(HomeTab.FOUND);
    }

    final void onLifeClick(Object o) {
      openSection(HomeTab.LIFE);
    }

    void onInteractClick(Object o) {
      openSection(HomeTab.INTERACT);
    }

    void onWeatherClick(Object o) {
      startActivity(new Intent(this, WeatherActivity.class));
      overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
    }

    /**
     * Before home data loads, a tap only fetches again. After it loads, from HomeActivity the tab
     * is returned with RESULT_OK for its onActivityResult; from a fresh start, it is stored in
     * HomeTabStore for HomeActivity.onResume to pick up.
     */
    private void openSection(HomeTab tab) {
      if (!homeDataLoaded) {
        loadData();
      } else {
        if (fromHome) {
          Intent intent = new Intent();
          intent.putExtras(HomeActivity.createPositionArgs(tab));
          setResult(RESULT_OK, intent);
          finish();
        } else {
          HomeTabStore.getInstance().setTab(tab);
          finish();
        }
      }
    }
    
    @Override
    public void finish() {
      super.finish();
      ActivityAnimations.exitToTop(this);
    }

  @Override
  public int getStatusBarColor() {
    return R.color.colorPrimaryDark;
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
      if (keyCode == KeyEvent.KEYCODE_BACK) {
          // The back key is handled here only while the home data has not loaded. Requesting a
          // close makes HomeActivity close itself when it resumes.
          if (!homeDataLoaded) {
              if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                  HomeTabStore.getInstance().setCloseRequested(true);
                  finish();
                  return true;
              }
          }
      }

      // Once home data has loaded, back falls through to default handling.
      return super.onKeyDown(keyCode, event);
  }
}
