/*
 * Caches the three views of one entity row so EntityListAdapter need not call findViewById again;
 * it lives in the row's tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Entity item对应的ViewHolder
 *
 */
public final class EntityViewHolder {
	private EntityListAdapter adapter;
	protected EntityViewHolder(EntityListAdapter ea) {
		adapter = ea;
	}
	public ImageView icon;
	public TextView title;
	public TextView subtitle;
}
