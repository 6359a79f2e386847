/*
 * Turns load results into screen updates. If the progress dialog is showing, it is closed as
 * dialog 1. Then what 0 shows the data, 1 shows a load-failure error and -1 a no-network error;
 * any other value only closes the dialog.
 */
package com.calbedor.etour;

import android.os.Handler;
import android.os.Message;

import unnamed.Logger;

final class SortHandler extends Handler {
	private SortActivity activity;

	SortHandler(SortActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);

		if (activity.progressDialog.isShowing()) {
			activity.dismissDialog(1);
		}

		switch (msg.what) {
		// Success
		case 0: {
			Logger.log(activity.simpleName, "success");
			activity.showSortData();
			break;
		}
		// failure
		case 1: {
			Logger.log(activity.simpleName, "fail");
			activity.showError(R.string.error_loadDataFail);
			break;
		}
		case -1: {
			activity.showError(R.string.error_networkNotConnect);
			break;
		}
		}
	}
}
