/*
 * Retry button in the empty view; it reruns the whole load through reload, which shows the
 * progress dialog again.
 */
package com.calbedor.etour;

import android.view.View;

final class SortRetryClickListener implements View.OnClickListener {
	private SortActivity activity;

	SortRetryClickListener(SortActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.reload();
	}
}
