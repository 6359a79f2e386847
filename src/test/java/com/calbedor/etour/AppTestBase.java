package com.calbedor.etour;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.Host;
import standin.StubServer;

/**
 * Runs each test against the server stand-in, with the app started as its host does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected StubServer server;
	protected final Host host = new Host();

	@Before
	public void startServer() throws Exception {
		server = StubServer.start();
		server.useAsProxy();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Starts the app from the splash; returns the notes list once its first page is shown. */
	protected ETourMainActivity startApp() throws Exception {
		host.start(ECFSplash.class, null);
		ETourMainActivity main = (ETourMainActivity) host.follow();
		Host.idleUntil(() -> rows(main) > 0);
		return main;
	}

	/** The items a list screen shows (header and footer left out). */
	protected static int rows(Activity screen) {
		ListView list = (ListView) screen.findViewById(R.id.listview);
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - 2;
	}

	protected static AlertDialog latestDialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Clicks a button of the latest dialog and runs what it posts. */
	protected static void answer(int button) {
		latestDialog().getButton(button).performClick();
		Host.idleUntil(() -> true);
	}

	protected static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
	}

	protected static void key(Activity screen, int keyCode) {
		screen.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
	}
}
