/*
 * Detail screen for one StoreEntity passed in the "detailEntity" extra. On the first resume,
 * loadContent records the entry through StoreRepository, sets the title, and writes the extras
 * that the inherited loader reads. handleLoadResult then takes the first info item of the fetched
 * result and shows its content in a WebView, either as a URL or as text converted to HTML. The
 * static helpers take the activity as a parameter and act on its package-visible fields. The menu
 * key toggles a side menu, and showError swaps the WebView for an error view with a retry control.
 */
package com.calbedor.etour;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.calbedor.commonframework.module.DetailInfoEntity;
import com.calbedor.commonframework.module.InfoEntity;
import com.calbedor.commonframework.view.ECFViewActivity;
import com.calbedor.etour.module.entity.StoreEntity;
import com.calbedor.etour.view.ui.GMYMenu;
import com.calbedor.tools.HtmlHelper;
import com.calbedor.tools.HttpUtility;
import com.calbedor.tools.android.SharePreferenceHelper;

import java.util.List;

import unnamed.AppConfig;
import unnamed.DataProvider;
import unnamed.Logger;
import unnamed.NetworkDataSource;
import unnamed.StoreRepository;

/**
 * 内容详细信息活动
 */
public class DetailInfoActivity extends ECFViewActivity {
	/**
	 * Set by markNeedsRefresh; the next onResume reloads the web content once and clears the flag.
	 */
	boolean needsRefresh = false;
	private GMYMenu menu;
	private View menuAnchor;
	WebView webView;
	private TextView titleView;
	private Button leftButton;
	private Button rightButton;
	View errorView;
	private TextView errorText;
	private View retryView;
	StoreRepository storeDatabase;
	/**
	 * Parallel to menuTitles: the icon at each index belongs with the title at the same index
	 * (share, about, settings, exit).
	 */
	int[] menuIcons = { R.drawable.sidemenu_icon_link, R.drawable.icon_help, R.drawable.sidemenu_icon_setting,
			R.drawable.icon_24 };
	private String[] menuTitles = { "分享", "关于", "设置", "退出" };
	private View.OnClickListener buttonClickListener = new DetailClickListener(this);
	private AdapterView.OnItemClickListener menuItemClickListener = new DetailItemClickListener(this);
	InfoEntity infoEntity;
	/**
	 *  内容的地址
	 */
	String url;
	/**
	 *  内容对象
	 */
	StoreEntity store;
	/**
	 * Result of StoreRepository.isStored for the current URI, passed into the StoreEntity that is
	 * queued.
	 */
	private int storeId;

	/**
	 * 询问是否收藏当前内容
	 */
	static void confirmStore(DetailInfoActivity activity) {
		// Reads the store's name for the prompt, so store must already have been set by
		// loadContent.
		String message = "收藏 " + activity.store.getName() + " ？";
		new AlertDialog.Builder(activity).setTitle(R.string.detail_store).setMessage(message)
				.setPositiveButton(R.string.setting_ok, new FavoriteClickListener(activity))
				.setNegativeButton(R.string.setting_no, new DialogDismissListener(activity)).create().show();
	}

