/*
 * Splash screen that loops four drawables through a FadeImageView and, on a tap of the go image,
 * starts HomeActivity on the LIFE tab and then MainActivity before finishing itself.
 * createContentView inflates the layout and caches the two views, so it has to run before
 * initViews and initListeners touch them. Each animation-end event from the image view calls
 * showNextImage, which advances a counter and wraps it onto the array.
 */
package com.pelrirex.ihaicang.ui.module.main;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.jakewharton.rxbinding.view.RxView;
import com.pelrirex.ihaicang.R;
import com.pelrirex.ihaicang.ui.module.BaseActivity;
import com.pelrirex.ihaicang.ui.widget.FadeImageView;
import com.pelrirex.ihaicang.util.ActivityAnimations;
import com.pelrirex.ihaicang.util.NavigationUtil;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class MovingActivity extends BaseActivity{

    private View rootView;

    private FadeImageView fadeImageView;

    private ImageView goImageView;

    private int[] splashImages={R.drawable.splash1,R.drawable.splash2,
            R.drawable.splash3,R.drawable.splash4};
    /**
     * This counter is only ever incremented, and the slot actually shown is imageIndex modulo the
     * array length.
     */
    private int imageIndex=0;

    @Override
    public View createContentView(LayoutInflater inflater) {
        rootView= LayoutInflater.from(this).inflate(R.layout.activity_moving_image,null);
        fadeImageView=(FadeImageView)rootView.findViewById(R.id.ivSw);
        goImageView=(ImageView)rootView.findViewById(R.id.ivGo);
        return rootView;
    }

    @Override
    public void initViews() {
        //第一张图片显示
        fadeImageView.setImage(splashImages[imageIndex]);
        // This chains the slideshow: every animation end shows the next image, and it keeps going
        // until onDestroy clears the listener.
        fadeImageView.setOnAnimationEndListener(new FadeImageView.AnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                showNextImage();
            }
        });
    }

    final void showNextImage(){
        imageIndex++;
        //展示下一张图片
        fadeImageView.setImage(splashImages[imageIndex%(splashImages.length)]);
    }

    @Override
    public void initListeners() {
        // throttleFirst lets the first tap through and drops taps for the next 500 ms, so a quick
        // double tap navigates once.
        RxView.clicks(goImageView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(this.<Void>bindToLifecycle())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        navigateToHome(aVoid);
                    }
                });
    }

    private void navigateToHome(Void aVoid){
        // HomeActivity starts first with LIFE as its position argument, then MainActivity; after
        // finish removes the splash, the enterFromTop transition is applied.
        NavigationUtil.startActivity(this, HomeActivity.class, HomeActivity.createPositionArgs(HomeTab.LIFE));
        //跳转到主界面
        NavigationUtil.startActivity(this,MainActivity.class);
        finish();
        ActivityAnimations.enterFromTop(this);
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
        // The listener is cleared before the reference is dropped, and both happen before
        // super.onDestroy.
        fadeImageView.destroyDrawingCache();
        fadeImageView.clearListener();
        fadeImageView=null;
        super.onDestroy();
    }
}
