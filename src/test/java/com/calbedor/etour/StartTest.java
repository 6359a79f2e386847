/*
 * Covers the splash screen's normal start and its three ways of ending in an exit dialog: no
 * active network, a stopped server and a failed set-up. The normal-start test wraps the default
 * ProxySelector to record which threads ask for the network-check host, which shows the check does
 * not run on the test thread. The splash then animates its dots, creates the images folder and
 * opens the notes list. assertExitDialog checks the dialog title, confirms it, and requires that
 * the splash finishes without starting another screen.
 */
package com.calbedor.etour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.Host;

/** The start, with its three ways to fail. */
public class StartTest extends AppTestBase {
	@Test
	public void splashAnimatesAndOpensTheNotesList() throws Exception {
		// the network check runs off the UI thread
		ProxySelector proxies = ProxySelector.getDefault();
		// A copy-on-write list because other threads add to it while this thread polls.
		List<Thread> checkers = new CopyOnWriteArrayList<>();
		ProxySelector.setDefault(new ProxySelector() {
			public List<Proxy> select(URI uri) {
				// Only requests to the network-check host are recorded; every request is still
				// passed to the original selector.
				if (uri.getHost().equals("wap.baidu.com"))
					checkers.add(Thread.currentThread());
				return proxies.select(uri);
			}

			public void connectFailed(URI uri, SocketAddress address, IOException e) {
				proxies.connectFailed(uri, address, e);
			}
		});
		ECFSplash splash;
		try {
			splash = host.start(ECFSplash.class, null);
			Host.idleUntil(() -> !checkers.isEmpty());
		} finally {
			// Restoring in finally keeps the wrapper from outliving this test even when the wait
			// fails.
			ProxySelector.setDefault(proxies);
		}
		assertFalse(checkers.contains(Thread.currentThread()));
		ImageView dot = (ImageView) splash.findViewById(R.id.ImageView_dot1);
		// Waits until the first dot's background switches to the bright drawable, showing the
		// animation ran.
		Host.idleUntil(() -> shadowOf(dot.getBackground()).getCreatedFromResId() == R.drawable.point_bright);
		assertTrue(host.follow() instanceof ETourMainActivity);
		assertTrue(splash.isFinishing());
		assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), "images").isDirectory());
	}

	@Test
	public void noNetworkEndsInADialogThatExits() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is what the splash treats as having no network.
		shadowOf(cm).setActiveNetworkInfo(null);
		assertExitDialog(host.start(ECFSplash.class, null), R.string.splash_notNetWork);
	}

	@Test
	public void unstableNetworkEndsInADialogThatExits() {
		// With the server stopped, the network check fails and the splash shows the
		// unstable-network dialog.
		server.stop();
		ECFSplash splash = host.start(ECFSplash.class, null);
		Host.idleUntil(() -> latestDialog() != null);
		assertExitDialog(splash, R.string.splash_neterror);
	}

	@Test
	public void failedStartUpEndsInADialogThatExits() throws Exception {
		// a file where the data folder should be: InitThread can't make it
		new File(RuntimeEnvironment.getApplication().getFilesDir(), "data").createNewFile();
		ECFSplash splash = host.start(ECFSplash.class, null);
		Host.idleUntil(() -> latestDialog() != null);
		assertExitDialog(splash, R.string.exittitle);
	}

	private void assertExitDialog(ECFSplash splash, int title) {
		AlertDialog dialog = latestDialog();
		assertNotNull(dialog);
		assertEquals(splash.getString(title), shadowOf(dialog).getTitle());
		answer(AlertDialog.BUTTON_POSITIVE);
		assertTrue(splash.isFinishing());
		// No intent in the queue means the notes list was never started.
		assertTrue(nextStarted() == null);
	}
}
