/*
 * Search results screen that uses the same paging and list handling as the main list. The query
 * comes from the "searchVal" extra on the first load, or from the search box later. Each new
 * search resets the paging state and the cache prefix, appends the encoded query to the prefix,
 * and forces the first page to be fetched again. A search that returns nothing before any list
 * exists closes the screen.
 */
package com.calbedor.etour;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.calbedor.commonframework.module.ContentEntity;
import com.calbedor.etour.view.ETourListActivity;
import com.calbedor.tools.FileNameEncoder;

import java.net.URLEncoder;
import java.util.List;

import unnamed.AppConfig;
import unnamed.ContentXmlHandler;
import unnamed.DataProvider;
import unnamed.EntityListAdapter;

public class SearchActivity extends ETourListActivity {
	private String searchText;
	private String cacheKeyPrefix = null;
	private String nextPageUri;

	private void startSearchRequest() {
		footerText.setText(searchText);
		// Appends to whatever prefix is current. After resetSearchState, query q on page 1 gives
		// the base prefix, then the encoded q, then "1".
		cacheKeyPrefix += FileNameEncoder.encode(searchText);
		String fileName = cacheKeyPrefix + page;
		getIntent().putExtra("resoucesuri", "http://lvyou.baidu.com/search?word=" + URLEncoder.encode(searchText));
		getIntent().putExtra("resoucesxmlfilename", fileName);
		// The first page of a search ignores any cached copy; later pages requested by loadData do
		// not.
		getIntent().putExtra("resoucesxmlfilenameforceexpire", true);
		showDialog(1);
	}

	private void resetSearchState() {
		page = 1;
		finished = false;
		atBottom = false;
		this.loading = true;
		isLoadingMore = false;
		cacheKeyPrefix = AppConfig.dataFilePrefix + "ETourSearchData";
		// The list is emptied in place, so an existing adapter stays attached and later results
		// are appended to the emptied list.
		if (items != null)
			items.clear();
		loadingView.setVisibility(View.VISIBLE);
	}

	@Override
	protected final void loadContent() {
		searchText = getIntent().getExtras().getString("searchVal");
		if (searchText != null) {
			searchText = searchText.trim();
		}
		resetSearchState();
		startSearchRequest();
	}

	@Override
	protected final void loadData() {
		String fileName = cacheKeyPrefix + page;
		getIntent().putExtra("resoucesuri", nextPageUri);
		getIntent().putExtra("resoucesxmlfilename", fileName);
		getIntent().putExtra("resoucesxmlfilenameforceexpire", false);
		loadResources();
	}

	@Override
	protected final void onLoadSuccess() {
		List entities = dataProvider.getEntities();

		if (entities != null && entities.size() > 0) {
			showList();
			nextPageUri = ((ContentEntity) entities.get(0)).getPageUrl();

			if (nextPageUri == null || nextPageUri.equals("")) {
				finished = true;
				loadingView.setVisibility(View.GONE);
			}
				if (adapter == null) {
					this.items = entities;
					adapter = new EntityListAdapter(this, items);
					listView.setAdapter(adapter);
				}
				// 刷新数据
				else {
					this.items.addAll(entities);
					adapter.notifyDataSetChanged();
				}
				showEntityMessages(entities);
		} else {
			// The screen closes only when no results were ever shown; otherwise the toast alone
			// reports the empty page.
			if (adapter == null) {
				finish();
			}
			Toast.makeText(this, R.string.search_nodata, 2).show();
		}
	}

	@Override
	protected final void onSearch() {
		searchText = searchBox.getText().toString();
		if (searchText != null && !searchText.equals("")) {

			resetSearchState();
			startSearchRequest();
			// Started directly because the needsLoad path in onResume does not run for a search
			// typed into the box.
			loadResources();
		}
	}

	@Override
	protected final void onRetry() {
		if (isLoadingMore)
			loadData();
		else {
			startSearchRequest();
			loadResources();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dataProvider = new DataProvider(new ContentXmlHandler());
	}
}
