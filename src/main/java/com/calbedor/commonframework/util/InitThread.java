/*
 * Runs once at startup off the UI thread. It sets the three directory paths in AppConfig under the
 * app's private files directory, creates any that are missing, and sends 0 when all exist or 1
 * otherwise.
 */
package com.calbedor.commonframework.util;

import android.app.Activity;
import android.os.Handler;

import java.io.File;

import unnamed.AppConfig;

/**
 * 启动时的初始化：在应用自己的存储下建立数据、图片缓存和更新目录，成功发0，失败发1
 */
public final class InitThread extends Thread {
	private Activity activity;
	private Handler handler;

	public InitThread(Activity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	public void run() {
		File base = activity.getFilesDir();
		File data = new File(base, "data");
		File images = new File(base, "images");
		File update = new File(base, "update");
		// The paths are set even if creating the directories later fails; the data prefix ends in
		// a separator so that file names append directly.
		AppConfig.dataFilePrefix = data.getPath() + File.separator;
		AppConfig.imageCacheDir = images.getPath();
		AppConfig.updateSavePath = update.getPath();
		// Short-circuits, so after the first failure the remaining directories are not created.
		boolean ok = (data.isDirectory() || data.mkdirs()) && (images.isDirectory() || images.mkdirs())
				&& (update.isDirectory() || update.mkdirs());
		handler.sendEmptyMessage(ok ? 0 : 1);
	}
}
