/*
 * Acts on the splash load result. On what 0 it logs success, starts ETourMainActivity and finishes
 * the splash so Back does not return to it. On what 1 it logs failure and shows an exit dialog
 * with a single button, which ends the app through ExitClickListener.
 */
package com.calbedor.etour;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import unnamed.Logger;

final class SplashHandler extends Handler {
	private ECFSplash activity;

	SplashHandler(ECFSplash activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);

		// Results count only while proceed is set, until Back is pressed; otherwise the message is
		// dropped.
		if (activity.proceed) {
			switch (msg.what) {
			case 0: {
				Logger.log(activity.simpleName, "ECFSplash success");
				Intent intent = new Intent(activity, ETourMainActivity.class);
				activity.startActivity(intent);
				activity.finish();
				
				break;
			}
			case 1: {
				Logger.log(activity.simpleName, "ECFSplash fail");
				new AlertDialog.Builder(activity).setTitle(R.string.exittitle)
						.setMessage(R.string.exitmessage).setPositiveButton(R.string.ok,
								new ExitClickListener(this))
						.create().show();
				
				break;
			}
			}
		}
	}
}
