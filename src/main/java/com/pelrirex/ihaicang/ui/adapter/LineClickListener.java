/*
 * Turns a click on a row view into a call to the holder's openMessage, passing the Line captured
 * in create and the view that was clicked.
 */
package com.pelrirex.ihaicang.ui.adapter;

import android.view.View;

import com.pelrirex.ihaicang.model.Line;

final class LineClickListener implements View.OnClickListener {
    private final LineListAdapter.ViewHolder holder;
    private final Line line;

    private LineClickListener(LineListAdapter.ViewHolder holder, Line line) {
        this.holder = holder;
        this.line = line;
    }

    public static View.OnClickListener create(LineListAdapter.ViewHolder holder, Line line) {
        return new LineClickListener(holder, line);
    }

    @Override
    public void onClick(View v) {
        holder.openMessage(line, v);
    }
}
