/*
 * Forwards a click to the owning RemindDialog's package-private onCancelClicked; create hands it
 * out typed only as a View.OnClickListener, so the callback stays hidden from callers.
 */
package com.pelrirex.ihaicang.ui.dialog;

import android.view.View;

final class RemindDialogCancelListener implements View.OnClickListener {
    private final RemindDialog dialog;

    private RemindDialogCancelListener(RemindDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(RemindDialog dialog) {
        return new RemindDialogCancelListener(dialog);
    }

    @Override
    public void onClick(View v) {
        dialog.onCancelClicked(v);
    }
}
