/*
 * Writes debug-level log lines only while its static debug flag, false by default, is set.
 */
package unnamed;

import android.util.Log;

/**
 * 应用日志，debug为真时输出
 */
public final class Logger {
	public static boolean debug = false;

	public static void log(String tag, String msg) {
		if (debug) {
			Log.d(tag, msg);
		}
	}
}
