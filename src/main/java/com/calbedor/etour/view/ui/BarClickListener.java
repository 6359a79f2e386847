/*
 * Handles taps on the bottom bar. The home, ranking and store buttons start their activity with an
 * intentType extra, unless the hosting screen's class name already contains that activity's name.
 * The menu button toggles the popup menu.
 */
package com.calbedor.etour.view.ui;

import android.content.Intent;
import android.view.View;

import com.calbedor.etour.ETourMainActivity;
import com.calbedor.etour.R;
import com.calbedor.etour.SortActivity;
import com.calbedor.etour.StorePanelActivity;

/**
 * 底端按钮的监听类
 */
final class BarClickListener implements View.OnClickListener {

  private BottomViewPart part;

  BarClickListener(BottomViewPart part) {
    this.part = part;
  }

  @Override
  public void onClick(View view) {
    // "-1" means no navigation. It stays so for the menu button and for unknown ids, so the
    // startActivity at the end is skipped.
    String intentType = "-1";
    switch (view.getId()) {
    case R.id.imagebHome:
      // 不再刷新主界面
      if ((!this.part.className.contains("ETourMainActivity"))) {
        this.part.pendingIntent = new Intent(this.part.context,
            ETourMainActivity.class);
        intentType = "1";
      } else {
        // Returning here leaves the current screen as it is instead of starting it again.
        return;
      }
      break;
    case R.id.temp:
      // 不再刷新排行界面
      if (!this.part.className.contains("SortActivity")) {
        this.part.pendingIntent = new Intent(this.part.context, SortActivity.class);
        intentType = "2";
      } else {
        return;
      }
      break;
    case R.id.imagebStore:
      // 不再刷新当前界面
      if (!this.part.className.contains("StorePanelActivity")) {
        this.part.pendingIntent = new Intent(this.part.context,
            StorePanelActivity.class);
        intentType = "0";
      } else
        return;
      break;
    case R.id.imageGlobalMenu:
      this.part.showMenu();
      break;
    }
    if (!intentType.equals("-1")) {
      this.part.pendingIntent.putExtra("intentType",
          intentType);
      this.part.context.startActivity(this.part.pendingIntent);
    }
  }
}
