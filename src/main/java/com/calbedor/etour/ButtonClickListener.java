/*
 * Routes clicks from the store panel's two tab buttons, back button and clear button to
 * StorePanelActivity, reading and writing the activity's package-visible fields directly. The
 * first tab goes to showFavorites, while the switch to history is done here, binding the history
 * views on first use. Clear opens a confirmation dialog whose positive button gets this listener,
 * so ClearClickListener reaches the activity through it.
 */
package com.calbedor.etour;

import android.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

final class ButtonClickListener implements View.OnClickListener {
	/**
	 * Package-visible so ClearClickListener can reach the repository and refresh methods through
	 * its owner.
	 */
	final StorePanelActivity activity;

	ButtonClickListener(StorePanelActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.first_tab_button: {
			activity.showFavorites();
			
			break;
		}
		
		case R.id.second_tab_button: {
			// Only acts while favorites are showing, so tapping the already selected history tab
			// does nothing.
			if (activity.favoriteShown) {
				activity.secondTabButton.setBackgroundResource(R.drawable.tabheader_selected);
				activity.firstTabButton.setBackgroundResource(R.drawable.tabheader_background);
				// A null historyPanel marks the first switch to history: views are looked up and
				// listeners set once, and later switches only toggle visibility.
				if (activity.historyPanel == null) {
					activity.historyPanel = (LinearLayout) activity.findViewById(R.id.history_panel);
					activity.historyListView = (ListView) activity.findViewById(R.id.history_list);
					activity.historyListView.setOnItemClickListener(activity.historyItemClickListener);
					activity.historyListView.setOnItemLongClickListener(activity.historyItemLongClickListener);
					activity.historyEmptyView = (LinearLayout) activity.findViewById(R.id.history_info_empty);
					activity.historyPanel.setVisibility(View.VISIBLE);
					activity.favoritePanel.setVisibility(View.GONE);
				} else {
					if (activity.historyPanel.getVisibility() == View.GONE) {
						activity.historyPanel.setVisibility(View.VISIBLE);
						if (activity.favoritePanel != null) {
							activity.favoritePanel.setVisibility(View.GONE);
						}
					}
				}
				// Reloaded on every switch; favoriteShown is cleared only after this, which
				// showFavorites needs in order to switch back.
				activity.refreshHistory();
				activity.favoriteShown = false;
			}
			
			break;
		}
		
		case R.id.backButton: {
			activity.finish();
			
			break;
		}
		
		case R.id.clearButton: {
			// The message follows the current tab, matching which records ClearClickListener
			// removes.
			int message = activity.favoriteShown ? R.string.clearStoredRecords : R.string.clearPendingRecords;
			new AlertDialog.Builder(activity).setTitle(R.string.clear)
			.setMessage(message).setNegativeButton(R.string.cancel, new CancelClickListener(this))
			.setPositiveButton(R.string.ok, new ClearClickListener(this)).create()
			.show();
			
			break;
		}
		
		default:
			break;
		}
	}
}
