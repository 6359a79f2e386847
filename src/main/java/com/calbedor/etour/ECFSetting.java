/*
 * Preference screen built from R.xml.preferences that registers itself with ActivityManager and
 * sends clicks on the font, cache-clearing and data-clearing entries to one listener. Cache and
 * data clearing each open a confirmation dialog with the same title and message but different
 * button listeners. Clicks on fontstyle reach the listener but take no action there. showProgress
 * provides a spinner, and the handler and progressDialog fields are package-visible.
 */
package com.calbedor.etour;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.calbedor.commonframework.util.ActivityManager;
import com.calbedor.tools.android.PreferenceChangeHelper;

public class ECFSetting extends PreferenceActivity implements
		Preference.OnPreferenceClickListener {

	Handler handler = new SettingHandler(this);

	private ListPreference fontPreference;
	private Preference clearCachePreference;
	private Preference clearDatPreference;

	ProgressDialog progressDialog = null;

	/**
	 * Builds the spinner only once and reuses it afterwards, showing it again only when it is
	 * hidden; the key listener is attached on the first build only.
	 */
	protected final void showProgress() {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setMessage("数据处理中...");
			progressDialog.setIndeterminate(false);
			progressDialog.show();
			progressDialog.setOnKeyListener(new SettingKeyListener(this));

		} else if (progressDialog != null && !progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityManager.getInstance().addActivity(this);

		addPreferencesFromResource(R.xml.preferences);
		PreferenceChangeHelper.bind(this);
		// 为各项偏好事件赋值
		fontPreference = (ListPreference) findPreference("fontstyle");
		fontPreference.setOnPreferenceClickListener(this);

		clearCachePreference = findPreference("clearCache");
		// 为偏好赋值
		clearCachePreference.setOnPreferenceClickListener(this);

		clearDatPreference = findPreference("clearDat");
		clearDatPreference.setOnPreferenceClickListener(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		String key = preference.getKey();
		// Only an enabled entry opens its prompt.
		if (key.equals("clearCache")) {
			if (preference.isEnabled())
				new AlertDialog.Builder(this)
						.setTitle(R.string.setting_clearCache)
						.setMessage(R.string.setting_clearmessage)
						.setPositiveButton(R.string.setting_ok,
								new SettingConfirmListener(this))
						.setNegativeButton(R.string.setting_no,
								new SettingCancelListener(this)).create()
						.show();
		} else if (key.equals("clearDat")) {
			if (preference.isEnabled())
				new AlertDialog.Builder(this)
						.setTitle(R.string.setting_clearCache)
						.setMessage(R.string.setting_clearmessage)
						.setPositiveButton(R.string.setting_ok,
								new SettingUpdateListener(this))
						.setNegativeButton(R.string.setting_no,
								new SettingCloseListener(this)).create().show();
		}
		// True is returned for every key, fontstyle included, which marks the click as handled.
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
