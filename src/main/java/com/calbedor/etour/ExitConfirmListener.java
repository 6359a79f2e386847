/*
 * Confirm action of the detail screen's exit dialog: it first dismisses the dialog, then asks the
 * shared ActivityManager instance to exit the whole app.
 */
package com.calbedor.etour;

import android.content.DialogInterface;

import com.calbedor.commonframework.util.ActivityManager;

final class ExitConfirmListener implements DialogInterface.OnClickListener {

  private DetailInfoActivity activity = null;

  ExitConfirmListener(DetailInfoActivity context) {
    this.activity = context;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    ActivityManager.getInstance().exitApp();
  }
}
