/*
 * Scales the image with a matrix so that it covers the view, then starts its ScrollAnimator over
 * the part that overflows. This is redone whenever the image or the view's size changes.
 */
package com.pelrirex.ihaicang.ui.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image scaled to cover the view, whose overflow its ScrollAnimator pans across from left to
 * right.
 */
public class MovingImageView extends ImageView {
    private final ScrollAnimator movingAnimator = new ScrollAnimator(this);

    public MovingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public ScrollAnimator getMovingAnimator() {
        return movingAnimator;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        startMoving();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        startMoving();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        startMoving();
    }

    private void startMoving() {
        Drawable drawable = getDrawable();
        // Before layout the size is 0, and without a drawable there is nothing to fit, so it waits
        // for the next call.
        if (drawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Taking the larger ratio covers both sides: a 1080x600 view and an 800x400 image give
        // max(1.35, 1.5) = 1.5, so the image becomes 1200x600, with 120 px of spare width and 0 of
        // spare height.
        float scale = Math.max((float) getWidth() / drawable.getIntrinsicWidth(),
                (float) getHeight() / drawable.getIntrinsicHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        setImageMatrix(matrix);
        movingAnimator.setMotion(ScrollAnimator.HORIZONTAL_ONLY, drawable.getIntrinsicWidth() * scale - getWidth(),
                drawable.getIntrinsicHeight() * scale - getHeight());
        movingAnimator.start();
    }
}
