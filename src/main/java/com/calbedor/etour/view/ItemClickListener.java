/*
 * Opens the detail screen for a tapped list row. It converts the list position to an item index
 * and wraps the item's guid, name and resource URL in a StoreEntity sent as the detailEntity
 * extra. Rows without an item show an error toast instead.
 */
package com.calbedor.etour.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.calbedor.commonframework.module.ContentEntity;
import com.calbedor.etour.DetailInfoActivity;
import com.calbedor.etour.R;
import com.calbedor.etour.module.entity.StoreEntity;

import unnamed.Logger;

final class ItemClickListener implements AdapterView.OnItemClickListener {

  private ETourListActivity activity;

  ItemClickListener(ETourListActivity context) {
    this.activity = context;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position,
      long id) {
    Logger.log(this.activity.simpleName, "position=" + position);
    // 列表首项为头部视图
    int pos = position - 1;
    // Position 0 is the header and the last position is the footer. With 3 items, positions 1 to 3
    // map to indexes 0 to 2, while positions 0 and 4 fall outside and show the toast.
    if (pos >= 0 && pos <= this.activity.items.size() - 1) {
      ContentEntity item = (ContentEntity) this.activity.items.get(pos);
      Intent intent = new Intent(this.activity, DetailInfoActivity.class);
      StoreEntity store = new StoreEntity(item.getGuid(), item.getName(),
          item.getResourcesUrl(), 0, 1);
      intent.putExtra("detailEntity", store);
      this.activity.startActivity(intent);
    } else {
      Toast.makeText(this.activity, R.string.error_noDataResource, 2).show();
    }
  }
}
