// Stand-in for the maker's tools library (not available here): addresses and paths of the app.
package com.calbedor.tools.android;

import android.content.Context;

public final class AppPathHelper {
	public static String buildUrl(Context context, String host, String path, String query) {
		return host + path + query;
	}

	public static String getAbsolutePath(Context context, String path) {
		return context.getFilesDir().getParent() + path;
	}
}
