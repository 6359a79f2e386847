/*
 * Dialog button handler that closes its dialog and takes no other action, whichever button it is
 * bound to.
 */
package com.calbedor.etour;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {
  
  private DetailInfoActivity activity;
  
  DialogDismissListener(DetailInfoActivity context) {
    this.activity = context;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
