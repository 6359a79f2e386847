/*
 * Exercises the notes list: loading pages as the user scrolls, spoken names, opening a detail,
 * exiting, and recovery from failed loads. The list has one header and one footer row, so item(i)
 * reads position i + 1 and rows() subtracts two. scrollToEnd and item are static so that
 * SearchTest can page its results the same way. Failures are caused by stopping the server or
 * clearing the active network, and retry is pressed after each cause is removed.
 */
package com.calbedor.etour;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.calbedor.commonframework.module.ContentEntity;
import com.calbedor.etour.module.entity.StoreEntity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowTextToSpeech;

import standin.Host;
import standin.StubServer;

/** The notes list. */
public class NotesListTest extends AppTestBase {
	/** Shows the last row, as a user scrolling down does, then ends the scroll. */
	public static AbsListView.OnScrollListener scrollToEnd(Activity screen) throws Exception {
		// Selecting the last position only moves the list and reports no scroll state, so the
		// listener is read from AbsListView's private mOnScrollListener field and told the scroll
		// went idle, which is what loads the next page.
		ListView list = (ListView) screen.findViewById(R.id.listview);
		list.setSelection(list.getCount() - 1);
		Host.idleUntil(() -> true);
		Field f = AbsListView.class.getDeclaredField("mOnScrollListener");
		f.setAccessible(true);
		AbsListView.OnScrollListener l = (AbsListView.OnScrollListener) f.get(list);
		l.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		return l;
	}

	static ContentEntity item(Activity screen, int i) {
		// Position 0 is the header, so note i sits at position i + 1.
		return (ContentEntity) ((ListView) screen.findViewById(R.id.listview)).getItemAtPosition(i + 1);
	}

	@Test
	public void pagesLoadOnScrollAreSpokenOpenAndBackExits() throws Exception {
		ETourMainActivity main = startApp();
		// Pages hold up to ten notes: the 27 notes arrive as 10, 10 and 7, the last being n27.
		assertEquals(10, rows(main));
		scrollToEnd(main);
		Host.idleUntil(() -> rows(main) == 20);
		scrollToEnd(main);
		Host.idleUntil(() -> rows(main) == 27);
		assertEquals("n27", item(main, 26).getGuid());
		TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
		// Speech starts only after init succeeds; the expected list is items 0-2, 10-12 and 20-22,
		// the first three names of each page, in order.
		shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		List<String> names = new ArrayList<>();
		for (int i : new int[] { 0, 1, 2, 10, 11, 12, 20, 21, 22 })
			names.add(item(main, i).getName());
		assertEquals(names, shadowOf(tts).getSpokenTextList());

		ListView list = (ListView) main.findViewById(R.id.listview);
		// Position 26 holds note index 25 because of the header; the view passed is the child
		// shown at that position.
		list.performItemClick(list.getChildAt(26 - list.getFirstVisiblePosition()), 26, 0);
		Intent detail = nextStarted();
		assertEquals(DetailInfoActivity.class.getName(), detail.getComponent().getClassName());
		StoreEntity store = (StoreEntity) detail.getSerializableExtra("detailEntity");
		// The detail intent carries a StoreEntity built from the clicked note's guid and name.
		assertEquals(item(main, 25).getGuid(), store.getId());
		assertEquals(item(main, 25).getName(), store.getName());

		// Back asks before exiting; confirming finishes the activity.
		key(main, KeyEvent.KEYCODE_BACK);
		assertEquals(main.getString(R.string.exit_ask), shadowOf(latestDialog()).getMessage());
		answer(AlertDialog.BUTTON_POSITIVE);
		assertTrue(main.isFinishing());
	}

	@Test
	public void failedLoadsSayWhyAndRetryShowsTheList() throws Exception {
		host.start(ECFSplash.class, null);
		// Stopping the server before following into the list makes the list's first load fail.
		server.stop();
		ETourMainActivity main = (ETourMainActivity) host.follow();
		TextView why = (TextView) main.findViewById(R.id.textEmptyMessage);
		Host.idleUntil(() -> why.getText().toString().equals(main.getString(R.string.error_loadDataFail)));
		ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo net = cm.getActiveNetworkInfo();
		// With no active network, retry reports not-connected instead of the load failure.
		shadowOf(cm).setActiveNetworkInfo(null);
		main.findViewById(R.id.btnRetry).performClick();
		Host.idleUntil(() -> why.getText().toString().equals(main.getString(R.string.error_networkNotConnect)));
		// Both the network and a new server come back before the last retry, which shows ten rows
		// and hides the error layout.
		shadowOf(cm).setActiveNetworkInfo(net);
		server = StubServer.start();
		server.useAsProxy();
		main.findViewById(R.id.btnRetry).performClick();
		Host.idleUntil(() -> rows(main) == 10);
		assertEquals(View.VISIBLE, main.findViewById(R.id.listview).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.layoutError).getVisibility());
	}
}
