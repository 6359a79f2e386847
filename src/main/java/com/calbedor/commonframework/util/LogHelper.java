/*
 * Writes debug-level log lines only while the static debug flag, false at start, is true.
 */
package com.calbedor.commonframework.util;

import android.util.Log;

/**
 * 框架日志，debug为真时输出
 */
public final class LogHelper {
	public static boolean debug = false;

	public static void log(String tag, String msg) {
		if (debug) {
			Log.d(tag, msg);
		}
	}
}
