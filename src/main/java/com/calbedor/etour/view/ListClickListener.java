/*
 * Dispatches clicks on the list screen: the search image button calls onSearch, the retry button
 * in the error view calls onRetry, and any other view is ignored.
 */
package com.calbedor.etour.view;

import android.view.View;

import com.calbedor.etour.R;

final class ListClickListener implements View.OnClickListener {

  private ETourListActivity activity;

  ListClickListener(ETourListActivity context) {
    this.activity = context;
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
    case R.id.imagebuttonSearch:
      this.activity.onSearch();
      break;
    case R.id.btnRetry:
      this.activity.onRetry();
      break;
    default:
      break;
    }
  }
}
