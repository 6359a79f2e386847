/*
 * Confirm action of the bottom bar's exit dialog: it dismisses the dialog, then exits the app
 * through the shared ActivityManager instance.
 */
package com.calbedor.etour.view.ui;

import android.content.DialogInterface;

import com.calbedor.commonframework.util.ActivityManager;

final class ExitDialogOkListener implements DialogInterface.OnClickListener {
  private BottomViewPart part;
  
  ExitDialogOkListener(BottomViewPart part) {
    this.part = part;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    ActivityManager.getInstance().exitApp();
  }
}
