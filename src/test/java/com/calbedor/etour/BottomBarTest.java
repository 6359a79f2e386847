/*
 * Drives the main screen's bottom bar and its popup menu, then checks the help and settings
 * screens opened from it. Menu items are chosen by index on the GridView inside the latest popup:
 * 0 opens the reply screen, 1 help, 2 settings, and 3 asks to exit. Started screens are read from
 * the application's started-activity queue. check runs one settings check end to end, from the
 * preference click through the confirmation dialog to the toast it ends with.
 */
package com.calbedor.etour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.preference.Preference;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.Host;
import unnamed.ReplyActivity;

/** The bottom bar and its menu, with help and settings opened from it. */
public class BottomBarTest extends AppTestBase {
	/**
	 * Reads the most recent popup window, which is the menu only after the menu button or key has
	 * opened it.
	 */
	private PopupWindow menu() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/**
	 * Opens the menu with the bar button, then clicks the item, passing its index as both position
	 * and id.
	 */
	private void openFromMenu(Activity screen, int item) {
		screen.findViewById(R.id.imageGlobalMenu).performClick();
		((GridView) menu().getContentView()).performItemClick(null, item, item);
	}

	/**
	 * Takes the next started intent off the queue, so each call consumes one start.
	 */
	private String startedClass() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void barButtonsAndMenuItemsOpenTheirScreens() throws Exception {
		ETourMainActivity main = startApp();
		main.findViewById(R.id.imagebHome).performClick();
		// Home on the home screen starts nothing, so the queue stays empty.
		assertNull(nextStarted());
		main.findViewById(R.id.temp).performClick();
		assertEquals(SortActivity.class.getName(), startedClass());
		main.findViewById(R.id.imagebStore).performClick();
		assertEquals(StorePanelActivity.class.getName(), startedClass());
		key(main, KeyEvent.KEYCODE_MENU);
		assertTrue(menu().isShowing());
		// The menu key toggles the popup: a second press closes it.
		key(main, KeyEvent.KEYCODE_MENU);
		assertFalse(menu().isShowing());
		openFromMenu(main, 0);
		assertEquals(ReplyActivity.class.getName(), startedClass());
		openFromMenu(main, 3);
		// Item 3 only asks first; the activity finishes after the positive button.
		assertEquals(main.getString(R.string.exit_confirm), shadowOf(latestDialog()).getMessage());
		answer(AlertDialog.BUTTON_POSITIVE);
		assertTrue(main.isFinishing());
	}

	@Test
	public void helpShowsItsPageAndTheVersion() throws Exception {
		openFromMenu(startApp(), 1);
		ECFHelpActivity help = (ECFHelpActivity) host.follow();
		assertEquals("file:///android_asset/help/help.html", shadowOf((WebView) help.findViewById(R.id.WebView_help)).getLastLoadedUrl());
		// The version line shows 1.0, the installed version that the later settings check compares
		// against.
		assertEquals("当前版本号：1.0", ((TextView) help.findViewById(R.id.TextView_version)).getText().toString());
	}

	@Test
	public void settingsShowTheFontStyleAndRunTheirChecks() throws Exception {
		openFromMenu(startApp(), 2);
		ECFSetting setting = (ECFSetting) host.follow();
		assertEquals("白色", setting.findPreference("fontstyle").getSummary());
		String passed = setting.getString(R.string.nonewversion);
		assertNull(check(setting, "clearCache")); // the update service offers a newer version
		assertEquals(passed, check(setting, "clearDat"));
		// Once the server's newest version equals the installed 1.0, clearCache also ends with the
		// no-new-version toast.
		server.setNewestVersion(1, "1.0");
		assertEquals(passed, check(setting, "clearCache"));
		// showProgress is called directly so that a back key can be shown to dismiss the progress
		// dialog.
		setting.showProgress();
		assertTrue(setting.progressDialog.isShowing());
		setting.progressDialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(setting.progressDialog.isShowing());
	}

	/** Confirms a check of the settings and returns the toast it ends with, if any. */
	private static String check(ECFSetting setting, String key) {
		// Resetting toasts first makes a null result mean this check showed none.
		ShadowToast.reset();
		Preference preference = setting.findPreference(key);
		preference.getOnPreferenceClickListener().onPreferenceClick(preference);
		answer(AlertDialog.BUTTON_POSITIVE);
		// The check counts as finished once its progress dialog is hidden again.
		Host.idleUntil(() -> !setting.progressDialog.isShowing());
		return ShadowToast.getTextOfLatestToast();
	}
}
