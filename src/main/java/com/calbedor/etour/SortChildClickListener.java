/*
 * Maps a child click to its SortEntity through the activity's children list, indexed by group and
 * then child position, and opens the search for it. Returning true marks the click as handled.
 */
package com.calbedor.etour;

import android.view.View;
import android.widget.ExpandableListView;

import com.calbedor.commonframework.module.SortEntity;

import java.util.List;

final class SortChildClickListener implements ExpandableListView.OnChildClickListener {
	private SortActivity activity;

	SortChildClickListener(SortActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onChildClick(ExpandableListView parent, View view, int groupPosition,
			int childPosition, long id) {
		SortEntity se = (SortEntity) ((List) activity.children.get(groupPosition)).get(childPosition);
		activity.openSearch(se);
		return true;
	}
}
