/*
 * Base screen for paged lists with a search header, a loading footer, an error view and a shared
 * bottom bar. onCreate wires the widgets and installs ListHandler, and subclasses supply loadData,
 * onLoadSuccess, onSearch and onRetry. ListScrollListener increments page and calls loadData when
 * the user stops at the list end, guarded by the loading and finished flags. ListHandler clears
 * loading and calls onLoadSuccess on a success message, and ItemClickListener maps tapped
 * positions to items, offset by the one header view.
 */
package com.calbedor.etour.view;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calbedor.commonframework.view.ECFViewActivity;
import com.calbedor.etour.R;
import com.calbedor.etour.view.ui.BottomViewPart;

import java.util.List;

import unnamed.EntityListAdapter;

/**
 * 本应用的列表界面类
 */
public abstract class ETourListActivity extends ECFViewActivity {
  protected boolean isLoadingMore = false;
  protected List items;
  /**
   * Page number passed to loadData; it starts at 1 and is incremented before each scroll-triggered
   * request.
   */
  protected int page = 1;
  protected EntityListAdapter adapter;
  protected ListView listView;
  private View headerView;
  private View footerView;
  protected EditText searchBox;
  private ImageButton searchButton;
  protected View loadingView;
  protected TextView footerText;
  /**
   * True while a load is in flight. It blocks further scroll-triggered requests until ListHandler
   * clears it on a success message.
   */
  protected boolean loading;
  /**
   * When true, scrolling to the end stops requesting pages.
   */
  protected boolean finished;
  private View emptyView;
  private TextView emptyText;
  private View retryButton;
  private BottomViewPart bottomBar;
  private AbsListView.OnScrollListener scrollListener = new ListScrollListener(this);
  /**
   * Kept current by ListScrollListener.onScroll: true when the last adapter item, counting the
   * footer, is on screen.
   */
  protected boolean atBottom;
  private AdapterView.OnItemClickListener itemClickListener = new ItemClickListener(this);
  private View.OnClickListener clickListener = new ListClickListener(this);

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.list_screen);
    // header
    LayoutInflater layoutInflater = this.getLayoutInflater();
    this.headerView = layoutInflater.inflate(R.layout.list_header, null);
    this.searchBox = ((EditText) this.headerView
        .findViewById(R.id.edittextSearch));
    this.searchButton = ((ImageButton) this.headerView
        .findViewById(R.id.imagebuttonSearch));
    this.searchButton.setOnClickListener(this.clickListener);
    this.footerText = ((TextView) this.headerView
        .findViewById(R.id.textviewListHeader));
    // footer
    this.footerView = layoutInflater.inflate(R.layout.list_loading_item, null);
    this.loadingView = this.footerView.findViewById(R.id.layoutLoading);
    this.listView = ((ListView) this.findViewById(R.id.listview));
    // The header takes position 0, which is why ItemClickListener subtracts one from each tapped
    // position.
    this.listView.addHeaderView(this.headerView);
    this.listView.addFooterView(this.footerView);
    this.listView.setOnItemClickListener(this.itemClickListener);
    this.listView.setOnScrollListener(this.scrollListener);
    this.emptyView = this.findViewById(R.id.layoutError);
    this.emptyText = ((TextView) this.emptyView
        .findViewById(R.id.textEmptyMessage));
    this.retryButton = this.emptyView.findViewById(R.id.btnRetry);
    this.retryButton.setOnClickListener(this.clickListener);
    // bottom bar
    this.bottomBar = new BottomViewPart(this);
    LinearLayout bottomContainer = (LinearLayout) findViewById(R.id.bottomBar);
    bottomContainer.removeAllViews();
    bottomContainer.addView(this.bottomBar.getRoot(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
    
    this.handler = new ListHandler(this);
  }

  protected final void showList() {
    this.listView.setVisibility(View.VISIBLE);
    this.emptyView.setVisibility(View.GONE);
  }

  /**
   * Swaps the list out for the error view and shows the given string resource in it.
   */
  protected final void showEmpty(int messageId) {
    this.listView.setVisibility(View.GONE);
    this.emptyView.setVisibility(View.VISIBLE);
    this.emptyText.setText(messageId);
  }

  protected abstract void onRetry();

  protected abstract void onSearch();

  protected abstract void loadData();

  protected abstract void onLoadSuccess();
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    switch (keyCode) {
    case KeyEvent.KEYCODE_MENU:
      // The menu key toggles the bottom bar's popup menu, and the event is still passed on to the
      // superclass.
      this.bottomBar.showMenu();
      break;
    }
    return super.onKeyDown(keyCode, event);
  }
  
  @Override
  protected void onPause() {
    super.onPause();
    // Closes the popup menu so it does not stay open after the screen is left.
    this.bottomBar.hideMenu();
  }
}
