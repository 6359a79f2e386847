/*
 * Base activity for the screens that extend it: it hides the title bar, registers the activity
 * with ActivityManager, and resolves a custom progress layout that backs managed dialog id 1. A
 * subclass calls showDialog(1) after super.onCreate and then uses the progressDialog field, which
 * onCreateDialog fills the first time. needsLoad is raised on creation and on each new intent so a
 * subclass can reload in onResume. Messages are passed to AudioHelper to be spoken rather than
 * drawn on screen.
 */
package com.calbedor.commonframework.view;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.calbedor.commonframework.module.ECFEntity;
import com.calbedor.commonframework.util.ActivityManager;
import com.calbedor.commonframework.util.AudioHelper;
import com.calbedor.commonframework.util.ResourceHelper;

import java.util.List;

import unnamed.ActivityLifecycleHelper;
import unnamed.AppConfig;

public class ECFBaseActivity extends Activity {

	public final void showMessage(String messageText) {
		if (messageText != null && messageText.length() != 0) {
			AudioHelper.getInstance(this).speak(messageText);

		}
	}

	/**
	 * Speaks at most AppConfig.maxMessageCount names from the front of the list. With six entities
	 * and a cap of three, only the first three are looked at, and a null or unnamed entity still
	 * uses one of those slots.
	 */
	protected final void showEntityMessages(List list) {
		if (list != null && list.size() != 0) {
			for (int i = 0; i < list.size() && i < AppConfig.maxMessageCount; i++) {
				ECFEntity element = (ECFEntity) list.get(i);
				if (element != null && element.getName() != null && element.getName().length() > 0)
					AudioHelper.getInstance(this).speak(element.getName());
			}
		}
	}

	/**
	 * Holds the simple name of the runtime subclass, not of this class, and is used as a log tag.
	 */
	public String simpleName = getClass().getSimpleName();
	public ProgressDialog progressDialog = null;
	protected boolean needsLoad = false;
	private int progressLayoutId;

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case 1:
			// Android caches managed dialogs, so this runs once per id for the activity, and
			// progressLayoutId must already have been set by onCreate.
			progressDialog = new ProgressDialog(this);
			progressDialog.setIndeterminate(false);
			progressDialog.setCancelable(true);
			// show() runs before setContentView so the ProgressDialog has built its own content
			// first, and the custom layout then replaces it rather than being overwritten.
			progressDialog.show();
			progressDialog.setContentView(progressLayoutId);
			dialog = progressDialog;
			break;
		}
		return dialog;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ActivityManager.getInstance().addActivity(this);
		needsLoad = true;
		progressLayoutId = ResourceHelper.getResourceId(AppConfig.packageName, "layout", "progressbar_layout");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.gc();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		this.setIntent(intent);
		needsLoad = true;
	}

	@Override
	protected void onPause() {
		super.onPause();

		ActivityLifecycleHelper.onPause(this);
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		switch (id) {
		case 1:
			// Runs before every showing, so the dismiss listener is attached again each time
			// dialog 1 appears.
			dialog.setOnDismissListener(new ProgressDismissListener(this));
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		AudioHelper.setVolumeControl(this, -1);
		ActivityLifecycleHelper.onResume(this);
	}
}
