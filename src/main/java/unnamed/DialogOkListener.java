/*
 * Click listener that runs DialogUtils.confirm on ReplyActivity.current, then dismisses the
 * AlertDialog it was built with.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

final class DialogOkListener implements View.OnClickListener {
	private final AlertDialog dialog;

	DialogOkListener(AlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		DialogUtils.confirm(ReplyActivity.current);
		dialog.dismiss();
	}
}
