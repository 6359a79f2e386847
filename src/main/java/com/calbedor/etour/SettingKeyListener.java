/*
 * Lets Back close ECFSetting's progress dialog while a check runs. Returning false leaves the key
 * event unconsumed, so the dialog's default handling still applies.
 */
package com.calbedor.etour;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class SettingKeyListener implements DialogInterface.OnKeyListener {
	private ECFSetting activity;

	SettingKeyListener(ECFSetting activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: {
			activity.progressDialog.dismiss();
			break;
		}
		}
		
		return false;
	}
}
