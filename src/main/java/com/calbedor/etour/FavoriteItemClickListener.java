/*
 * Opens a tapped favorite in DetailInfoActivity, taking the entity from favoriteList by position;
 * that list backs the favorites adapter, so positions line up.
 */
package com.calbedor.etour;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calbedor.etour.module.entity.StoreEntity;

final class FavoriteItemClickListener implements AdapterView.OnItemClickListener {
	private StorePanelActivity activity;

	FavoriteItemClickListener(StorePanelActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		StoreEntity en = (StoreEntity) activity.favoriteList.get(position);
		Intent intent = null;
		// Source type 1 is the only case that picks a target screen before the detailEntity extra
		// is attached.
		switch (en.getSourceType()) {
		case 1: {
			intent = new Intent(activity, DetailInfoActivity.class);
			break;
		}
		}
		intent.putExtra("detailEntity", en);
		activity.startActivity(intent);
	}
}
