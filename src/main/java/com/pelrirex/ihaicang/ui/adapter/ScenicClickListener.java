/*
 * Routes a click to the holder's openScenic, handing over the Scenic captured in create together
 * with the clicked view; both fields are final, so a listener reports the item it was made for.
 */
package com.pelrirex.ihaicang.ui.adapter;

import android.view.View;

import com.pelrirex.ihaicang.model.Scenic;

final class ScenicClickListener implements View.OnClickListener {
    private final ScenicListAdapter.ViewHolder holder;
    private final Scenic scenic;

    private ScenicClickListener(ScenicListAdapter.ViewHolder holder, Scenic scenic) {
        this.holder = holder;
        this.scenic = scenic;
    }

    public static View.OnClickListener create(ScenicListAdapter.ViewHolder holder, Scenic scenic) {
        return new ScenicClickListener(holder, scenic);
    }

    @Override
    public void onClick(View v) {
        holder.openScenic(scenic, v);
    }
}
