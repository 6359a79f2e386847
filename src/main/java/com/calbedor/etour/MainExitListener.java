/*
 * Exit button for a dialog on ETourMainActivity: it dismisses the dialog first, then calls
 * ActivityManager's exitApp to end the application.
 */
package com.calbedor.etour;

import android.content.DialogInterface;

import com.calbedor.commonframework.util.ActivityManager;

final class MainExitListener implements DialogInterface.OnClickListener {
	private ETourMainActivity activity;

	MainExitListener(ETourMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		ActivityManager.getInstance().exitApp();
	}
}
