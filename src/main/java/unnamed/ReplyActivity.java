/*
 * Shows the user's feedback threads, sends new feedback and polls the server for staff replies.
 * setup stores a window style, the application context and a handler in static fields;
 * checkReplies reads that context, so setup must run first. current tracks the feedback screen in
 * the foreground, so reply can show a dialog there rather than a notification. The list is rebuilt
 * from storage on create, after each send and when the postFeedbackFinished broadcast arrives.
 */
package unnamed;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 用户反馈界面：发送反馈，查看各反馈的状态和客服回复。
 */
public class ReplyActivity extends Activity {

	/**
	 * The ReplyActivity on screen (between onResume and onPause), else null.
	 */
	public static ReplyActivity current;

	/**
	 * These fields are set only by setup and shared by every instance and by the polling thread.
	 */
	private static WindowStyle style;
	private static Context appContext;
	private static ReplyHandler handler;

	private EditText input;
	private ListView list;

	/**
	 * Registered in onCreate and unregistered in onDestroy, so the list reloads on the broadcast
	 * while this screen exists, even while it is paused.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			reload();
		}
	};

	/**
	 * Keeps the style and starts one check for replies to sent feedback. Call on the UI thread.
	 */
	public static void setup(Activity activity, WindowStyle windowStyle) {
		style = windowStyle;
		appContext = activity.getApplicationContext();
		handler = new ReplyHandler();
		checkReplies();
	}

	/**
	 * Starts one check for replies to sent feedback; each new one is stored and handed to the
	 * handler.
	 */
	private static void checkReplies() {
		// Joins the keys of threads whose first message was sent; two such threads with keys a and
		// b give a,b, which is sent URL-encoded as a%2Cb.
		String ids = "";
		List threads = FeedbackStorage.getThreads(appContext);
		for (int i = 0; i < threads.size(); i++) {
			MessageThread thread = (MessageThread) threads.get(i);
			if (thread.firstMessage.status == MessageStatus.OK)
				ids += (ids.length() == 0 ? "" : ",") + thread.timeKey;
		}
		// With no sent feedback there is nothing to ask about, so no thread starts.
		if (ids.length() == 0)
			return;
		final String feedbackIds = ids;
		new Thread() {
			@Override
			public void run() {
				try {
					JSONObject response = new JSONObject(FeedbackApi.get(
							"http://feedback.whalecloud.com/feedback/replies?feedback_id="
									+ URLEncoder.encode(feedbackIds, "UTF-8")));
					// An answer without an ok status ends the check with nothing stored.
					if (!JsonUtils.isSuccess(response))
						return;
					JSONArray replies = response.getJSONArray("replies");
					for (int i = 0; i < replies.length(); i++) {
						JSONObject reply = replies.getJSONObject(i);
						// Only replies new to their thread are stored and shown.
						if (FeedbackStorage.addReply(appContext, reply)) {
							// The reply text travels to the handler in the message's data bundle,
							// under newReplyContent.
							Message msg = handler.obtainMessage();
							Bundle data = new Bundle();
							data.putString("newReplyContent",
									reply.optString("content"));
							msg.setData(data);
							handler.sendMessage(msg);
						}
					}
				} catch (Exception e) {
					// No reply this time; the next start or opening checks again.
				}
			}
		}.start();
	}

	public static void open(Context context) {
		Intent intent = new Intent(context, ReplyActivity.class);
		// Starting an activity from a context that is not an activity needs a new task, hence the
		// flag.
		if (!(context instanceof Activity))
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * A dialog on the shown ReplyActivity, otherwise a notification that opens it.
	 */
	public static void reply(String content) {
		if (current != null) {
			AlertDialog dialog = new AlertDialog.Builder(current)
					.setTitle("客服回复").setMessage(content)
					.setPositiveButton("确定", null)
					.setNegativeButton("取消", null).create();
			dialog.show();
			// The buttons are fetched after show, because the dialog builds them only when shown;
			// the custom listeners then replace the buttons' default dismiss.
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(
					new DialogOkListener(dialog));
			dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(
					new DialogCancelListener(dialog));
		} else if (style == WindowStyle.NotificationBar && appContext != null) {
			// Reached only in notification-bar style after setup; in any other style with no
			// visible screen, nothing is shown. The fixed notification id 1 makes each new reply
			// replace the previous notification.
			Intent intent = new Intent(appContext, ReplyActivity.class)
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Notification notification = new Notification.Builder(appContext)
					.setSmallIcon(R.drawable.arrow_right)
					.setContentTitle("客服回复").setContentText(content)
					.setAutoCancel(true)
					.setContentIntent(PendingIntent.getActivity(appContext, 0,
							intent, 0)).build();
			((NotificationManager) appContext
					.getSystemService(Context.NOTIFICATION_SERVICE)).notify(1,
					notification);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);
		input = (EditText) findViewById(R.id.feedbackInput);
		list = (ListView) findViewById(R.id.feedbackList);
		findViewById(R.id.feedbackSend).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						send();
					}
				});
		registerReceiver(receiver, new IntentFilter("postFeedbackFinished"));
		reload();
		// Checks for replies again each time this screen is created, in addition to the check that
		// setup starts.
		checkReplies();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Set in onResume and cleared in onPause, so reply only targets a screen the user can see.
		current = this;
	}

	@Override
	protected void onPause() {
		super.onPause();
		current = null;
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	private void send() {
		String text = input.getText().toString().trim();
		// Empty or whitespace-only input sends nothing.
		if (text.length() == 0)
			return;
		// A send at millisecond 1000 gets an id such as 1000-1a2b3c4d: the time, a dash, then the
		// first eight characters of a random UUID.
		JSONObject json = new JSONObject();
		try {
			// A time prefix keeps newer ids sorting after older ones.
			json.put("feedback_id", System.currentTimeMillis() + "-"
					+ UUID.randomUUID().toString().substring(0, 8));
			json.put("type", "new_feedback");
			json.put("content", text);
			json.put("datetime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
					.format(new Date()));
		} catch (Exception e) {
			return;
		}
		// The message is saved as sending and the list reloaded before the post starts, so the new
		// entry appears at once.
		FeedbackPostThread thread = new FeedbackPostThread(json, this);
		FeedbackStorage.saveSending(this, json);
		input.setText("");
		reload();
		thread.start();
	}

	/**
	 * Shows the stored threads, newest first.
	 */
	void reload() {
		List threads = FeedbackStorage.getThreads(this);
		// Collections.sort is stable, so threads that tie under their own ordering keep the
		// descending order from storage.
		Collections.sort(threads);
		List rows = new ArrayList();
		for (int i = 0; i < threads.size(); i++) {
			MessageThread thread = (MessageThread) threads.get(i);
			Map row = new HashMap();
			String content = thread.firstMessage.content;
			// When the latest message is a staff reply, it shows under the feedback text on a new
			// line.
			if (thread.lastMessage.phase == ChatPhase.DevReply)
				content += "\n回复：" + thread.lastMessage.content;
			row.put("content", content);
			// Threads that are only sending, or that only failed, get their own label; every other
			// status shows as sent.
			row.put("status",
					thread.status == ThreadStatus.PureSending ? "发送中"
							: thread.status == ThreadStatus.PureFail ? "发送失败"
									: "已发送");
			rows.add(row);
		}
		// A new adapter replaces the whole list each time rather than updating single rows.
		list.setAdapter(new SimpleAdapter(this, rows, R.layout.feedback_item,
				new String[] { "content", "status" }, new int[] {
						R.id.feedbackItemContent, R.id.feedbackItemStatus }));
	}
}
