/*
 * Main paged list of remote content, built on ETourListActivity. The first page is requested
 * through extras set in loadContent and fetched by the inherited onResume. Later pages go through
 * loadData, using the page URL carried by the first entity of the previous batch. Each batch is
 * cached under a name made of a fixed prefix plus the page number, added to the shown list, and
 * spoken through showEntityMessages. Creation also starts an update check that is cancelled on
 * destroy, and the back key asks for confirmation before exiting.
 */
package com.calbedor.etour;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.calbedor.commonframework.module.ContentEntity;
import com.calbedor.etour.view.ETourListActivity;
import com.calbedor.tools.android.CheckUpdateThread;

import java.util.List;

import unnamed.AppConfig;
import unnamed.ContentXmlHandler;
import unnamed.DataProvider;
import unnamed.EntityListAdapter;

public class ETourMainActivity extends ETourListActivity {
	private String cacheKeyPrefix = null;
	private String nextPageUri;

	@Override
	protected final void loadContent() {
		getIntent().putExtra("resoucesuri", "http://lvyou.baidu.com/search/notes");
		// On page 2 the cache name is AppConfig.dataFilePrefix followed by "ETourArrayData2".
		getIntent().putExtra("resoucesxmlfilename", cacheKeyPrefix + page);
		getIntent().putExtra("resoucesxmlfilenameforceexpire", false);
		// Only the progress dialog is shown here; the base onResume calls loadResources right
		// after this method.
		showDialog(1);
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
			// The URL of the next page comes from the first entity of each batch; a null or empty
			// value marks the list finished and hides the loading footer.
			nextPageUri = ((ContentEntity) entities.get(0)).getPageUrl();

			if (nextPageUri == null || nextPageUri.equals("")) {
				finished = true;
				loadingView.setVisibility(View.GONE);
			}
				// The first batch becomes items itself and gets a new adapter; later batches are
				// appended to it and the adapter is notified.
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
		} else
			Toast.makeText(this, R.string.err_nodata, 2).show();
	}

	@Override
	protected final void onSearch() {
		String key = searchBox.getText().toString();
		if (key != null && !key.equals("")) {
			Intent intent = new Intent(ETourMainActivity.this, SearchActivity.class);
			intent.putExtra("searchVal", key);
			startActivity(intent);
		}
	}

	@Override
	protected final void onRetry() {
		// A failed next-page load repeats loadData; otherwise the first request is rebuilt and
		// started directly, because onResume will not run it again.
		if (isLoadingMore)
			loadData();
		else {
			loadContent();
			loadResources();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		dataProvider = new DataProvider(new ContentXmlHandler());
		// Must be set before onResume's loadContent uses it to name the cache file.
		cacheKeyPrefix = AppConfig.dataFilePrefix + "ETourArrayData";
		// 默认会启动校验更新
		updateThread = new CheckUpdateThread(this, AppConfig.updateCheckUrl, AppConfig.updateAppName,
				AppConfig.updateSavePath);
		updateThread.setCheckUpdateListener(new MessageSender(this));
		updateThread.start();
	}

	private CheckUpdateThread updateThread;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (updateThread != null)
			updateThread.cancel();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back always opens the exit prompt and returns true, so default handling never closes
			// the activity from this key.
			new AlertDialog.Builder(this).setTitle("退出").setMessage(R.string.exit_ask)
					.setPositiveButton(R.string.setting_ok, new MainExitListener(this))
					.setNegativeButton(R.string.setting_no, new MainDismissListener(this)).create().show();
			handled = true;
			break;
		default:
			handled = super.onKeyDown(keyCode, event);
			break;
		}
		return handled;
	}
}
