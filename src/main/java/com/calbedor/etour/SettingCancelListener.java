/*
 * Dismisses a dialog on ECFSetting without starting a check or changing any state.
 */
package com.calbedor.etour;

import android.content.DialogInterface;

final class SettingCancelListener implements DialogInterface.OnClickListener {
	private ECFSetting activity;

	SettingCancelListener(ECFSetting activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
