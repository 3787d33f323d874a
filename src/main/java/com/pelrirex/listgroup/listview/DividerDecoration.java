/*
 * Spaces list rows with empty offsets: each row gets dividerHeight above and half of it below,
 * integer division rounding odd values down.
 */
package com.pelrirex.listgroup.listview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线使用添加空白Rect进行分割，来选择分割线的高度
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private int dividerHeight ;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //每个item上方添加分割线高度，下方添加一半。建议这里设定的是偶数值
        outRect.set(0, dividerHeight, 0, dividerHeight / 2);
    }
}
