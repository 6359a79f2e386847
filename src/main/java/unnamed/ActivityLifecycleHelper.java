/*
 * Keeps usage counts in a private preferences file as running long totals: launches, per-activity
 * resumes and time on screen, and named events. init must run first, because the instance methods
 * use the preferences it opens. The static resume and pause hooks hand their work to AgentTask
 * threads.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * 使用记录：启动次数、各界面的打开次数和停留时间、事件，保存在应用的"usage"偏好中，不上传
 */
public final class ActivityLifecycleHelper {
	static ActivityLifecycleHelper instance;
	private SharedPreferences prefs;

	private ActivityLifecycleHelper(Context context) {
		prefs = context.getSharedPreferences("usage", Context.MODE_PRIVATE);
	}

	public static void init(Activity activity) {
		instance = new ActivityLifecycleHelper(activity.getApplicationContext());
		instance.add("launch", 1);
	}

	/**
	 * 启动脚本同步
	 */
	public static void prepare(Activity activity) {
		new ScriptDownloadTask(activity.getApplicationContext()).execute();
	}

	public static void onResume(Activity activity) {
		new AgentTask(activity).start();
	}

	public static void onPause(Activity activity) {
		new AgentTask(activity, activity.getClass().getName()).start();
	}

	private synchronized void add(String key, long value) {
		// A read-modify-write, synchronized so that two threads adding to the same key cannot lose
		// an update.
		prefs.edit().putLong(key, prefs.getLong(key, 0) + value).commit();
	}

	void onResume(Context context) {
		String name = context.getClass().getName();
		add("resume:" + name, 1);
		prefs.edit().putLong("resumedAt:" + name, System.currentTimeMillis()).commit();
	}

	void onPause(Context context) {
		String name = context.getClass().getName();
		// A pause with no recorded resume reads 0 and adds nothing. Otherwise the time since the
		// last resume is added; for example, a resume at 1000 and a pause at 4000 add 3000
		// milliseconds.
		long resumedAt = prefs.getLong("resumedAt:" + name, 0);
		if (resumedAt > 0) {
			add("time:" + name, System.currentTimeMillis() - resumedAt);
		}
	}

	void onEvent(Context context, String eventId) {
		add("event:" + eventId, 1);
	}

	void onKVEvent(Context context, String category, String action, int value) {
		add("event:" + category + ":" + action, value);
	}
}
