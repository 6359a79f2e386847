package com.calbedor.etour;

import android.content.DialogInterface;

/**
 * Closes the dialog it is attached to on ETourMainActivity and does nothing else, so the app keeps
 * running.
 */
final class MainDismissListener implements DialogInterface.OnClickListener {
	private ETourMainActivity activity;

	MainDismissListener(ETourMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
