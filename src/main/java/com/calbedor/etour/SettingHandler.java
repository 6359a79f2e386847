/*
 * Receives the background check result on the handler's thread. The progress dialog is dismissed
 * for every message, and only what 1 shows the no-new-version toast.
 */
package com.calbedor.etour;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class SettingHandler extends Handler {
	private ECFSetting setting;

	SettingHandler(ECFSetting setting) {
		this.setting = setting;
	}

	@Override
	public final void handleMessage(Message msg) {
		setting.progressDialog.dismiss();
		if (msg.what == 1) {
			Toast.makeText(setting, R.string.nonewversion, 2).show();
		}
	}
}
