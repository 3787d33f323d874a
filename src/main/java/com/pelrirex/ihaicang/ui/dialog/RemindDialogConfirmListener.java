/*
 * Forwards a click to the owning RemindDialog's package-private onConfirmClicked; create hands it
 * out typed only as a View.OnClickListener, so the callback stays hidden from callers.
 */
package com.pelrirex.ihaicang.ui.dialog;

import android.view.View;

final class RemindDialogConfirmListener implements View.OnClickListener {
    private final RemindDialog dialog;

    private RemindDialogConfirmListener(RemindDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(RemindDialog dialog) {
        return new RemindDialogConfirmListener(dialog);
    }

    @Override
    public void onClick(View v) {
        dialog.onConfirmClicked(v);
    }
}
