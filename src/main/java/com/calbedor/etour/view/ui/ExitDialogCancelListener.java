/*
 * Cancel action of the bottom bar's exit dialog; it only dismisses the dialog and leaves the app
 * running.
 */
package com.calbedor.etour.view.ui;

import android.content.DialogInterface;

/** 退出对话框的监听事件 */
final class ExitDialogCancelListener implements DialogInterface.OnClickListener {
  private BottomViewPart part;
  
  ExitDialogCancelListener(BottomViewPart part) {
    this.part = part;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
