/*
 * Runs the confirmed clear for the tab that is showing, removing stored favorites or pending
 * history, then refreshing that list and toasting the outcome.
 */
package com.calbedor.etour;

import android.content.DialogInterface;
import android.widget.Toast;

final class ClearClickListener implements DialogInterface.OnClickListener {
	private ButtonClickListener owner;

	ClearClickListener(ButtonClickListener owner) {
		this.owner = owner;
	}
	// 执行清除
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// A negative count from either call is a failure: the default failure tip stays and no
		// refresh runs. Zero counts as success.
		int del = -1;
		String tips = "清空失败！";
		if (owner.activity.favoriteShown) {
			del = owner.activity.storeManager.removeStored();
			if (del >= 0) {
				tips = "清空收藏";
				owner.activity.refreshFavorites();
			}
		} else {
			del = owner.activity.storeManager.clearPending();
			if (del >= 0) {
				tips = "清空历史记录";
				owner.activity.refreshHistory();
			}
		}
		Toast.makeText(owner.activity, tips, 2).show();
	}
}
