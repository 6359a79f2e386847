/*
 * Handles a choice in the action dialog that FavoriteLongClickListener builds for one favorite.
 * Position 0 opens the entity in DetailInfoActivity as the detailEntity extra. Position 1 unstores
 * it and refreshes the favorites list. The dialog is dismissed after either choice.
 */
package com.calbedor.etour;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.calbedor.etour.module.entity.StoreEntity;

final class FavoriteItemActionListener implements AdapterView.OnItemClickListener {
	private StorePanelActivity activity;
	private final StoreEntity en;
	private final AlertDialog dialog;

	FavoriteItemActionListener(StorePanelActivity activity, StoreEntity en, AlertDialog dialog) {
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
			// A result above zero shows the success toast, zero or below the failure toast, and
			// the list is refreshed either way.
			int result = activity.storeManager.unstore(en);
			String s = (result > 0 ? "删除成功！" : "删除失败！");
			Toast.makeText(activity, s, 2).show();
			activity.refreshFavorites();
			
			break;
		}
		}
		
		dialog.dismiss();
	}
}
