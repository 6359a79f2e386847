/*
 * Background thread that runs Checker.check on AppConfig.checkTarget and posts the outcome to the
 * settings handler: 1 when the check passes, 0 when it fails.
 */
package com.calbedor.etour;

import unnamed.AppConfig;

final class NetworkCheckThread extends Thread {
  private SettingUpdateListener owner = null;
  
  NetworkCheckThread(SettingUpdateListener owner) {
    this.owner = owner;
  }
  
  @Override
  public void run() {
    boolean result = com.calbedor.tools.Checker
        .check(AppConfig.checkTarget, false);
    int message = result ? 1 : 0;
    owner.setting.handler.sendEmptyMessage(message);
  }
}
