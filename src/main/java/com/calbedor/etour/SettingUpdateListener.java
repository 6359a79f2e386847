/*
 * Starts the network check: it dismisses the dialog, shows ECFSetting's progress, then runs
 * NetworkCheckThread with this listener, whose setting field stays package-visible to it.
 */
package com.calbedor.etour;

import android.content.DialogInterface;

final class SettingUpdateListener implements DialogInterface.OnClickListener {
	final ECFSetting setting;

	SettingUpdateListener(ECFSetting setting) {
		this.setting = setting;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		setting.showProgress();

		Thread thread = new NetworkCheckThread(this);
		thread.start();
	}
}
