/*
 * Process-wide singleton that remembers every activity passed to addActivity, so that exitApp can
 * finish them all at once. It also keeps the application context of the first activity added, for
 * later resource lookups.
 */
package com.calbedor.commonframework.util;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存已打开的Activity，以便整体退出；第一个Activity的应用上下文供读取资源用
 */
public final class ActivityManager {
	private static ActivityManager instance = new ActivityManager();
	private List activities = new ArrayList();
	private Context applicationContext;

	public static ActivityManager getInstance() {
		return instance;
	}

	public void addActivity(Activity activity) {
		if (applicationContext == null) {
			applicationContext = activity.getApplicationContext();
		}
		activities.add(activity);
	}

	public Context getApplicationContext() {
		return applicationContext;
	}

	/**
	 * 结束所有保存的Activity
	 */
	public void exitApp() {
		for (int i = 0; i < activities.size(); i++) {
			((Activity) activities.get(i)).finish();
		}
		// Cleared after finishing, so a second exitApp does not finish the same activities again.
		activities.clear();
	}
}
