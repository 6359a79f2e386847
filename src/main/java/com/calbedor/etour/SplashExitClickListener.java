/*
 * Dialog button on ECFSplash that dismisses the dialog and then calls ActivityManager's exitApp,
 * ending the app instead of returning to the splash.
 */
package com.calbedor.etour;

import android.content.DialogInterface;

import com.calbedor.commonframework.util.ActivityManager;

final class SplashExitClickListener implements DialogInterface.OnClickListener {
	private ECFSplash activity;

	SplashExitClickListener(ECFSplash activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		ActivityManager.getInstance().exitApp();
	}
}
