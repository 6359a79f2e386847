/*
 * On a long press of a favorite, builds a dialog titled with the entity's name whose list offers
 * two actions, and gives the entity and dialog to FavoriteItemActionListener. The order of
 * actionStrings fixes the positions that listener switches on: 0 opens, 1 deletes.
 */
package com.calbedor.etour;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.calbedor.etour.module.entity.StoreEntity;

final class FavoriteLongClickListener implements AdapterView.OnItemLongClickListener {
	private StorePanelActivity activity;

	FavoriteLongClickListener(StorePanelActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
		StoreEntity en = (StoreEntity) activity.favoriteList.get(position);
		String[] actionStrings = new String[] { "打开", "删除收藏" };
		ArrayAdapter<String> ad = new ArrayAdapter<String>(activity,
				R.layout.simple_list_item_single_choice, R.id.text_view,
				actionStrings);

		View actionDialogView = View.inflate(activity, R.layout.action_dialog,
				null);
		ListView listView = (ListView) actionDialogView
				.findViewById(R.id.action_list_view);
		AlertDialog.Builder actionDialogBuilder = new AlertDialog.Builder(activity).setTitle(en.getName())
				.setView(actionDialogView);
		// Created before the action listener is built because that listener needs the dialog to
		// dismiss it after a choice.
		final AlertDialog dialog = actionDialogBuilder.create();
		dialog.show();
		listView.setOnItemClickListener(new FavoriteItemActionListener(activity, en, dialog));
		listView.setAdapter(ad);

		// Returning true consumes the long press, so no ordinary item click follows it.
		return true;
	}
}
