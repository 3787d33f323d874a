/*
 * Forwards a click to the owning CommonDialog's package-private onConfirmClicked; create hands it
 * out typed only as a View.OnClickListener, so callers cannot reach the dialog through it.
 */
package com.pelrirex.ihaicang.ui.dialog;

import android.view.View;

final class CommonDialogConfirmListener implements View.OnClickListener {
    private final CommonDialog dialog;

    private CommonDialogConfirmListener(CommonDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(CommonDialog dialog) {
        return new CommonDialogConfirmListener(dialog);
    }

    @Override
    public void onClick(View v) {
        dialog.onConfirmClicked(v);
    }
}
