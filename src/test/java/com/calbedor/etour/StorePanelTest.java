/*
 * Checks the favourites and history screen with entries made through the detail screen. openPanel
 * stores the first note as a favourite, only views the second, and opens the panel from the bottom
 * bar, so favourites start with one entry and history with two. Rows are acted on through the
 * dialog a long press opens, whose action list holds the remove and add actions at fixed indexes.
 * The clear button empties the current tab's list after a confirmation whose question depends on
 * that tab.
 */
package com.calbedor.etour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import com.calbedor.commonframework.module.ContentEntity;
import com.calbedor.etour.module.entity.StoreEntity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.Host;

/** Favourites and history, with entries made through the detail screen. */
public class StorePanelTest extends AppTestBase {
	/**
	 * Names of the stored note and the only-viewed note, set by openPanel and compared with panel
	 * rows.
	 */
	private String first;
	private String second;

	/** Stores the first note, opens the second, then opens the favourites screen. */
	private StorePanelActivity openPanel() throws Exception {
		ETourMainActivity main = startApp();
		first = open(main, 1, true);
		second = open(main, 2, false);
		main.findViewById(R.id.imagebStore).performClick();
		return (StorePanelActivity) host.follow();
	}

	private String open(ETourMainActivity main, int position, boolean store) throws Exception {
		ListView list = (ListView) main.findViewById(R.id.listview);
		list.performItemClick(null, position, position);
		DetailInfoActivity detail = (DetailInfoActivity) host.follow();
		if (store) {
			detail.findViewById(R.id.Button_right).performClick();
			answer(AlertDialog.BUTTON_POSITIVE);
			assertEquals(detail.getString(R.string.favoriteSucess), ShadowToast.getTextOfLatestToast());
		}
		detail.findViewById(R.id.Button_back).performClick();
		host.sync();
		// The adapter includes the header, so the clicked position also reads the right note's
		// name.
		return ((ContentEntity) list.getAdapter().getItem(position)).getName();
	}

	private static ListView list(Activity a, int id) {
		ListView l = (ListView) a.findViewById(id);
		// Waits until every adapter item has a child view, so getChildAt(i) is item i.
		Host.idleUntil(() -> l.getChildCount() == l.getAdapter().getCount());
		return l;
	}

	private static String name(ListView l, int i) {
		return ((StoreEntity) l.getAdapter().getItem(i)).getName();
	}

	/**
	 * Long-presses a row, which takes the press so that no click follows, and returns the action
	 * list of the dialog it opens.
	 */
	private static ListView actions(ListView l, int i) {
		assertTrue(l.getChildAt(i).performLongClick());
		return (ListView) latestDialog().findViewById(R.id.action_list_view);
	}

	@Test
	public void favouritesOpenAndRemove() throws Exception {
		StorePanelActivity panel = openPanel();
		ListView favs = list(panel, R.id.favorite_list);
		assertEquals(1, favs.getAdapter().getCount());
		assertEquals(first, name(favs, 0));
		// Clicking a favourite opens its detail with that note as the shown entity.
		favs.performItemClick(favs.getChildAt(0), 0, 0);
		DetailInfoActivity detail = (DetailInfoActivity) host.follow();
		assertEquals(first, detail.store.getName());
		detail.findViewById(R.id.Button_back).performClick();
		host.sync();

		ListView acts = actions(favs, 0);
		assertEquals("删除收藏", acts.getAdapter().getItem(1));
		acts.performItemClick(null, 1, 1);
		assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(0, favs.getAdapter().getCount());
		assertEquals(View.VISIBLE, panel.findViewById(R.id.favorite_info_empty).getVisibility());
		panel.findViewById(R.id.backButton).performClick();
		assertTrue(panel.isFinishing());
	}

	@Test
	public void historyAddDeleteAndClear() throws Exception {
		StorePanelActivity panel = openPanel();
		panel.findViewById(R.id.second_tab_button).performClick();
		ListView hist = list(panel, R.id.history_list);
		assertEquals(2, hist.getAdapter().getCount());
		assertEquals(second, name(hist, 1));
		// Row 0 is the note already stored and offers two actions; row 1 offers a third,
		// add-to-favourites, at index 2.
		assertEquals(2, actions(hist, 0).getAdapter().getCount());
		latestDialog().dismiss();
		ListView acts = actions(hist, 1);
		assertEquals("加入收藏", acts.getAdapter().getItem(2));
		// Adding the second note makes two favourites, checked after history is cleared.
		acts.performItemClick(null, 2, 2);
		acts = actions(hist, 0);
		assertEquals("删除历史记录", acts.getAdapter().getItem(1));
		// Deleting history row 0 leaves the second note as the only entry.
		acts.performItemClick(null, 1, 1);
		assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(1, hist.getAdapter().getCount());
		assertEquals(second, name(hist, 0));

		// Clearing history leaves favourites untouched, so both notes are still there.
		clear(panel, R.string.clearPendingRecords);
		assertEquals(View.VISIBLE, panel.findViewById(R.id.history_info_empty).getVisibility());
		panel.findViewById(R.id.first_tab_button).performClick();
		ListView favs = list(panel, R.id.favorite_list);
		assertEquals(2, favs.getAdapter().getCount());
		assertEquals(second, name(favs, 1));
		clear(panel, R.string.clearStoredRecords);
		assertEquals(0, favs.getAdapter().getCount());
		assertEquals(View.VISIBLE, panel.findViewById(R.id.favorite_info_empty).getVisibility());
	}

	/**
	 * The question checked shows which tab's list the button clears.
	 */
	private static void clear(StorePanelActivity panel, int question) {
		panel.findViewById(R.id.clearButton).performClick();
		assertEquals(panel.getString(question), shadowOf(latestDialog()).getMessage());
		answer(AlertDialog.BUTTON_POSITIVE);
	}
}
