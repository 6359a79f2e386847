package com.calbedor.etour;

import android.content.DialogInterface;

import com.calbedor.commonframework.util.ActivityManager;

/**
 * Positive button of the splash failure dialog: it dismisses the dialog and then calls
 * ActivityManager's exitApp to end the application.
 */
final class ExitClickListener implements DialogInterface.OnClickListener {
	private SplashHandler handler;

	ExitClickListener(SplashHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		ActivityManager.getInstance().exitApp();
	}
}
