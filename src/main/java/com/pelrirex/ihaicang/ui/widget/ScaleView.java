/*
 * Image view that derives one side of its size from the other, using a ratio read from XML. With
 * scaleMode 0 the height follows the width, and otherwise the width follows the height; the
 * derived side is always measured EXACTLY.
 */
package com.pelrirex.ihaicang.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.pelrirex.ihaicang.R;

public class ScaleView extends ImageView {
    private int ratioX;
    private int ratioY;
    private int scaleMode;

    public ScaleView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.ScaleView);
        // Both ratio terms default to 1, which gives a square view when the attributes are absent.
        ratioX = typedArray.getInteger(R.styleable.ScaleView_ratioX, 1);
        ratioY = typedArray.getInteger(R.styleable.ScaleView_ratioY, 1);
        scaleMode = typedArray.getInt(R.styleable.ScaleView_scaleMode, 0);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (scaleMode == 0) {
            // Example: ratioX 16, ratioY 9 and a width of 1080 give ceil(9/16 × 1080) =
            // ceil(607.5) = 608 px of height. The incoming height spec is discarded.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) Math.ceil(ratioY * 1.0f / ratioX * MeasureSpec.getSize(widthMeasureSpec)), MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // The mirror case: ratioX 16, ratioY 9 and a height of 900 give a width of ceil(16/9 ×
            // 900) = 1600 px.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) Math.ceil(ratioX * 1.0f / ratioY * MeasureSpec.getSize(heightMeasureSpec)), MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

}
