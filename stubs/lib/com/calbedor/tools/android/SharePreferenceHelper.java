// Stand-in for the maker's tools library (not available here): reads a string preference.
package com.calbedor.tools.android;

import android.content.Context;

public final class SharePreferenceHelper {
	public static String getString(Context context, String file, String key, String def) {
		return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, def);
	}
}
