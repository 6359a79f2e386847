/*
 * Shows category sort data in an expandable list. loadContent puts load settings on the intent and
 * shows dialog 1. SortHandler then closes that dialog and calls showSortData on success or
 * showError on failure. The retry button calls reload to repeat loadContent and loadResources.
 * SortChildClickListener reads children by group and child position to open a search, and the
 * bottom bar's menu opens on the Menu key and hides on pause.
 */
package com.calbedor.etour;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calbedor.commonframework.module.SortEntity;
import com.calbedor.commonframework.util.SortListSplitter;
import com.calbedor.commonframework.view.ECFViewActivity;
import com.calbedor.etour.view.ui.BottomViewPart;

import java.util.List;

import unnamed.AppConfig;
import unnamed.DataProvider;
import unnamed.DataSource;
import unnamed.SortListAdapter;

public class SortActivity extends ECFViewActivity {
	/**
	 * Group entries and per-group child lists from SortListSplitter, replaced on each successful
	 * load; children.get(g).get(c) is the entity for a child click.
	 */
	List groups = null; 
	List children = null;
	ExpandableListView expandableList;
	SortListAdapter adapter;
	// If no data
	View emptyView;
	private TextView emptyText;
	private View retryButton;
	// Bottom bar
	private BottomViewPart bottomPart;
	
	/**
	 * Built at field initialisation so it exists before onCreate attaches it to the list.
	 */
	private ExpandableListView.OnChildClickListener childClickListener = new SortChildClickListener(this);

	// Opens the search screen for the chosen category
	final void openSearch(SortEntity se) {
		Intent intent = new Intent(this, SearchActivity.class);
		// The category name is both the searchVal extra and the text passed to showMessage.
		intent.putExtra("searchVal", se.getName());
		startActivity(intent);
		showMessage(se.getName());
	}

	// Fills the list with the loaded sort data, or closes the screen if there is none
	final void showSortData() {
		// A null or empty result is treated as invalid data: a toast is shown and the screen
		// closes instead of showing the empty view.
		List sortList = dataProvider.getEntities();
		if (sortList != null && sortList.size() > 0) {
			expandableList.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
			SortListSplitter splitter = new SortListSplitter();
			splitter.split(sortList);

			groups = splitter.getGroups();
			children = splitter.getChildren();
			// The adapter is created on the first successful load; later loads only notify it.
			if (adapter == null) {
				adapter = new SortListAdapter(this, groups, children);
				expandableList.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();
			}
			// Expanding group 0 needs the splitter to have produced at least one group.
			expandableList.expandGroup(0);
		} else {
			Toast.makeText(this, R.string.sortdatainvalid, 2).show();
			finish();
		}
	}

	@Override
	protected final void loadContent() {
		// Load settings travel as extras on this activity's own intent, so they must be set before
		// loading starts; the cache file name is AppConfig.dataFilePrefix followed by "ETourSortData".
		getIntent().putExtra("resoucesuri", "http://lvyou.baidu.com/");
		getIntent().putExtra("resoucesxmlfilename", AppConfig.dataFilePrefix + "ETourSortData");
		getIntent().putExtra("resoucesxmlfilenameforceexpire", false);
		showDialog(1);
	}
	
	/**
	 * Swaps the list for the empty view, which holds the retry button, and shows the given message
	 * there.
	 */
	protected final void showError(int resourceId) {
		expandableList.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
		emptyText.setText(resourceId);
	}

	/**
	 * loadContent runs first so the intent extras and progress dialog are in place before
	 * loadResources is called.
	 */
	protected final void reload() {
		loadContent();
		loadResources();
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sort);
        // ExpandableListView
        expandableList = (ExpandableListView) findViewById(R.id.list);
        expandableList.setOnChildClickListener(childClickListener);
        // Empty view
        emptyView = findViewById(R.id.empty);
        emptyText = (TextView) emptyView.findViewById(R.id.info);
        retryButton = emptyView.findViewById(R.id.retryButton);
        retryButton.setOnClickListener(new SortRetryClickListener(this));
        // Bottom bar
        bottomPart = new BottomViewPart(this);
        LinearLayout bottom = (LinearLayout) findViewById(R.id.bottomBarLayout);
        // Whatever the bar layout already holds is removed before the bottom part's root is added
        // to fill it.
        bottom.removeAllViews();
        bottom.addView(bottomPart.getRoot(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
        		FrameLayout.LayoutParams.FILL_PARENT));
        // APIs
        showDialog(1);
        // dataProvider and handler come from the base activity; SortHandler holds this activity so
        // results reach showSortData or showError.
        dataProvider = new DataProvider(new DataSource());
        handler = new SortHandler(this);
    }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_MENU: {
			// Show bottom menu
			bottomPart.showMenu();

			break;
		}
		}
		// The Menu key still goes to the superclass after the bottom menu is shown.
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Hiding the bottom menu on pause keeps it from staying open when the screen returns.
		bottomPart.hideMenu();
	}

}
