// Stand-in for the maker's tools library (not available here): asks the update service whether it offers a version.
package com.calbedor.tools;

import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public final class UpdateChecker {
	public static boolean check(String url, boolean fallback) {
		try {
			HttpURLConnection c = HttpUtility.open(url);
			if (c.getResponseCode() != 200) {
				return false;
			}
			return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).optInt("versionCode") > 0;
		} catch (Exception e) {
			return fallback;
		}
	}
}
