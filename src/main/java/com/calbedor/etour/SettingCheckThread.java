package com.calbedor.etour;

import unnamed.AppConfig;

final class SettingCheckThread extends Thread {
	private SettingConfirmListener owner;

	SettingCheckThread(SettingConfirmListener owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		boolean needUpdate = false;
		// The check runs off the UI thread; as for the network check, the handler gets 1 when the
		// check passes (no update is needed), 0 otherwise.
		needUpdate = com.calbedor.tools.UpdateChecker.check(AppConfig.updateCheckUrl, needUpdate);
		owner.setting.handler.sendEmptyMessage(needUpdate ? 0 : 1);
	}
}
