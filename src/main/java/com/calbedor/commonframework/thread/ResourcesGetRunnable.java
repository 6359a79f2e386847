/*
 * Fetches one screen's data file and parses it off the UI thread, then reports the outcome to a
 * handler as an empty message whose what is -1, 0 or 1. The download runs only when expire is set
 * or the cache has no string for the file; otherwise the file already on disk is parsed as it
 * stands. stop may be called from another thread, and the volatile flag lets the final check see
 * it.
 */
package com.calbedor.commonframework.thread;

import android.app.Activity;
import android.os.Handler;

import com.calbedor.commonframework.util.LogHelper;
import com.calbedor.tools.FileHelper;
import com.calbedor.tools.HttpUtility;

import java.util.HashMap;
import java.util.Map;

import unnamed.CacheHelper;
import unnamed.DataProvider;

/**
 * 取得并解析一个界面的数据：无网络发-1，解析出列表发0，其余失败发1；stop后不再发送
 */
public final class ResourcesGetRunnable implements Runnable {
	private Activity activity;
	private String uri;
	private String fileName;
	private boolean expire;
	private String func;
	private Handler handler;
	private DataProvider dataProvider;
	private volatile boolean stopped = false;

	public ResourcesGetRunnable(Activity activity, String uri, String fileName, boolean expire, String func,
			Handler handler, DataProvider dataProvider) {
		this.activity = activity;
		this.uri = uri;
		this.fileName = fileName;
		this.expire = expire;
		this.func = func;
		this.handler = handler;
		this.dataProvider = dataProvider;
	}

	@Override
	public void run() {
		// Starts at 1, so an exception or a parse that returns null both report failure.
		int result = 1;
		if (!HttpUtility.isNetwork(activity)) {
			result = -1;
		} else {
			try {
				// 缓存新鲜且不要求过期时直接使用缓存文件
				if (expire || CacheHelper.getCachedString(fileName) == null) {
					Map params = new HashMap();
					params.put("func", func);
					FileHelper.prepareFile(fileName);
					FileHelper.writeToFile(HttpUtility.httpGetInputStream(uri, params), fileName);
				}
				if (dataProvider.parse(fileName) != null) {
					result = 0;
				}
			} catch (Exception e) {
				LogHelper.log("ResourcesGetRunnable", uri + " " + e);
			}
		}
		// Checked only at the very end, so a stopped fetch still downloads and parses but sends no
		// message.
		if (!stopped) {
			handler.sendEmptyMessage(result);
		}
	}

	public void stop() {
		stopped = true;
	}
}
