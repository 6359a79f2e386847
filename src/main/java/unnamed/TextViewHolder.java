/*
 * Keeps a row's title and subtitle TextViews together with the owner passed in.
 */
package unnamed;

import android.widget.TextView;

public final class TextViewHolder {
	private ViewHolderOwner owner;
    TextView titleView;
    TextView subtitleView;
    
    protected TextViewHolder(ViewHolderOwner owner) {
		this.owner = owner;
	}
}
