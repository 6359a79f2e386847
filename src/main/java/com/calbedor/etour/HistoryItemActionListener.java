/*
 * Handles a choice in the history action dialog. Position 0 opens the entry in DetailInfoActivity,
 * 1 removes it from history through updateStatus, and 2 adds it to favorites. The history list is
 * refreshed after 1 and 2, and the dialog is dismissed after any choice.
 */
package com.calbedor.etour;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.calbedor.etour.module.entity.StoreEntity;

final class HistoryItemActionListener implements AdapterView.OnItemClickListener {
	private StorePanelActivity activity;
	private final StoreEntity en;
	private final AlertDialog dialog;

	HistoryItemActionListener(StorePanelActivity activity, StoreEntity en, AlertDialog dialog) {
		this.activity = activity;
		this.en = en;
		this.dialog = dialog;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		switch (position) {
		case 0: {
			Intent intent = null;
			switch (en.getSourceType()) {
			case 1: {
				intent = new Intent(activity, DetailInfoActivity.class);
				break;
			}
			}
			intent.putExtra("detailEntity", en);
			activity.startActivity(intent);
			break;
		}
		
		case 1: {
			// A result above zero gives the success toast, anything else the failure toast.
			int result = activity.storeManager.updateStatus(en);
			String s = (result > 0 ? "删除成功！" : "删除失败！");
			Toast.makeText(activity, s, 2).show();
			activity.refreshHistory();
			
			break;
		}

		// Position 2 exists only when HistoryLongClickListener offered the third action, which it
		// does for entries whose getStore is not 1. No toast is shown for it.
		case 2:
			activity.storeManager.addToStore(en);
			activity.refreshHistory();
			break;
		}
		
		dialog.dismiss();
	}
}
