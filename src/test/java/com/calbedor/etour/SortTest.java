/*
 * Opens the category screen from the bottom bar and checks its expandable list of groups and
 * cities, its logos, and retry after errors. The first group starts expanded, and clicking a city
 * opens SearchActivity with the city name as searchVal. Logo files sit in AppConfig.imageCacheDir
 * under names FileNameEncoder makes from each entry's image URL. Deleting some of these files
 * forces those logos to load after their rows are first drawn. The network and the server are
 * switched off one after the other to reach each error message.
 */
package com.calbedor.etour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.graphics.drawable.Drawable;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbedor.commonframework.module.SortEntity;
import com.calbedor.tools.FileNameEncoder;

import java.io.File;
import java.util.stream.IntStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.Host;
import standin.StubServer;
import unnamed.AppConfig;

/** The categories: groups with children, a child searches, retry after errors. */
public class SortTest extends AppTestBase {
	/**
	 * The temp button on the bottom bar opens the categories; host.follow returns that activity.
	 */
	private SortActivity openSort(ETourMainActivity main) throws Exception {
		main.findViewById(R.id.temp).performClick();
		return (SortActivity) host.follow();
	}

	@Test
	public void groupsShowChildrenAndAChildSearches() throws Exception {
		SortActivity sort = openSort(startApp());
		ExpandableListView list = (ExpandableListView) sort.findViewById(R.id.list);
		Host.idleUntil(() -> list.getExpandableListAdapter() != null);
		assertEquals(3, list.getExpandableListAdapter().getGroupCount());
		assertTrue(list.isGroupExpanded(0));
		assertEquals(6, list.getAdapter().getCount()); // 3 groups + the first group's 3 cities
		assertEquals("华东", ((SortEntity) list.getItemAtPosition(0)).getName());
		list.performItemClick(null, 4, 1); // opens 华南
		// Positions now run group 0, its three cities, group 1 at 4, its cities at 5-7, group 2 at
		// 8: nine rows.
		assertEquals(9, list.getAdapter().getCount());
		// Position 6 is the second city of the group opened at 4.
		list.performItemClick(null, 6, 1);
		SearchActivity search = (SearchActivity) host.follow();
		assertEquals("桂林", search.getIntent().getStringExtra("searchVal"));
		// Searching with the city name gives three rows.
		Host.idleUntil(() -> rows(search) == 3);
	}

	@Test
	public void logosLoadedLateShowOnTheirOwnRows() throws Exception {
		ETourMainActivity main = startApp();
		SortActivity sort = openSort(main);
		ExpandableListView first = (ExpandableListView) sort.findViewById(R.id.list);
		// Waits until all six visible rows are drawn and every one has its logo file cached.
		Host.idleUntil(() -> first.getChildCount() == 6
				&& IntStream.range(0, 6).allMatch(p -> logo(first, p).exists()));
		// the next opening finds the first group, its first city and the second group uncached
		for (int p : new int[] { 0, 1, 4 })
			logo(first, p).delete();
		sort.finish();
		host.sync();
		ExpandableListView list = (ExpandableListView) openSort(main).findViewById(R.id.list);
		// Row 1's icon must have changed from the child indicator placeholder, which proves its
		// late logo was set.
		Host.idleUntil(() -> list.getChildCount() == 6 && icon(list.getChildAt(0)) != null
				&& icon(list.getChildAt(4)) != null
				&& shadowOf(icon(list.getChildAt(1))).getCreatedFromResId() != R.drawable.tree_item_child_indicator);
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		for (int p = 0; p < 6; p++) {
			// The packed position gives a child index below zero for group rows, which selects
			// getGroupView.
			long at = list.getExpandableListPosition(p);
			int group = ExpandableListView.getPackedPositionGroup(at), child = ExpandableListView.getPackedPositionChild(at);
			View fresh = child < 0 ? adapter.getGroupView(group, false, null, list)
					: adapter.getChildView(group, child, false, null, list);
			// A row built afresh with no recycled view must show the very same Drawable, so each
			// late logo landed on its own row and on no other.
			assertSame(icon(fresh), icon(list.getChildAt(p)));
		}
	}

	private static File logo(ExpandableListView list, int position) {
		String url = ((SortEntity) list.getItemAtPosition(position)).getImgUrl();
		// The cache file name comes from FileNameEncoder applied to the entry's image URL.
		return new File(AppConfig.imageCacheDir, FileNameEncoder.encode(url));
	}

	private static Drawable icon(View row) {
		ImageView group = (ImageView) row.findViewById(R.id.divImage);
		// Group rows hold divImage and city rows childImage; whichever exists is read.
		return (group != null ? group : (ImageView) row.findViewById(R.id.childImage)).getDrawable();
	}

	@Test
	public void retryAfterNoNetworkAndServerDown() throws Exception {
		ETourMainActivity main = startApp();
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo net = cm.getActiveNetworkInfo();
		// Without a network the screen reports not-connected and loads nothing.
		shadowOf(cm).setActiveNetworkInfo(null);
		SortActivity sort = openSort(main);
		TextView info = (TextView) sort.findViewById(R.id.info);
		String none = sort.getString(R.string.error_networkNotConnect), fail = sort.getString(R.string.error_loadDataFail);
		Host.idleUntil(() -> none.equals(info.getText().toString()));
		shadowOf(cm).setActiveNetworkInfo(net);
		// With the network back but the server down, retry reports the load failure instead.
		server.stop();
		sort.findViewById(R.id.retryButton).performClick();
		Host.idleUntil(() -> fail.equals(info.getText().toString()));
		server = StubServer.start();
		server.useAsProxy();
		// After a new server is set as proxy, retry fills the list with three groups and shows it.
		sort.findViewById(R.id.retryButton).performClick();
		ExpandableListView list = (ExpandableListView) sort.findViewById(R.id.list);
		Host.idleUntil(() -> list.getExpandableListAdapter() != null);
		assertEquals(3, list.getExpandableListAdapter().getGroupCount());
		assertTrue(list.isShown());
	}
}
