// Stand-in for the maker's tools library (not available here): true when the address answers HTTP 200.
package com.calbedor.tools;

public final class Checker {
	public static boolean check(String url, boolean fallback) {
		try {
			return HttpUtility.open(url).getResponseCode() == 200;
		} catch (Exception e) {
			return fallback;
		}
	}
}
