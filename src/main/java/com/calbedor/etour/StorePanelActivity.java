/*
 * Shows two tabs over a local store: favorites from getStoredEntities and history from
 * getPendingEntities, each in a list that falls back to an empty view. favoriteShown records the
 * current tab. showFavorites and ButtonClickListener's history branch act only when the other tab
 * is showing, and the listeners read the flag and lists through package-visible fields. Favorite
 * views are bound in onCreate, while ButtonClickListener binds the history views on first switch.
 */
package com.calbedor.etour;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.calbedor.commonframework.view.ECFBaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.StoreRepository;
import unnamed.ViewHolderOwner;

public class StorePanelActivity extends ECFBaseActivity {
	// Header bar
	private ImageButton backButton;
	private ImageButton clearButton;
	// Tabs
	Button firstTabButton;
	Button secondTabButton;
	// Favorite panel
	LinearLayout favoritePanel;
	private ListView favoriteListView;
	private LinearLayout favoriteEmptyView;
	/**
	 * Backs the favorites adapter, so it is cleared and refilled in place rather than replaced;
	 * item listeners index into it by position.
	 */
	List favoriteList = new ArrayList();
	private ViewHolderOwner listAdapter = null;
	// History panel
	LinearLayout historyPanel;
	ListView historyListView;
	LinearLayout historyEmptyView;
	/**
	 * Backs the history adapter in the same way and is indexed by the history item listeners.
	 */
	List historyList = new ArrayList();
	StoreRepository storeManager;

	/**
	 * Starts false so the showFavorites call in onCreate does its work; each tab switch flips it.
	 */
	boolean favoriteShown = false;

	private View.OnClickListener buttonClickListener = new ButtonClickListener(this);
	private AdapterView.OnItemClickListener favoriteItemClickListener = new FavoriteItemClickListener(this);
	private AdapterView.OnItemLongClickListener favoriteItemLongClickListener = new FavoriteLongClickListener(this);
	AdapterView.OnItemClickListener historyItemClickListener = new HistoryItemClickListener(this);
	AdapterView.OnItemLongClickListener historyItemLongClickListener = new HistoryLongClickListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.storepanel);
		storeManager = new StoreRepository(this);
		firstTabButton = (Button) findViewById(R.id.first_tab_button);
		secondTabButton = (Button) findViewById(R.id.second_tab_button);
		firstTabButton.setOnClickListener(buttonClickListener);
		secondTabButton.setOnClickListener(buttonClickListener);

		backButton = (ImageButton) findViewById(R.id.backButton);
		clearButton = (ImageButton) findViewById(R.id.clearButton);
		backButton.setOnClickListener(buttonClickListener);
		// Made visible here, then shown or hidden by each refresh depending on whether the current
		// list has entries.
		clearButton.setVisibility(View.VISIBLE);
		clearButton.setOnClickListener(buttonClickListener);

		// favorites shown by default.
		initViews();
		showFavorites();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Keeps getIntent returning the latest intent when the activity is reused.
		setIntent(intent);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Since favoriteShown is already true after onCreate, this only changes the screen when
		// history was showing, switching back to favorites on every resume.
		showFavorites();
	}

	private void initViews() {
		favoritePanel = (LinearLayout) findViewById(R.id.favorite_panel);
		favoriteListView = (ListView) findViewById(R.id.favorite_list);
		favoriteEmptyView = (LinearLayout) findViewById(R.id.favorite_info_empty);

		favoriteListView.setOnItemClickListener(favoriteItemClickListener);
		favoriteListView.setOnItemLongClickListener(favoriteItemLongClickListener);
	}

	final void showFavorites() {
		if (!favoriteShown) {
			firstTabButton.setBackgroundResource(R.drawable.tabheader_selected);
			secondTabButton.setBackgroundResource(R.drawable.tabheader_background);

			// favoritePanel is null only before initViews has run; otherwise the panels are
			// swapped if favorites were hidden.
			if (favoritePanel == null) {
				initViews();
			} else {
				if (favoritePanel.getVisibility() == View.GONE) {
					favoritePanel.setVisibility(View.VISIBLE);

					if(historyPanel != null) historyPanel.setVisibility(View.GONE);
				}
			}

			// Refreshed before the flag is set, so every switch to favorites reloads the data.
			refreshFavorites();
			favoriteShown = true;
		}
	}

	final void refreshFavorites() {
		if (favoriteList != null || favoriteList.size() > 0) {
			favoriteList.clear();
		}

		// Repository results are copied into the existing list; a null result leaves it empty.
		List stored = storeManager.getStoredEntities();
		if (stored != null) {
			favoriteList.addAll(stored);
		}

		// Empty favorites hide the list and clear button and show the empty view, as after
		// ClearClickListener removes every stored entry.
		if (favoriteList == null || favoriteList.size() <= 0) {
			favoriteListView.setVisibility(View.GONE);
			clearButton.setVisibility(View.GONE);
			favoriteEmptyView.setVisibility(View.VISIBLE);
		} else {
			favoriteEmptyView.setVisibility(View.GONE);
			clearButton.setVisibility(View.VISIBLE);
			favoriteListView.setVisibility(View.VISIBLE);

			// Created on the first non-empty refresh and only notified later, since it wraps
			// favoriteList itself; favorites pass 0 where history passes 1.
			if (favoriteListView.getAdapter() == null) {
				listAdapter = new ViewHolderOwner(
						this, favoriteList, 
						0);
				favoriteListView.setAdapter(listAdapter);
			} else {
				listAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Needs historyListView and historyEmptyView, which ButtonClickListener binds on the first
	 * switch to history; the history listeners only call it after that.
	 */
	final void refreshHistory() {
		if (historyList != null || historyList.size() > 0) {
			historyList.clear();
		}

		List list = storeManager.getPendingEntities();
		if (list != null) {
			historyList.addAll(list);
		}

		if (historyList == null || historyList.size() <= 0) {
			historyListView.setVisibility(View.GONE);
			historyEmptyView.setVisibility(View.VISIBLE);
			clearButton.setVisibility(View.GONE);
		} else {
			historyEmptyView.setVisibility(View.GONE);
			clearButton.setVisibility(View.VISIBLE);
			historyListView.setVisibility(View.VISIBLE);

			// History keeps no adapter field, so the existing adapter is fetched back from the
			// list view and notified.
			if (historyListView.getAdapter() == null) {
				ViewHolderOwner adapter = new ViewHolderOwner(
						this, historyList, 
						1);
				historyListView.setAdapter(adapter);
			} else {
				ViewHolderOwner adapter = (ViewHolderOwner) historyListView.getAdapter();
				adapter.notifyDataSetChanged();
			}
		}
	}
}