	/**
	 * 分享当前内容的名称和地址
	 */
	static void shareContent(DetailInfoActivity activity) {
		String name = activity.store.getName();
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.share_subject));
		// The shared text is the name and the URI on separate lines, and the name is also the
		// chooser title.
		intent.putExtra(Intent.EXTRA_TEXT, name + "\n" + activity.store.getUri());
		activity.startActivity(Intent.createChooser(intent, name));
	}

	static void markNeedsRefresh(DetailInfoActivity activity) {
		activity.needsRefresh = true;
	}

	/**
	 * 处理加载完成的数据
	 */
	static void handleLoadResult(DetailInfoActivity activity) {
		// Only the first entity and its first info item are used. An empty list, a null entity or
		// an empty info list shows a toast and closes the screen.
		List list = activity.dataProvider.getEntities();
		if (list != null && list.size() > 0) {
			activity.webView.setVisibility(View.VISIBLE);
			activity.errorView.setVisibility(View.GONE);
			DetailInfoEntity entity = (DetailInfoEntity) list.get(0);
			if (entity != null && entity.getInfoList().size() > 0) {
				activity.infoEntity = (InfoEntity) entity.getInfoList().get(0);
				activity.showMessage(activity.infoEntity.getTitle());
				// The info item's content becomes url, which loadWebContent treats either as an
				// address or as raw text.
				activity.url = activity.infoEntity.getContent();
				activity.loadWebContent();
			} else {
				Toast.makeText(activity, R.string.err_nodata, 2).show();
				activity.finish();
			}
		} else {
			Toast.makeText(activity, R.string.err_nodata, 2).show();
			activity.finish();
		}
	}

	/**
	 * 加载Web内容
	 */
	final void loadWebContent() {
		// 获得字体样式
		String fontstyle = SharePreferenceHelper.getString(this, "com.calbedor.etour_preferences", "fontstyle", "#FFFFFFFF");
		// The saved fontstyle value becomes the background colour, opaque white when unset;
		// Color.parseColor throws on a string it cannot parse.
		webView.setBackgroundColor(Color.parseColor(fontstyle));
		// Content that HttpUtility accepts as a URL is loaded directly; anything else is converted
		// by HtmlHelper and loaded with no base URL as UTF-8.
		if (HttpUtility.isUrl(url))
			webView.loadUrl(url);
		else {
			String h = HtmlHelper.toHtml(url);
			webView.loadDataWithBaseURL(null, h, "text/html", "utf-8", null);
		}
	}

	@Override
	protected final void loadContent() {
		Bundle b = getIntent().getExtras();
		// Both the extras and the entity are dereferenced without checks, so a missing entity
		// throws here.
		store = (StoreEntity) b.get("detailEntity");

		String uri = store.getUri();
		String id = store.getId();
		String name = store.getName();
		int type = store.getSourceType();

		storeId = storeDatabase.isStored(uri);

		StoreEntity storeEntity = new StoreEntity(id, name, uri, storeId, type);
		storeDatabase.queueEntity(storeEntity);
		titleView.setText(name);
		// loadResources reads these extras right after this method returns from the base onResume.
		// The cache file name ends with the store id, and cached data is not forced to expire.
		getIntent().putExtra("resoucesuri", uri);
		getIntent().putExtra("resoucesxmlfilename", AppConfig.dataFilePrefix + "ETourDetailData" + id);
		getIntent().putExtra("resoucesxmlfilenameforceexpire", false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.infodetail);
		// Created here because loadContent, which runs later from onResume, needs it.
		storeDatabase = new StoreRepository(this);

		dataProvider = new DataProvider(new NetworkDataSource());
		titleView = (TextView) findViewById(R.id.TextView_title);
		leftButton = (Button) findViewById(R.id.Button_back);
		leftButton.setOnClickListener(buttonClickListener);
		rightButton = (Button) findViewById(R.id.Button_right);
		rightButton.setOnClickListener(buttonClickListener);

		menuAnchor = findViewById(R.id.HC_menu);
		webView = (WebView) findViewById(R.id.WebView_detail);
		WebSettings webSettings = webView.getSettings();
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setSupportZoom(false);
		// 设置默认的编码
		webSettings.setDefaultTextEncodingName("utf-8");

		// 设置是否支持js
		webSettings.setJavaScriptEnabled(true);
		webView.setWebChromeClient(new WebProgressClient(this));

		errorView = findViewById(R.id.LinearLayout_loadingerror);
		errorText = (TextView) errorView.findViewById(R.id.TextView_message);
		retryView = errorView.findViewById(R.id.TextView_retry);
		retryView.setOnClickListener(buttonClickListener);

		menu = new GMYMenu(this, menuIcons, menuTitles, menuItemClickListener);
		menu.setView(menuAnchor);
		menu.setOutsideTouchable(true);

		// Must follow super.onCreate, which resolves the progress layout. Showing dialog 1 also
		// fills progressDialog, so the next line can use it.
		showDialog(1);
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(true);
		// The handler must exist before onResume starts the loader, which receives it.
		handler = new DetailHandler(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_MENU:
			Logger.log("BottomViewPart", "showMenu");
			if (menu.isShowing())
				menu.dismiss();
			else
				menu.show();
			break;
		}
		// The menu key is not consumed; the result of the default handling is still returned.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		menu.dismiss();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// needsRefresh is false on the first resume, so only the inherited load runs then.
		if (needsRefresh) {
			needsRefresh = false;
			loadWebContent();
		}
	}

	protected final void showError(int errorText) {
		// dismissDialog is called only while the progress dialog is visible.
		if (progressDialog.isShowing())
			dismissDialog(1);
		webView.setVisibility(View.GONE);
		errorView.setVisibility(View.VISIBLE);
		this.errorText.setText(errorText);
	}

	/**
	 * Rebuilds the same extras as loadContent from the current store and starts the loader
	 * directly, without going through needsLoad.
	 */
	protected final void refresh() {
		getIntent().putExtra("resoucesuri", store.getUri());
		getIntent().putExtra("resoucesxmlfilename", AppConfig.dataFilePrefix + "ETourDetailData" + store.getId());
		getIntent().putExtra("resoucesxmlfilenameforceexpire", false);
		showDialog(1);
		progressDialog.setCanceledOnTouchOutside(true);
		loadResources();
	}
}
