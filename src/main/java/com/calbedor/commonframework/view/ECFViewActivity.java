/*
 * Adds background resource loading to the base activity. On the first resume after creation or
 * after a new intent, it calls the subclass's loadContent and then starts a ResourcesGetRunnable
 * on a new thread. The runnable gets the URI, cache file name and expiry flag from intent extras,
 * along with the handler and dataProvider, which the subclass must have set by then. A static
 * table, read once from the func.dat asset, maps each activity class name to the function name
 * passed to the runnable.
 */
package com.calbedor.commonframework.view;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;

import com.calbedor.commonframework.thread.ResourcesGetRunnable;
import com.calbedor.commonframework.util.ActivityManager;
import com.calbedor.commonframework.util.LogHelper;
import com.calbedor.tools.StringFormatter;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import unnamed.DataProvider;

public abstract class ECFViewActivity extends ECFBaseActivity {
	protected Handler handler = null;
	private ResourcesGetRunnable resourcesLoader = null;
	public DataProvider dataProvider = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	protected final void loadResources() {
		String uri = getIntent().getStringExtra("resoucesuri");
		String fileName = getIntent().getStringExtra("resoucesxmlfilename");
		// Expiry defaults to true when the extra is absent.
		boolean expire = getIntent().getBooleanExtra("resoucesxmlfilenameforceexpire", true);

		// Any loader still running is stopped, so only the newest request keeps working.
		if (resourcesLoader != null) {
			resourcesLoader.stop();
		}

		// The lookup uses the fully qualified class name of the running activity; with no entry,
		// nothing is loaded and only a log line is written.
		String func = (String) functionNames.get(getComponentName().getClassName());
		if (func != null) {
			resourcesLoader = new ResourcesGetRunnable(ECFViewActivity.this, uri, fileName, expire, func, this.handler,
					dataProvider);
			new Thread(resourcesLoader).start();
		} else {
			LogHelper.log(simpleName, "function name is null");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (needsLoad) {
			needsLoad = false;
			// loadContent must run first because it writes the extras that loadResources reads.
			loadContent();
			loadResources();
		}
	}

	protected abstract void loadContent();

	private static Map<String, String> functionNames = new HashMap<String, String>();
	static {
		// Runs when the class is first initialised, which is before any subclass reaches onCreate,
		// so ActivityManager must already supply an application context. Any failure is only
		// printed and leaves the table empty or partly filled.
		try {
			LogHelper.log("ECFViewActivity", "first load funclist!");
			AssetManager mgr = ActivityManager.getInstance().getApplicationContext().getAssets();
			InputStream in = mgr.open("func.dat");
			if (in != null) {
				InputStreamReader isr = new InputStreamReader(in);
				BufferedReader br = new BufferedReader(isr);
				String line;
				while ((line = br.readLine()) != null) {
					// A line such as "a.b.C|fn" maps a.b.C to fn; lines that split into fewer or
					// more than two parts are skipped.
					String[] pair = line.split("\\|");
					if (pair.length == 2) {
						LogHelper.log("ECFViewActivity", StringFormatter.format("{0}-{1}", pair[0], pair[1]));
						functionNames.put(pair[0], pair[1]);
					}
				}
				br.close();
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
