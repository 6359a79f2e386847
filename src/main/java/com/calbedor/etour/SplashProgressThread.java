package com.calbedor.etour;

import android.os.Message;
import android.os.SystemClock;

final class SplashProgressThread extends Thread {
	private ECFSplash activity;

	SplashProgressThread(ECFSplash activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// active is checked once per cycle, so messages can arrive up to one cycle after it
		// clears.
		while (activity.active) {
			// Each dot lights in its own 500 ms step, then a reset takes one more: the 6 dots make a
			// 3500 ms cycle.
			for (int i = 0; i < activity.dotCount; i++) {
				Message message = new Message();
				message.what = 1;
				message.arg1 = i;
				activity.animationHandler.sendMessage(message);
				SystemClock.sleep(500L);
			}

			Message message = new Message();
			message.what = 3;
			activity.animationHandler.sendMessage(message);
			SystemClock.sleep(500L);
		}
	}

}
