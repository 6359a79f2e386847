/*
 * Dismisses the clear-confirmation dialog without touching either list or the repository.
 */
package com.calbedor.etour;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
	private ButtonClickListener owner;

	CancelClickListener(ButtonClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
