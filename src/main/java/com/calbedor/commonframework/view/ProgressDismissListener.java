/*
 * Logs under the owning activity's simpleName tag each time its progress dialog is dismissed; the
 * line is written only while LogHelper.debug is true.
 */
package com.calbedor.commonframework.view;

import android.content.DialogInterface;

import com.calbedor.commonframework.util.LogHelper;

/**
 * 进度对话框关闭时记录日志
 */
final class ProgressDismissListener implements DialogInterface.OnDismissListener {
	private ECFBaseActivity activity;

	ProgressDismissListener(ECFBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		LogHelper.log(activity.simpleName, "progress dismissed");
	}
}
