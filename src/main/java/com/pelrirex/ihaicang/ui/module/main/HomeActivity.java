/*
 * Hosts the app's four section fragments in one frame and switches between them by hiding the
 * current one and adding or showing the next, with the matching bottom tab marked selected. The
 * starting tab comes from the intent's position extra. Later tabs come from the bottom tabs, from
 * the result of the MainActivity that the center tab opens, or from a tab queued in HomeTabStore
 * that onResume consumes. Fragments are tagged by simple class name so they can be found again
 * after recreation. The back key needs a second press within 3 s to leave the app.
 */
package com.pelrirex.ihaicang.ui.module.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jakewharton.rxbinding.view.RxView;
import com.pelrirex.ihaicang.R;
import com.pelrirex.ihaicang.app.AppContext;
import com.pelrirex.ihaicang.ui.module.BaseActivity;
import com.pelrirex.ihaicang.ui.module.BaseFragment;
import com.pelrirex.ihaicang.ui.module.found.FindFragment;
import com.pelrirex.ihaicang.ui.module.interact.InteractFragment;
import com.pelrirex.ihaicang.ui.module.life.TourFragment;
import com.pelrirex.ihaicang.ui.module.traffic.TrafficFragment;
import com.pelrirex.ihaicang.ui.update.UpdateHelper;
import com.pelrirex.ihaicang.util.ActivityAnimations;
import com.pelrirex.ihaicang.util.NavigationUtil;
import com.pelrirex.ihaicang.util.ToastUtil;
import com.pelrirex.listgroup.log.LogUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeActivity extends BaseActivity {
  private TourFragment lifeFragment;
  private TrafficFragment trafficFragment;
  private FindFragment findFragment;
  private InteractFragment interactFragment;
  /**
   * The fragment now shown. It is null until the first tab is added, which makes showFragment add
   * without hiding anything.
   */
  private BaseFragment currentFragment;

  private FrameLayout contentFrame;
  private RelativeLayout rootLayout;
  private LinearLayout bottomLayout;
  private View lifeTab;
  private View trafficTab;
  private View foundTab;
  private View interactTab;
  private View centerTab;
  private int tabPosition;
  private UpdateHelper updateChecker;
  private  boolean exitPressed = false;

  /**
   * Packs a tab under the position key that initData and onActivityResult read; selectTab handles
   * values 0 to 3 and ignores any others.
   */
  public static Bundle createPositionArgs(HomeTab tab) {
    Bundle bundle = new Bundle();
    bundle.putInt("position", tab.getValue());
    return bundle;
  }

  @Override
  public void initData() {
    // A missing position key reads as 0, which is the life tab.
    Bundle bundle = getIntent().getExtras();
    tabPosition = bundle.getInt("position");
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View createContentView(LayoutInflater inflater) {
    View content = inflater.inflate(R.layout.activity_main, null);

    rootLayout = (RelativeLayout) content;
    contentFrame = (FrameLayout) content.findViewById(R.id.flContent);

    lifeTab = content.findViewById(R.id.llTabLife);
    trafficTab = content.findViewById(R.id.llTabTraffic);
    centerTab = content.findViewById(R.id.llTabCenter);
    foundTab = content.findViewById(R.id.llTabFound);
    interactTab = content.findViewById(R.id.llTabInteract);
    bottomLayout = (LinearLayout) content.findViewById(R.id.llBottom);

    return content;
  }

  /**
   * After recreation the fragment manager has already restored the added fragments, so they are
   * found again by their simple class names, and the one that was showing stays current. Creating
   * new ones would stack duplicates in flContent.
   */
  private void findRestoredFragments() {
      lifeFragment = (TourFragment) getSupportFragmentManager().findFragmentByTag(
          TourFragment.class.getSimpleName());
      trafficFragment = (TrafficFragment) getSupportFragmentManager().findFragmentByTag(
          TrafficFragment.class.getSimpleName());
      findFragment = (FindFragment) getSupportFragmentManager().findFragmentByTag(
          FindFragment.class.getSimpleName());
      interactFragment = (InteractFragment) getSupportFragmentManager().findFragmentByTag(
          InteractFragment.class.getSimpleName());
      // If more than one fragment is visible, the last visible one in this order becomes current.
      // On a fresh start all are null and currentFragment stays null.
      for (BaseFragment tab : new BaseFragment[]{lifeFragment, trafficFragment, interactFragment, findFragment}) {
        if (tab != null && !tab.isHidden()) {
          currentFragment = tab;
        }
      }
  }

  @Override
  public void initViews() {
    // Must run before selectTab, so an existing fragment is reused rather than created again.
    findRestoredFragments();
    selectTab(tabPosition);
    updateChecker = new UpdateHelper(this);
  }

  @Override
  public void initListeners() {
    // throttleFirst drops further clicks within 500 ms of one that got through, and
    // bindToLifecycle ties the subscription to this activity's lifecycle.
    RxView.clicks(lifeTab)
        .throttleFirst(500, TimeUnit.MILLISECONDS)
        .compose(bindToLifecycle())
        .subscribe(HomeLifeTabCallback.create(this));

    RxView.clicks(trafficTab)
        .throttleFirst(500, TimeUnit.MILLISECONDS)
        .compose(bindToLifecycle())
        .subscribe(HomeTrafficTabCallback.create(this));

    RxView.clicks(foundTab)
        .throttleFirst(500, TimeUnit.MILLISECONDS)
        .compose(bindToLifecycle())
        .subscribe(HomeFoundTabCallback.create(this));

    RxView.clicks(interactTab)
        .throttleFirst(500, TimeUnit.MILLISECONDS)
        .compose(bindToLifecycle())
        .subscribe(HomeInteractTabCallback.create(this));

    RxView.clicks(centerTab)
        .throttleFirst(500, TimeUnit.MILLISECONDS)
        .compose(bindToLifecycle())
        .subscribe(HomeCenterTabCallback.create(this));
  }

    /**
     * Tab indexes are 0 life, 1 traffic, 2 interact and 3 found, matching the cases in selectTab.
     */
    final void onLifeTabClick(Object o) {
    selectTab(0);
  }

    final void onTrafficTabClick(Object o) {
    selectTab(1);
  }

    final void onFoundTabClick(Object o) {
    selectTab(3);
  }

    final void onInteractTabClick(Object o) {
    selectTab(2);
  }

    /**
     * Request code 1 is the one onActivityResult checks for the tab that MainActivity returns.
     */
    final void onCenterTabClick(Object o) {
    NavigationUtil.startActivity(this, MainActivity.class, MainActivity.createFromHomeArgs(), 1);
    ActivityAnimations.enterFromTop(this);
  }

  /**
   * 更换fragment
   */
  public void switchTab(View tabView, StatusBarFragment fragment) {
    // A tap on the tab already showing does nothing. Otherwise all four tabs are unselected before
    // the chosen one is marked, so exactly one of them stays selected.
    if (currentFragment == null || fragment != currentFragment) {
      lifeTab.setSelected(false);
      trafficTab.setSelected(false);
      foundTab.setSelected(false);
      interactTab.setSelected(false);
      tabView.setSelected(true);
      showFragment(fragment);
    }
  }

  /**
   * With no current fragment it just adds. Otherwise it hides the current one and either adds the
   * new one, if it was never added, or shows it, so each fragment is added once and kept while
   * hidden. The simple-class-name tag is what findRestoredFragments looks up.
   */
  private void showFragment(StatusBarFragment fragment) {
    if (currentFragment == null) {
      getSupportFragmentManager().beginTransaction()
          .add(R.id.flContent, fragment, fragment.getClass().getSimpleName())
          .commit();
    } else if (fragment != currentFragment) {
      if (!fragment.isAdded()) { // 先判断是否被add过
        getSupportFragmentManager().beginTransaction()
            .hide(currentFragment)
            .add(R.id.flContent, fragment, fragment.getClass().getSimpleName())
            .commit(); // 隐藏当前的fragment，add下一个到Activity中
      } else {
        getSupportFragmentManager().beginTransaction()
            .hide(currentFragment)
            .show(fragment)
            .commit(); // 隐藏当前的fragment，显示下一个
      }
    }
    // Recorded even on the first add, so the next switch knows which fragment to hide.
    currentFragment = fragment;
  }

  /**
   * Creates a section's fragment only the first time it is needed; unknown values fall to default
   * and change nothing.
   */
  private void selectTab(int tab) {
    switch (tab) {
      case 0:
        if (lifeFragment == null) {
          lifeFragment = TourFragment.newInstance();
        }

        switchTab(lifeTab, lifeFragment);
        break;
      case 1:
        if (trafficFragment == null) {
          trafficFragment = TrafficFragment.newInstance();
        }

        switchTab(trafficTab, trafficFragment);
        break;
      case 2:
        if (interactFragment == null) {
          interactFragment = InteractFragment.newInstance();
        }

        switchTab(interactTab, interactFragment);
        break;
      case 3:
        if (findFragment == null) {
          findFragment = FindFragment.newInstance();
        }

        switchTab(foundTab, findFragment);
        break;
      default:
        break;
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only the MainActivity started from the center tab uses request code 1; a cancelled result
    // keeps the current tab.
    if (requestCode == 1) {
      if (resultCode == RESULT_OK) {
        Bundle bundle = data.getExtras();
        selectTab(bundle.getInt("position"));
      }
    }
  }

  @Override protected void onResume() {
    super.onResume();
    LogUtil.d("HomeActivity1", "HomeActivity1onResume()");
    // Picks up a tab that MainActivity stored when it was not started from this screen.
    HomeTab tab = HomeTabStore.getInstance().consumeTab();
    if (tab != null) {
      selectTab(tab.getValue());
    }
    // Set when the user backs out of MainActivity before home data loads; in that case this screen
    // closes too, and the flag is cleared so that a later start keeps it.
    if (HomeTabStore.getInstance().isCloseRequested()) {
      HomeTabStore.getInstance().setCloseRequested(false);
      finish();
    }
  }

  @Override
  public int getStatusBarColor() {
    return android.R.color.transparent;
  }

  @Override
  public boolean useStatusBarTint() {
    return false;
  }

  @Override
  protected void onDestroy() {
    // updateChecker is null if initViews never ran.
    if (updateChecker != null) {
      updateChecker.release();
    }
    super.onDestroy();
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Every back-key down goes to handleBack, and false is returned for all keys without calling
    // super.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      handleBack();
    }

    return false;
  }

  /**
   * Exits on a second back press within 3 s: the first press sets the flag and shows a hint, and
   * after 3 s the empty stream completes and HomeResetExitAction clears the flag again.
   */
  private void handleBack() {
    if(exitPressed) {
      // Brings the home screen to the front and then ends the whole process.
      Intent intent = new Intent(Intent.ACTION_MAIN);
      intent.addCategory(Intent.CATEGORY_HOME);
      startActivity(intent);
      System.exit(0);
    } else {
      exitPressed = true;
      ToastUtil.showToast(AppContext.getContext(), getResources().getString(R.string.notify_quit));
      Observable
          .empty()
          .delay(3000, TimeUnit.MILLISECONDS)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .compose(bindToLifecycle())
          .subscribe(
              HomeIgnoreEventCallback.get(),
              HomeErrorCallback.get(),
              HomeResetExitAction.create(this));
    }
  }

  static void ignoreEvent(Object o) { }

  static void ignoreError(Throwable e) { }

    final void resetExitFlag() {
    exitPressed = false;
  }
}
