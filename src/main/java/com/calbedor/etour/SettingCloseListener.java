/*
 * Closes an ECFSetting dialog with a plain dismiss; no progress dialog or background thread is
 * started.
 */
package com.calbedor.etour;

import android.content.DialogInterface;

final class SettingCloseListener implements DialogInterface.OnClickListener {
	private ECFSetting activity;

	SettingCloseListener(ECFSetting activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
