/*
 * Closes the dialog whose button was pressed; it serves as the cancel action of the detail
 * screen's exit confirmation.
 */
package com.calbedor.etour;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnClickListener {

  private DetailInfoActivity activity = null;

  DialogCancelListener(DetailInfoActivity context) {
    this.activity = context;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
