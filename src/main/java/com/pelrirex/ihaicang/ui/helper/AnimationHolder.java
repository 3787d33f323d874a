/*
 * Wraps a YoYo composer so callers chain start, end and cancel callbacks and then play it on a
 * view. create stores the composer and attaches one listener; that listener reads the callback
 * fields when each event fires, so a callback set after create still runs if it is set before its
 * event. Repeat events are ignored.
 */
package com.pelrirex.ihaicang.ui.helper;

import android.view.View;

import com.daimajia.androidanimations.library.YoYo;
import com.nineoldandroids.animation.Animator;

/**
 * Routes an animation's start, end and cancel events to optional callbacks.
 */
public class AnimationHolder {

    private Animator.AnimatorListener listener;
    private StartCallback startCallback;
    private CancelCallback cancelCallback;
    private EndCallback endCallback;
    private YoYo.AnimationComposer composer;

    private void attachListener(YoYo.AnimationComposer composer) {
        // The guard attaches at most one listener per holder, so a second call would not stack
        // another on the composer.
        if (this.listener == null) {
            this.listener = new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    // Each callback is null-checked when its event fires, so unset ones are
                    // skipped.
                    if (startCallback != null) {
                        startCallback.onStart(animator);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    if (endCallback != null) {
                        endCallback.onEnd(animator);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    if (cancelCallback != null) {
                        cancelCallback.onCancel(animator);
                    }
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            };

            composer.withListener(listener);
        }
    }

    /**
     * Each setter replaces the previous callback of its kind, and null silences that event;
     * returning this lets calls chain.
     */
    public AnimationHolder setStartCallback(StartCallback callback) {
        startCallback = callback;
        return this;
    }

    public AnimationHolder setEndCallback(EndCallback callback) {
        endCallback = callback;
        return this;
    }

    public AnimationHolder setCancelCallback(CancelCallback callback) {
        cancelCallback = callback;
        return this;
    }

    public YoYo.YoYoString playOn(View view) {
        return composer.playOn(view);
    }

    /**
     * Sets composer before attachListener, because playOn relies on it later.
     */
    public static AnimationHolder create(YoYo.AnimationComposer composer) {
        AnimationHolder holder = new AnimationHolder();
        holder.composer = composer;
        holder.attachListener(composer);
        return holder;
    }

    public interface StartCallback {
        void onStart(Animator animator);
    }

    public interface EndCallback {
        void onEnd(Animator animator);

    }

    public interface CancelCallback {
        void onCancel(Animator animator);
    }
}
