/*
 * Receives load results for a list screen and first closes progress dialog 1 if it is showing. A
 * what of 0 clears loading and calls onLoadSuccess, 1 shows the load-failed message in the empty
 * view, and -1 shows the network error there.
 */
package com.calbedor.etour.view;

import android.os.Handler;
import android.os.Message;

import com.calbedor.etour.R;

import unnamed.Logger;

final class ListHandler extends Handler {

  private ETourListActivity activity;

  ListHandler(ETourListActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message message) {
    super.handleMessage(message);
    if (this.activity.progressDialog.isShowing()) {
      this.activity.dismissDialog(1);
    }
    switch (message.what) {
    case 0:// 成功，更新列表
      Logger.log(this.activity.simpleName, "success");
      this.activity.loading = false;
      this.activity.onLoadSuccess();
      break;
    case 1:// 失败，返回该消息
      Logger.log(this.activity.simpleName, "fail");
      this.activity.showEmpty(R.string.error_loadDataFail);
      break;
    case -1:
      this.activity.showEmpty(R.string.error_networkNotConnect);
      break;
    }

  }
}
