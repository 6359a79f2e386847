/*
 * Sets a loaded drawable on the ImageView inside the root view whose tag equals the image URL.
 * Because the lookup is by tag, a view whose tag has since changed is left untouched.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.calbedor.tools.android.ImageCallback;

final class ImageLoadCallback implements ImageCallback {
	private EntityListAdapter host;
	private final View rootView;
	
	ImageLoadCallback(EntityListAdapter owner, View rootView) {
		this.host = owner;
		this.rootView = rootView;
	}

	@Override
	public void imageLoaded(String imageUrl, Object image) {
		Drawable drawable = (Drawable) image;
		ImageView iv = (ImageView) rootView.findViewWithTag(imageUrl);
		if (iv != null && drawable != null) {
			iv.setImageDrawable(drawable);
		}
	}
}
