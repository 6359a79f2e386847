/*
 * Applies the splash dot animation on the handler's thread: what 1 brightens dot arg1, 2 dims it
 * and 3 resets all dots. Messages are ignored once active is false.
 */
package com.calbedor.etour;

import android.os.Handler;
import android.os.Message;

final class SplashBlinkHandler extends Handler {
	private ECFSplash activity;

	SplashBlinkHandler(ECFSplash activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (activity.active) {
			switch (msg.what) {
			case 1: {
				activity.progressDots[msg.arg1].setBackgroundResource(R.drawable.point_bright);
				break;
			}
			
			case 2: {
				activity.progressDots[msg.arg1].setBackgroundResource(R.drawable.point_dim);
				break;
			}

			case 3: {
				activity.resetDots();
				break;
			}
			}
		}
	}
}
