/*
 * Handles taps in the detail screen's side menu by reading the drawable id at the tapped position
 * in the activity's menuIcons and acting on it: share, open settings, open help, or ask to exit.
 * The exit dialog's OK button calls ExitConfirmListener and its cancel button calls
 * DialogCancelListener.
 */
package com.calbedor.etour;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 右侧菜单列表监听类
 */
final class DetailItemClickListener implements AdapterView.OnItemClickListener {

  private DetailInfoActivity activity = null;

  DetailItemClickListener(DetailInfoActivity context) {
    this.activity = context;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position,
      long id) {
    // Dispatch is by icon id, not by position, so reordering menuIcons moves each action with its
    // icon. A position past the end of the array throws ArrayIndexOutOfBoundsException, and an
    // unmatched id does nothing.
    switch (this.activity.menuIcons[position]) {
    case R.drawable.sidemenu_icon_link:
      DetailInfoActivity.shareContent(this.activity);
      break;
    case R.drawable.sidemenu_icon_setting:// 跳转到设置界面
      DetailInfoActivity.markNeedsRefresh(this.activity);
      Intent intent_detailToSetting = new Intent(
          this.activity, ECFSetting.class);
      this.activity.startActivity(intent_detailToSetting);
      break;
    case R.drawable.icon_help:// 跳转到帮助界面
      Intent intent_detailToHelp = new Intent(this.activity,
          ECFHelpActivity.class);
      this.activity.startActivity(intent_detailToHelp);
      break;
    case R.drawable.icon_24:// 退出
      AlertDialog exitDialog = new AlertDialog.Builder(this.activity)
          .setTitle("退出")
          .setMessage(R.string.exit_confirm)
          .setPositiveButton(R.string.dialogOK,
              new ExitConfirmListener(this.activity))
          .setNegativeButton(R.string.dialogCancel,
              new DialogCancelListener(this.activity)).create();
      exitDialog.show();
      break;
    default:
      break;
    }
  }
}
