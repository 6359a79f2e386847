/*
 * Opens the detail screen from rows of the notes list and checks how it shows, records and shares
 * a note, plus its menu and retry. The first note is loaded into the WebView as data, the second
 * by its address. A StoreRepository built on the detail activity reads the pending (history) and
 * stored (favourite) lists the screen writes. The loading dialog, background colour and chrome
 * client are reached through the WebView's shadow.
 */
package com.calbedor.etour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.calbedor.etour.module.entity.StoreEntity;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import standin.Host;
import standin.StubServer;
import unnamed.StoreRepository;

/** The detail: text or address, history, favourite, menu, retry, back. */
public class DetailTest extends AppTestBase {
	/**
	 * Row 0 of the list is its header, so row 1 opens the first note; host.follow returns the
	 * started detail activity.
	 */
	private DetailInfoActivity open(ETourMainActivity main, int row) throws Exception {
		((ListView) main.findViewById(R.id.listview)).performItemClick(null, row, row);
		return (DetailInfoActivity) host.follow();
	}

	private static ShadowWebView web(DetailInfoActivity d) {
		return shadowOf((WebView) d.findViewById(R.id.WebView_detail));
	}

	/**
	 * A null list counts as not holding the id.
	 */
	private static boolean has(List stores, String id) {
		return stores != null && stores.stream().anyMatch(s -> ((StoreEntity) s).getId().equals(id));
	}

	@Test
	public void showsTextOrAddressRecordsHistoryStoresFavouriteAndGoesBack() throws Exception {
		ETourMainActivity main = startApp();
		DetailInfoActivity d = open(main, 1);
		Host.idleUntil(() -> web(d).getLastLoadDataWithBaseURL() != null);
		assertTrue(web(d).getLastLoadDataWithBaseURL().data.contains("清晨沿苏堤走到花港观鱼，游人还少。"));
		// The default background is opaque white, ARGB 0xFFFFFFFF.
		assertEquals(0xFFFFFFFF, web(d).getBackgroundColor());
		// progress that skips 30 still closes the loading dialog
		WebView view = (WebView) d.findViewById(R.id.WebView_detail);
		// A step of 10 leaves the dialog open; the jump straight to 100 must still close it.
		web(d).getWebChromeClient().onProgressChanged(view, 10);
		assertTrue(d.progressDialog.isShowing());
		web(d).getWebChromeClient().onProgressChanged(view, 100);
		assertFalse(d.progressDialog.isShowing());
		StoreRepository repo = new StoreRepository(d);
		// Just opening the note adds it, with id n01, to the pending list.
		assertTrue(has(repo.getPendingEntities(), "n01"));
		d.findViewById(R.id.Button_right).performClick();
		answer(AlertDialog.BUTTON_POSITIVE);
		// The favourite is saved only after the dialog's positive button.
		assertTrue(has(repo.getStoredEntities(), "n01"));
		assertEquals(d.getString(R.string.favoriteSucess), ShadowToast.getTextOfLatestToast());
		d.findViewById(R.id.Button_back).performClick();
		assertTrue(d.isFinishing());
		host.sync();
		DetailInfoActivity a = open(main, 2);
		Host.idleUntil(() -> web(a).getLastLoadedUrl() != null);
		// The second note is shown by loading its page address rather than data.
		assertEquals("http://lvyou.baidu.com/page/n02.html", web(a).getLastLoadedUrl());
	}

	@Test
	public void menuSharesShowsAboutAppliesSettingsAndExits() throws Exception {
		DetailInfoActivity d = open(startApp(), 1);
		Host.idleUntil(() -> web(d).getLastLoadDataWithBaseURL() != null);
		key(d, KeyEvent.KEYCODE_MENU);
		GridView grid = (GridView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.gridviewGlobalMenuItems);
		// Item 0 shares: the chooser wraps an intent whose text carries the note's title and link.
		grid.performItemClick(null, 0, 0);
		Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text.contains("西湖漫步") && text.contains("http://lvyou.baidu.com/notes/n01"));
		grid.performItemClick(null, 1, 1);
		assertEquals(ECFHelpActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
				.getNextStartedActivity().getComponent().getClassName());
		grid.performItemClick(null, 2, 2);
		ECFSetting setting = (ECFSetting) host.follow();
		// Setting fontstyle directly and then finishing settings checks that the detail applies
		// the new colour when it is back in front.
		d.getSharedPreferences("com.calbedor.etour_preferences", 0).edit().putString("fontstyle", "#FFE0FFE0").commit();
		setting.finish();
		host.sync();
		assertEquals(0xFFE0FFE0, web(d).getBackgroundColor());
		// The menu is opened again before item 3, which asks to exit.
		key(d, KeyEvent.KEYCODE_MENU);
		grid.performItemClick(null, 3, 3);
		answer(AlertDialog.BUTTON_POSITIVE);
		assertTrue(d.isFinishing());
	}

	@Test
	public void retryReloadsAfterTheServerComesBack() throws Exception {
		ETourMainActivity main = startApp();
		// With the server stopped after the list loaded, the detail's own load fails and shows the
		// load-failure message.
		server.stop();
		DetailInfoActivity d = open(main, 1);
		TextView message = (TextView) d.findViewById(R.id.TextView_message);
		Host.idleUntil(() -> d.getString(R.string.error_loadDataFail).equals(message.getText().toString()));
		// A new server takes the stopped one's place and is set as proxy again, as in the base
		// setup.
		server = StubServer.start();
		server.useAsProxy();
		d.findViewById(R.id.TextView_retry).performClick();
		Host.idleUntil(() -> web(d).getLastLoadDataWithBaseURL() != null);
		assertTrue(web(d).getLastLoadDataWithBaseURL().data.contains("清晨沿苏堤"));
	}
}
