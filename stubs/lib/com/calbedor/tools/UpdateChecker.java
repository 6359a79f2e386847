// Stand-in for the maker's tools library (not available here): asks the update service whether it offers a version newer than the installed one.
package com.calbedor.tools;

import android.app.ActivityThread;
import android.app.Application;

import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public final class UpdateChecker {
	public static boolean check(String url, boolean fallback) {
		try {
			Application app = ActivityThread.currentApplication();
			HttpURLConnection c = HttpUtility.open(url);
			if (c.getResponseCode() != 200) {
				return false;
			}
			return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).optInt("versionCode")
					> app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			return fallback;
		}
	}
}
