/*
 * Routes taps on the detail screen's buttons to its activity. Back finishes it, the right button
 * calls confirmStore, the retry text reloads through refresh, and any other view id does nothing.
 */
package com.calbedor.etour;

import android.view.View;

/**
 * 按钮监听类
 */
final class DetailClickListener implements View.OnClickListener {

  private DetailInfoActivity activity = null;

  DetailClickListener(DetailInfoActivity context) {
    this.activity = context;
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
    case R.id.Button_back:
      this.activity.finish();
      break;
    case R.id.Button_right:
      DetailInfoActivity.confirmStore(this.activity);
      break;
    case R.id.TextView_retry:
      this.activity.refresh();
      break;
    default:
      break;
    }
  }
}
