/*
 * Click listener that does nothing but dismiss the AlertDialog it was constructed with.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

final class DialogCancelListener implements View.OnClickListener {

	private final AlertDialog dialog;

	DialogCancelListener(AlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
