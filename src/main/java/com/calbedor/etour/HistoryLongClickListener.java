/*
 * On a long press of a history entry, builds an action dialog titled with the entry's name and
 * passes the entry and dialog to HistoryItemActionListener. Open and delete are always offered.
 * The add-to-favorites action is appended only when getStore is not 1.
 */
package com.calbedor.etour;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.calbedor.etour.module.entity.StoreEntity;

final class HistoryLongClickListener implements AdapterView.OnItemLongClickListener {
	private StorePanelActivity activity;

	HistoryLongClickListener(StorePanelActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
		StoreEntity en = (StoreEntity) activity.historyList.get(position);
		String[] actionStrings = new String[] { "打开", "删除历史记录" };
		// For example, getStore returning 0 gives three items, so position 2 can be chosen;
		// returning 1 keeps two, so position 2 never arrives.
		if (en.getStore() != 1) {
			actionStrings = new String[] { "打开", "删除历史记录", "加入收藏" };
		}

		ArrayAdapter<String> ad = new ArrayAdapter<String>(activity,
				R.layout.simple_list_item_single_choice, R.id.text_view, actionStrings);
		View actionDialogView = View.inflate(activity, R.layout.action_dialog, null);
		ListView listView = (ListView) actionDialogView.findViewById(R.id.action_list_view);
		AlertDialog.Builder actionDialogBuilder = new AlertDialog.Builder(activity).setTitle(en.getName())
		.setView(actionDialogView);
		// Shown before the listener is attached, because the listener takes the dialog in order to
		// dismiss it.
		final AlertDialog dialog = actionDialogBuilder.create();
		dialog.show();
		listView.setOnItemClickListener(new HistoryItemActionListener(activity, en, dialog));
		listView.setAdapter(ad);

		// True consumes the long press so the plain click listener does not also open the entry.
		return true;
	}
}
