/*
 * Tests MessageThread's status and ordering using small JSON messages. Also tests
 * FeedbackPostThread's outcome against the stub server, first while it runs and then after it is
 * stopped. post calls the thread's run method directly on the test thread, so both the broadcast
 * and the stored preference are in place when it returns.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.calbedor.etour.AppTestBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The rules feedback rests on: thread status and order, and a post's outcome. */
public class FeedbackRulesTest extends AppTestBase {
	@Test
	public void threadStatusAndOrder() throws Exception {
		// A thread of one new_feedback message takes its status from that message: "fail" gives
		// PureFail, "sending" gives PureSending and "ok" gives Other. Adding a dev_reply makes the
		// thread Other even after a failed post.
		assertEquals(ThreadStatus.PureFail, thread(msg("new_feedback", "fail", "09:00")).status);
		assertEquals(ThreadStatus.PureSending, thread(msg("new_feedback", "sending", "09:00")).status);
		assertEquals(ThreadStatus.Other, thread(msg("new_feedback", "ok", "09:00")).status);
		assertEquals(ThreadStatus.Other,
				thread(msg("new_feedback", "fail", "09:00"), msg("dev_reply", "ok", "11:00")).status);
		MessageThread replied = thread(msg("new_feedback", "ok", "09:00"), msg("dev_reply", "ok", "11:00"));
		MessageThread newer = thread(msg("new_feedback", "ok", "10:00"));
		MessageThread undated = thread(msg("new_feedback", "ok", null));
		List<MessageThread> threads = new ArrayList<>(Arrays.asList(newer, replied));
		// Sorting puts the replied thread, posted at 09:00 and answered at 11:00, ahead of the
		// thread posted at 10:00.
		Collections.sort(threads);
		assertEquals(Arrays.asList(replied, newer), threads);
		// The thread without a datetime compares as equal to the dated one in both directions, so
		// it gets no order against it.
		assertEquals(0, undated.compareTo(replied));
		assertEquals(0, replied.compareTo(undated));
	}

	@Test
	public void postOutcomeIsStoredAndBroadcast() throws Exception {
		assertEquals("succeed ok", post("a"));
		server.stop();
		assertEquals("fail fail", post("b"));
	}

	private static JSONObject msg(String type, String status, String time) throws Exception {
		// When time is null, put receives a null value, which in org.json removes the key, so the
		// message has no datetime field at all.
		return new JSONObject().put("type", type).put("feedback_id", "f").put("reply_id", "r")
				.put("content", "c").put("status", status)
				.put("datetime", time == null ? null : "2024-05-01 " + time + ":00");
	}

	private static MessageThread thread(JSONObject... messages) {
		return new MessageThread(new JSONArray(Arrays.asList(messages)));
	}

	/** Posts a feedback; returns the broadcast outcome and the stored status. */
	private static String post(String id) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		new FeedbackPostThread(new JSONObject().put("feedback_id", id).put("type", "new_feedback")
				.put("content", "x"), app).run();
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		// Only the latest broadcast is checked. The stored status is read from the "feedback"
		// preferences, where the id maps to a JSON array whose first entry holds the status.
		Intent last = sent.get(sent.size() - 1);
		assertEquals("postFeedbackFinished", last.getAction());
		assertEquals(id, last.getStringExtra("feedback_id"));
		JSONArray stored = new JSONArray(app.getSharedPreferences("feedback", 0).getString(id, null));
		return last.getStringExtra("PostFeedbackBroadcast") + " " + stored.getJSONObject(0).getString("status");
	}
}
