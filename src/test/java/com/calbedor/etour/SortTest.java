package com.calbedor.etour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.calbedor.commonframework.module.SortEntity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.Host;
import standin.StubServer;

/** Job 4, the categories: groups with children, a child searches, retry after errors. */
public class SortTest extends AppTestBase {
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
		assertEquals(9, list.getAdapter().getCount());
		list.performItemClick(null, 6, 1);
		SearchActivity search = (SearchActivity) host.follow();
		assertEquals("桂林", search.getIntent().getStringExtra("searchVal"));
		Host.idleUntil(() -> rows(search) == 3);
	}

	@Test
	public void retryAfterNoNetworkAndServerDown() throws Exception {
		ETourMainActivity main = startApp();
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo net = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		SortActivity sort = openSort(main);
		TextView info = (TextView) sort.findViewById(R.id.info);
		String none = sort.getString(R.string.error_networkNotConnect), fail = sort.getString(R.string.error_loadDataFail);
		Host.idleUntil(() -> none.equals(info.getText().toString()));
		shadowOf(cm).setActiveNetworkInfo(net);
		server.stop();
		sort.findViewById(R.id.retryButton).performClick();
		Host.idleUntil(() -> fail.equals(info.getText().toString()));
		server = StubServer.start();
		server.useAsProxy();
		sort.findViewById(R.id.retryButton).performClick();
		ExpandableListView list = (ExpandableListView) sort.findViewById(R.id.list);
		Host.idleUntil(() -> list.getExpandableListAdapter() != null);
		assertEquals(3, list.getExpandableListAdapter().getGroupCount());
		assertTrue(list.isShown());
	}
}
