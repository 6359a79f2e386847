/*
 * Closes the bottom bar's popup menu when the menu or back key is pressed while it is open, and
 * reports the key as handled; other keys pass through.
 */
package com.calbedor.etour.view.ui;

import android.view.KeyEvent;
import android.view.View;

final class MenuKeyListener implements View.OnKeyListener {

  private GMYMenu menu = null;

  MenuKeyListener(GMYMenu menu) {
    this.menu = menu;
  }

  // 菜单键或返回键按下时关闭菜单
  @Override
  public boolean onKey(View view, int keyCode, KeyEvent event) {
    // Only the down event is consumed, not the up event.
    if (((keyCode == KeyEvent.KEYCODE_MENU) || (keyCode == KeyEvent.KEYCODE_BACK))
        && (event.getAction() == KeyEvent.ACTION_DOWN)
        && ((this.menu.popup.isShowing()))) {
      this.menu.popup.dismiss();
      return true;
    }
    return false;
  }
}
