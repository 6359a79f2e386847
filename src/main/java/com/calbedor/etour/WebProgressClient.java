package com.calbedor.etour;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 浏览器控制类
 */
final class WebProgressClient extends WebChromeClient {

  private DetailInfoActivity activity = null;

  WebProgressClient(DetailInfoActivity context) {
    super();
    this.activity = context;
  }

  // 处理页面加载进度对话框
  @Override
  public void onProgressChanged(WebView view, int newProgress) {
    // Closes dialog 1 once progress reaches 30 while the dialog is still showing.
    if (newProgress >= 30 && this.activity.progressDialog.isShowing()) {
      this.activity.dismissDialog(1);
    }
  }
}
