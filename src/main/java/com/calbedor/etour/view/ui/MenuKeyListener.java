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
    // 82 and 4 are KEYCODE_MENU and KEYCODE_BACK. Action 0 is ACTION_DOWN, so the up event is not
    // consumed.
    if (((keyCode == 82) || (keyCode == 4))
        && (event.getAction() == 0)
        && ((this.menu.popup.isShowing()))) {
      this.menu.popup.dismiss();
      return true;
    }
    return false;
  }
}
