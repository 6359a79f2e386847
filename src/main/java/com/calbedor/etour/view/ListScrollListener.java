/*
 * Drives paging of the list screen. onScroll records whether the end of the list is visible, and
 * onScrollStateChanged, once scrolling stops there, marks a load in progress, advances page and
 * calls loadData.
 */
package com.calbedor.etour.view;

import android.widget.AbsListView;

final class ListScrollListener implements AbsListView.OnScrollListener {

  private ETourListActivity activity;

  ListScrollListener(ETourListActivity context) {
    this.activity = context;
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem,
      int visibleItemCount, int totalItemCount) {
    // The counts include the header and footer. With first 5, visible 6 and total 11, the footer
    // is on screen and atBottom is set.
    if (firstVisibleItem + visibleItemCount == totalItemCount) {
      this.activity.atBottom = true;
    } else {
      this.activity.atBottom = false;
    }
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
    // 滚动到底部时加载下一页
    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
        && this.activity.atBottom
        && view.getLastVisiblePosition() == view.getCount() - 1
        && !this.activity.loading && !this.activity.finished) {
      this.activity.loading = true;
      this.activity.isLoadingMore = true;
      this.activity.page++;
      this.activity.loadData();
    }
  }
}
