/*
 * Turns the result codes of a detail load into updates on the activity. A what of 0 logs success
 * and calls handleLoadResult, 1 logs failure and shows the load-failed error, and -1 shows the
 * network error.
 */
package com.calbedor.etour;

import android.os.Handler;
import android.os.Message;

import unnamed.Logger;

/**
 * 消息处理类
 */
final class DetailHandler extends Handler {

  private DetailInfoActivity activity = null;

  DetailHandler(DetailInfoActivity context) {
    super();
    this.activity = context;
  }

  @Override
  public void handleMessage(Message message) {
    super.handleMessage(message);
    // Any other what value falls through without effect.
    switch (message.what) {
    case 0:
      Logger.log(activity.simpleName, "success");
      DetailInfoActivity.handleLoadResult(this.activity);
      break;
    case 1:
      Logger.log(activity.simpleName, "fail");
      this.activity.showError(R.string.error_loadDataFail);
      break;
    case -1:
      this.activity.showError(R.string.error_networkNotConnect);
      break;
    }
  }
}
