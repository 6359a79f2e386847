/*
 * Checks work the app does beside its screens: usage counters, script sync, cached logos, the
 * update check and the list page cache. Each test starts the app through AppTestBase and polls
 * with Host.idleUntil until the effect shows in app storage or in what the server records. The
 * tests read results from preferences and files in the app's files directory rather than waiting
 * on callbacks.
 */
package com.calbedor.etour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.Host;
import unnamed.AppConfig;
import unnamed.CacheHelper;

/** Usage recording, script sync, logos, the update check and the list cache. */
public class BackgroundJobsTest extends AppTestBase {
	private final Context app = RuntimeEnvironment.getApplication();

	@Test
	public void usageIsRecordedOnResumeAndPause() throws Exception {
		startApp();
		SharedPreferences usage = app.getSharedPreferences("usage", Context.MODE_PRIVATE);
		// Waits until the main screen's resume count is exactly 1 and the splash has a time entry;
		// the launch count is then expected to be 1, so one start counts once.
		Host.idleUntil(() -> usage.getLong("resume:" + ETourMainActivity.class.getName(), 0) == 1
				&& usage.contains("time:" + ECFSplash.class.getName()));
		assertEquals(1, usage.getLong("launch", 0));
	}

	@Test
	public void scriptIsSyncedAtStartAndItsVersionSentBack() throws Exception {
		startApp();
		File script = new File(app.getFilesDir(), "etour.js");
		SharedPreferences settings = app.getSharedPreferences("ScriptSetting", Context.MODE_PRIVATE);
		// The stored sthead version and the script file are written separately, so both are
		// awaited before the file content is read.
		Host.idleUntil(() -> "3".equals(settings.getString("sthead", "")) && script.exists());
		assertEquals("etourScript={version:3};", new String(Files.readAllBytes(script.toPath()), "UTF-8"));
		// the next start sends st=3: the service answers without a script
		script.delete();
		File download = new File(app.getFilesDir(), "temp/script.xml");
		// Deleting the earlier download first means a length above zero can only come from the
		// second start's reply.
		download.delete();
		host.start(ECFSplash.class, null);
		Host.idleUntil(() -> download.length() > 0);
		assertFalse(new String(Files.readAllBytes(download.toPath()), "UTF-8").contains("stcontent"));
		assertFalse(script.exists());
	}

	@Test
	public void logosShowInTheListAndAreCached() throws Exception {
		ListView list = (ListView) startApp().findViewById(R.id.listview);
		Host.idleUntil(() -> list.getChildAt(1) != null && ((ImageView) list.getChildAt(1)
				.findViewById(R.id.entityImage)).getDrawable() instanceof BitmapDrawable);
		// Any file in the image cache directory satisfies this; no particular logo is matched.
		assertTrue(new File(AppConfig.imageCacheDir).list().length > 0);
	}

	@Test
	public void newerVersionIsFetchedAndReported() throws Exception {
		startApp();
		// Polls until the server has recorded at least one message; only the first one is checked.
		Host.idleUntil(() -> !server.messages().isEmpty());
		assertTrue(server.messages().get(0).contains("1.1 (2)"));
	}

	@Test
	public void freshCacheIsUsedAndStaleCacheDropped() throws Exception {
		startApp();
		// With the server stopped, the ten rows of the reopened list can only come from the cached
		// first page.
		server.stop();
		ETourMainActivity again = host.start(ETourMainActivity.class, new Intent());
		Host.idleUntil(() -> rows(again) == 10);
		File page = new File(AppConfig.dataFilePrefix + "ETourArrayData1");
		// Back-dating the page file by 3 * 3600 * 1000 = 10,800,000 ms (three hours) makes it
		// stale, so the lookup returns null and the file is removed.
		page.setLastModified(System.currentTimeMillis() - 3 * 3600 * 1000L);
		assertNull(CacheHelper.getCachedString(page.getPath()));
		assertFalse(page.exists());
	}
}
