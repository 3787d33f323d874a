/*
 * Rx click handler that ignores its argument and shows a CommonDialog built around a fixed phone
 * number. Only onConfirm dials that number through CallUtil, and onCancel does nothing.
 */
package com.pelrirex.ihaicang.ui.module.traffic;

import com.pelrirex.ihaicang.ui.dialog.CommonDialog;
import com.pelrirex.ihaicang.util.CallUtil;

import rx.functions.Action1;

/**
 * The call button's click: asks in a dialog, then dials the taxi line.
 */
final class TaxiBookCallAction implements Action1 {
  private final TaxiBookActivity activity;

  private TaxiBookCallAction(TaxiBookActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(TaxiBookActivity activity) {
    return new TaxiBookCallAction(activity);
  }

  @Override
  public void call(Object arg) {
    // The same number literal appears in the dialog params and in the dial call, so changing it
    // means editing both.
    CommonDialog.showDialog(activity, new CommonDialog.CommonDialogParams("05925320000"), new CommonDialog.CommonDialogListener() {
      @Override
      public void onConfirm() {
        CallUtil.dial(activity, "05925320000");
      }

      @Override
      public void onCancel() {

      }
    });
  }
}
