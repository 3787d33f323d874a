/*
 * Stand-in for Easy Android Animations' BounceAnimation: the view jumps up by the bounce distance
 * and lands again, the given number of times, over the duration.
 */
package com.easyandroidanimations.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

public class BounceAnimation extends Animation {
    private final View view;
    private long duration;
    private int numOfBounces;
    private float bounceDistance;
    private AnimationListener listener;

    public BounceAnimation(View view) {
        this.view = view;
    }

    public BounceAnimation setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public BounceAnimation setNumOfBounces(int numOfBounces) {
        this.numOfBounces = numOfBounces;
        return this;
    }

    public BounceAnimation setBounceDistance(float bounceDistance) {
        this.bounceDistance = bounceDistance;
        return this;
    }

    public BounceAnimation setListener(AnimationListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void animate() {
        float[] path = new float[numOfBounces * 2 + 1];
        for (int i = 1; i < path.length; i += 2) {
            path[i] = -bounceDistance;
        }
        ObjectAnimator bounce = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, path).setDuration(duration);
        bounce.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.onAnimationEnd(BounceAnimation.this);
                }
            }
        });
        bounce.start();
    }
}
