/*
 * Runs searches typed into the list header and checks the result screen. An empty word starts no
 * screen, while a word with no hits opens SearchActivity, which shows the no-data toast and
 * finishes. A search typed on the result screen replaces its rows, and paging reuses scrollToEnd
 * and item from NotesListTest.
 */
package com.calbedor.etour;

import static com.calbedor.etour.NotesListTest.item;
import static com.calbedor.etour.NotesListTest.scrollToEnd;
import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.Host;

/** Search from the list header. */
public class SearchTest extends AppTestBase {
	private static void search(Activity screen, String word) {
		((EditText) screen.findViewById(R.id.edittextSearch)).setText(word);
		screen.findViewById(R.id.imagebuttonSearch).performClick();
	}

	@Test
	public void emptyWordDoesNothingAndNoResultSaysSoAndCloses() throws Exception {
		ETourMainActivity main = startApp();
		search(main, "");
		assertNull(nextStarted());
		search(main, "无此词");
		Activity found = host.follow();
		Host.idleUntil(() -> found.isFinishing());
		assertEquals(main.getString(R.string.search_nodata), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void resultsArePagedAndANewSearchReplacesThem() throws Exception {
		search(startApp(), "杭州");
		SearchActivity found = (SearchActivity) host.follow();
		// The first word finds three notes; the second finds all 27, paged as 10, 20, then 27.
		Host.idleUntil(() -> rows(found) == 3);
		assertEquals("n03", item(found, 2).getGuid());
		search(found, "游记");
		Host.idleUntil(() -> rows(found) == 10);
		scrollToEnd(found);
		Host.idleUntil(() -> rows(found) == 20);
		scrollToEnd(found);
		Host.idleUntil(() -> rows(found) == 27);
		assertEquals("n27", item(found, 26).getGuid());
	}
}
