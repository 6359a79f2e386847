/*
 * Start-up screen that sets global configuration, runs a dot animation thread, and checks
 * connectivity before starting initialisation. On each resume it checks for a network; with none,
 * it shows an exit prompt. Otherwise a background thread probes a fixed remote address and posts
 * the result to the UI thread, which either shows an error prompt or starts InitThread with
 * splashHandler. proceed is cleared by the back key, and active is cleared by onDestroy.
 */
package com.calbedor.etour;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.calbedor.commonframework.util.InitThread;
import com.calbedor.commonframework.util.LogHelper;
import com.calbedor.commonframework.view.ECFBaseActivity;
import com.calbedor.tools.HttpUtility;
import com.calbedor.tools.android.AndroidLogger;

import unnamed.ActivityLifecycleHelper;
import unnamed.AppConfig;
import unnamed.Logger;
import unnamed.ReplyActivity;
import unnamed.WindowStyle;

public class ECFSplash extends ECFBaseActivity {

	boolean proceed = true;
	boolean active = true;
	private final int stateStart = 1;
	private final int stateNext = 2;
	private final int stateDone = 3;

	private Handler splashHandler = new SplashHandler(this);
	public Handler animationHandler = new SplashBlinkHandler(this);
	private Thread animationThread = new SplashProgressThread(this);

	/**
	 * Must match the number of dot views looked up in onCreate, because both the array size and
	 * the loop in resetDots use it.
	 */
	int dotCount = 6;
	ImageView[] progressDots;

	public final void resetDots() {
		for (int i = 0; i < dotCount; i++) {
			progressDots[i].setBackgroundResource(R.drawable.bg_progress_inscreen);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate because the base onCreate resolves the progress layout id from
		// AppConfig.packageName.
		AppConfig.packageName = this.getClass().getPackage().getName();
		LogHelper.debug = Logger.debug;
		AndroidLogger.debug = Logger.debug;
		super.onCreate(savedInstanceState);
		ActivityLifecycleHelper.init(this);
		ActivityLifecycleHelper.prepare(this);
		ReplyActivity.setup(this, WindowStyle.NotificationBar);
		setContentView(R.layout.splash);
		progressDots = new ImageView[dotCount];
		progressDots[0] = (ImageView) findViewById(R.id.ImageView_dot1);
		progressDots[1] = (ImageView) findViewById(R.id.ImageView_dot2);
		progressDots[2] = (ImageView) findViewById(R.id.ImageView_dot3);
		progressDots[3] = (ImageView) findViewById(R.id.ImageView_dot4);
		progressDots[4] = (ImageView) findViewById(R.id.ImageView_dot5);
		progressDots[5] = (ImageView) findViewById(R.id.ImageView_dot6);
		// Started only after every dot view is stored in progressDots.
		animationThread.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		active = false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// The key still goes on to default handling, so the activity can close as usual.
			proceed = false;
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 网络没有连接，显示提示
		if (!HttpUtility.isNetwork(this)) {
			new AlertDialog.Builder(this).setTitle(R.string.splash_notNetWork)
					.setMessage(R.string.splash_notNetWorkMessage)
					.setPositiveButton(R.string.setting_ok, new SplashExitListener(this)).create().show();
		} else {
			// 网络连接OK，在后台检查网络稳定性，结果回到界面线程处理
			new Thread() {
				@Override
				public void run() {
					final boolean netAble = HttpUtility.isNetCodeOk("http://wap.baidu.com");
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// 网络不稳定，显示提示
							if (!netAble) {
								new AlertDialog.Builder(ECFSplash.this).setTitle(R.string.splash_neterror)
										.setMessage(R.string.splash_neterrorMessage).setPositiveButton(R.string.setting_ok,
												new SplashExitClickListener(ECFSplash.this)).create().show();
							} else {
								InitThread splashThread = new InitThread(ECFSplash.this, splashHandler);
								splashThread.start();
							}
						}
					});
				}
			}.start();
		}
	}
}
