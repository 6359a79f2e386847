/*
 * Keeps feedback threads in a private preferences file, one JSON array string per feedback_id. The
 * methods that touch the file are static synchronized, so a reply check on a worker thread and a
 * send on the UI thread cannot interleave a read and a write. save writes a one-element array
 * under the json's feedback_id, addReply appends staff replies to an array already stored, and
 * getThreads turns each stored array into a thread object.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 反馈的本地存储：SharedPreferences "feedback"，每个反馈以feedback_id为键，
 * 值为JSONArray字符串：先是用户的反馈，其后是客服回复。
 */
final class FeedbackStorage {

	private static SharedPreferences prefs(Context context, String name) {
		return context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/**
	 * Takes the preferences file name from the caller; every other method uses the feedback file.
	 */
	static synchronized void removeItem(Context context, String name,
			String feedbackId) {
		prefs(context, name).edit().remove(feedbackId).commit();
	}

	// The json carries its own status, so the three saves write alike.
	static void saveSending(Context context, JSONObject json) {
		save(context, json);
	}

	static void saveSent(Context context, JSONObject json) {
		save(context, json);
	}

	static void saveFailed(Context context, JSONObject json) {
		save(context, json);
	}

	private static synchronized void save(Context context, JSONObject json) {
		prefs(context, "feedback").edit()
				.putString(JsonUtils.getString(json, "feedback_id"),
						new JSONArray().put(json).toString()).commit();
	}

	/**
	 * All threads, by feedback_id descending, so that threads of the same second keep the newer
	 * id first after a stable sort.
	 */
	static synchronized List getThreads(Context context) {
		// A reversed TreeMap orders the keys descending as strings, so with time-prefixed ids, key
		// 2000-x comes before key 1000-y.
		Map all = new TreeMap(Collections.reverseOrder());
		all.putAll(prefs(context, "feedback").getAll());
		List threads = new ArrayList();
		for (Iterator it = all.values().iterator(); it.hasNext();) {
			try {
				MessageThread thread = new MessageThread(new JSONArray(
						(String) it.next()));
				// Threads with no first message are skipped, and an entry that will not parse is
				// logged and skipped rather than ending the listing.
				if (thread.firstMessage != null)
					threads.add(thread);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return threads;
	}

	/**
	 * Appends a staff reply to its stored thread; false when the thread is unknown or already has
	 * this reply_id.
	 */
	static synchronized boolean addReply(Context context, JSONObject reply) {
		SharedPreferences prefs = prefs(context, "feedback");
		String feedbackId = JsonUtils.getString(reply, "feedback_id");
		String replyId = JsonUtils.getString(reply, "reply_id");
		// With no feedback_id, no stored thread for it, or no reply_id, nothing is written.
		String stored = feedbackId == null ? null : prefs.getString(
				feedbackId, null);
		if (stored == null || replyId == null)
			return false;
		try {
			JSONArray thread = new JSONArray(stored);
			// The linear scan makes a repeated reply_id a no-op, so polling the same replies again
			// adds no duplicates.
			for (int i = 0; i < thread.length(); i++) {
				if (replyId.equals(thread.getJSONObject(i).optString(
						"reply_id")))
					return false;
			}
			// Only the listed fields are copied, so the stored item is typed as a staff reply and
			// marked OK whatever other fields the server sent.
			JSONObject item = new JSONObject();
			item.put("reply_id", replyId);
			item.put("feedback_id", feedbackId);
			item.put("type", "dev_reply");
			item.put("content", reply.optString("content"));
			item.put("datetime", reply.optString("datetime"));
			JsonUtils.markSent(item);
			prefs.edit().putString(feedbackId, thread.put(item).toString())
					.commit();
			return true;
		} catch (JSONException e) {
			return false;
		}
	}
}
