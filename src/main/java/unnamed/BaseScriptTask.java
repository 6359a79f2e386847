/*
 * Runs a subclass's background step on a new thread started by execute, then hands its string
 * result to onPostExecute on that same thread. run is final, so this order cannot change.
 */
package unnamed;

import android.content.Context;

/**
 * 脚本任务：在后台线程中依次执行doInBackground与onPostExecute
 */
public abstract class BaseScriptTask implements Runnable {
	protected Context context;
	protected boolean appendStFlag = false;

	public BaseScriptTask(Context context) {
		this.context = context;
	}

	protected abstract String doInBackground();

	protected abstract void onPostExecute(String result);

	@Override
	public final void run() {
		onPostExecute(doInBackground());
	}

	public final void execute() {
		new Thread(this).start();
	}
}
