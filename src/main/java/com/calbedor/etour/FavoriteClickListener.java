/*
 * Dialog button handler that dismisses the dialog and saves the activity's current store entity
 * through its storeDatabase. It shows a success toast only when addToStore returns a positive
 * result.
 */
package com.calbedor.etour;

import android.content.DialogInterface;
import android.widget.Toast;

final class FavoriteClickListener implements DialogInterface.OnClickListener {

  private DetailInfoActivity activity = null;
  
  FavoriteClickListener(DetailInfoActivity context) {
    this.activity = context;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    long result = this.activity.storeDatabase.addToStore(this.activity.store);
    if (result > 0) {
      Toast.makeText(this.activity, R.string.favoriteSucess, 2).show();
    }
  }
}
