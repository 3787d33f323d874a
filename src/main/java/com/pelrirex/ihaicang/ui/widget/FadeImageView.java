/*
 * ImageSwitcher that cross-fades between images using the platform fade_in and fade_out
 * animations, building each child as a MovingImageView set to pan horizontally. When a pan ends,
 * the AnimationEndListener in endListener is called if one is set.
 */
package com.pelrirex.ihaicang.ui.widget;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;

import com.pelrirex.ihaicang.R;

public class FadeImageView extends ImageSwitcher {

    public FadeImageView(Context context) {
        this(context, null);
    }

    public FadeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Factory and animations are set in the constructor, so the switcher is ready before any
        // setImage.
        initAnimations();
    }

    private void initAnimations() {
        setFactory(FadeImageViewFactory.create(this));
        setInAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in));
        setOutAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_out));
    }

    public MovingImageView movingView;

    /**
     * Each call replaces movingView, so the field refers to the last view made, not necessarily
     * the one on screen.
     */
    final View createMovingView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        movingView = (MovingImageView) inflater.inflate(R.layout.moving_image, null);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        movingView.setLayoutParams(params);

        // Each image pans once, so only the shown view reports the end of a pan.
        movingView.getMovingAnimator().setMode(ScrollAnimator.HORIZONTAL_ONLY);
        movingView.getMovingAnimator().setRepeatCount(1);
        movingView.getMovingAnimator().setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Checked on each event, so clearListener stops later callbacks without touching
                // the animators.
                if (null != endListener) {
                    endListener.onAnimationEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        return movingView;
    }

    /**
     * ImageSwitcher puts the resource on its hidden child and switches to it, which runs the
     * fades.
     */
    public void setImage(int pResId) {
        setImageResource(pResId);
    }


    /**
     * Public and read on each pan end; null means no callback.
     */
    public AnimationEndListener endListener;

    public void setOnAnimationEndListener(AnimationEndListener pListener) {
        this.endListener = pListener;
    }

    /**
     * 释放listener
     */
    public void clearListener() {
        this.endListener = null;
    }


    public interface AnimationEndListener {
        void onAnimationEnd();
    }
}
