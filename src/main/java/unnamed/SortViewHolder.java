/*
 * Holds the label and icon views of one sort row; SortListAdapter keeps it in the row tag for both
 * group and child layouts.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 用于Sort的item之ViewHolder
 *
 */
public final class SortViewHolder {
	private SortListAdapter adapter;
	protected SortViewHolder(SortListAdapter sa) {
		adapter = sa;
	}
	public TextView label;
	public ImageView icon;
}
