/*
 * Binds one RecentEvent to a holder so that a click calls the holder's openEvent with that event
 * and the clicked view; because the event is final, each bound item needs its own listener from
 * create.
 */
package com.pelrirex.ihaicang.ui.adapter;

import android.view.View;

import com.pelrirex.ihaicang.model.RecentEvent;

final class RecentEventClickListener implements View.OnClickListener {
    private final RecentEventAdapter.ViewHolder holder;
    private final RecentEvent event;

    private RecentEventClickListener(RecentEventAdapter.ViewHolder holder, RecentEvent event) {
        this.holder = holder;
        this.event = event;
    }

    public static View.OnClickListener create(RecentEventAdapter.ViewHolder holder, RecentEvent event) {
        return new RecentEventClickListener(holder, event);
    }

    @Override
    public void onClick(View v) {
        holder.openEvent(event, v);
    }
}
