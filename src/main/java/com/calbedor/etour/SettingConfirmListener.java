/*
 * Confirm button for the update check: it dismisses the dialog, shows ECFSetting's progress, then
 * starts SettingCheckThread, which reports back through setting's handler.
 */
package com.calbedor.etour;

import android.content.DialogInterface;

final class SettingConfirmListener implements DialogInterface.OnClickListener {
	final ECFSetting setting;

	SettingConfirmListener(ECFSetting setting) {
		this.setting = setting;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		setting.showProgress();

		Thread thread = new SettingCheckThread(this);
		thread.start();
	}
}
