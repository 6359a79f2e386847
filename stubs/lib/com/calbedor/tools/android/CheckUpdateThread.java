// Stand-in for the maker's tools library (not available here): fetches a newer version of the app and reports it.
package com.calbedor.tools.android;

import android.content.Context;

import com.calbedor.tools.FileHelper;
import com.calbedor.tools.HttpUtility;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class CheckUpdateThread extends Thread {
	private final Context context;
	private final String url, appName, savePath;
	private MessageListener listener;
	private volatile boolean cancelled;

	public CheckUpdateThread(Context context, String url, String appName, String savePath) {
		this.context = context;
		this.url = url;
		this.appName = appName;
		this.savePath = savePath;
	}

	public void setCheckUpdateListener(MessageListener listener) {
		this.listener = listener;
	}

	public void cancel() {
		cancelled = true;
	}

	@Override
	public void run() {
		try {
			JSONObject v;
			try (InputStream in = HttpUtility.httpGetInputStream(url, null)) {
				v = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			}
			int code = v.getInt("versionCode");
			if (cancelled || code <= context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode) {
				return;
			}
			File f = new File(savePath, appName);
			FileHelper.prepareFile(f.getPath());
			FileHelper.writeToFile(HttpUtility.httpGetInputStream(v.getString("url"), null), f.getPath());
			if (!cancelled) {
				listener.onMessage("发现新版本 " + v.optString("versionName") + " (" + code + ")，已下载到 " + f.getPath());
			}
		} catch (Exception e) {
		}
	}
}
