/*
 * Runs the bottom bar menu's actions, chosen by the icon id at the tapped position in menuIcons.
 * Feedback opens ReplyActivity, about and settings start their activities, and exit shows the
 * bar's confirmation dialog.
 */
package com.calbedor.etour.view.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calbedor.etour.ECFHelpActivity;
import com.calbedor.etour.ECFSetting;
import com.calbedor.etour.R;

import unnamed.ReplyActivity;

final class MenuItemClickListener implements AdapterView.OnItemClickListener {

  private BottomViewPart part;

  MenuItemClickListener(BottomViewPart part) {
    this.part = part;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position,
      long id) {
    Intent intent = null;
    // With the default arrays, position 0 holds arrow_right and so opens feedback; an unmatched id
    // does nothing.
    switch (this.part.menuIcons[position]) {
    case R.drawable.arrow_right:// 反馈
      ReplyActivity.open(this.part.context);
      break;
    case R.drawable.icon_help:// 关于
      intent = new Intent(this.part.context, ECFHelpActivity.class);
      this.part.context.startActivity(intent);
      break;
    case R.drawable.sidemenu_icon_setting:// 设置
      intent = new Intent(this.part.context, ECFSetting.class);
      this.part.context.startActivity(intent);
      break;
    case R.drawable.icon_24:// 退出
      part.showExitDialog();
      break;
    }
  }
}
