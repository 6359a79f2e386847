// Stand-in for the maker's tools library (not available here): network checks and HTTP GET through java.net, so the JVM's proxy settings apply.
package com.calbedor.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public final class HttpUtility {
	public static boolean isNetwork(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static boolean isNetCodeOk(String url) {
		return Checker.check(url, false);
	}

	public static boolean isUrl(String text) {
		return text != null && text.matches("(?i)https?://\\S+");
	}

	public static InputStream httpGetInputStream(String url, Map params) throws IOException {
		StringBuilder sb = new StringBuilder(url);
		char sep = url.indexOf('?') < 0 ? '?' : '&';
		if (params != null) {
			for (Object o : params.entrySet()) {
				Map.Entry e = (Map.Entry) o;
				sb.append(sep).append(URLEncoder.encode(String.valueOf(e.getKey()), "UTF-8")).append('=')
						.append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
				sep = '&';
			}
		}
		HttpURLConnection c = open(sb.toString());
		if (c.getResponseCode() != 200) {
			throw new IOException("HTTP " + c.getResponseCode() + ": " + sb);
		}
		return c.getInputStream();
	}

	public static HttpURLConnection open(String url) throws IOException {
		URL u = new URL(url);
		// An empty path goes out as "/", as Android's own HTTP client sends it.
		if (u.getPath().isEmpty()) {
			u = new URL(u, "/" + (u.getQuery() == null ? "" : "?" + u.getQuery()));
		}
		HttpURLConnection c = (HttpURLConnection) u.openConnection();
		c.setConnectTimeout(10000);
		c.setReadTimeout(10000);
		return c;
	}
}
