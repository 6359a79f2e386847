/*
 * Puts an asynchronously loaded drawable into a SortListAdapter child row by finding the ImageView
 * tagged with that URL. If the row was rebound to another URL, the lookup misses and the image is
 * dropped.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.calbedor.tools.android.ImageCallback;

final class ChildImageCallback implements ImageCallback {
	private SortListAdapter adapter;
	private final View parentView;

	ChildImageCallback(SortListAdapter sort, View v) {
		adapter = sort;
		parentView = v;
	}

	@Override
	public void imageLoaded(String url, Object obj) {
		Drawable d = (Drawable) obj;
		ImageView icon = (ImageView) parentView.findViewWithTag(url);
		if (icon != null && d!=null) {
			icon.setImageDrawable(d);
		}				
	}
}
