/*
 * Posts one feedback JSON object on a background thread and reports the outcome by broadcast. The
 * constructor marks the object as sending. run posts it only when its type is new_feedback, then
 * removes the stored copy under its feedback_id. It then marks and saves the object as sent or
 * failed, depending on JsonUtils.isSuccess of the parsed reply. A broadcast with action
 * postFeedbackFinished carries the result and the feedback_id.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

/**
 * desc: 反馈详情post线程
 */
public final class FeedbackPostThread extends Thread {

	private static String threadName = "PostFeedbackThread";

	private Context context;

	private JSONObject feedbackJson;

	/**
	 * @param json
	 *            提交的反馈的json对象
	 * @param context
	 *            运行的上下文对象
	 */
	public FeedbackPostThread(JSONObject json, Context context) {
		JsonUtils.markSending(json);
		this.feedbackJson = json;
		this.context = context;
	}

	@Override
	public void run() {
		Intent feedbackBroadcastIntent = new Intent().setAction(
				"postFeedbackFinished");
		// Stays null when the type is not new_feedback, or when the post or the JSON parse throws.
		JSONObject responseJson = null;
		try {
			if ("new_feedback".equals(feedbackJson.optString("type"))) {
				String response = FeedbackApi.post(feedbackJson,
						"http://feedback.whalecloud.com/feedback/feedbacks",
						"feedback");
				feedbackBroadcastIntent.putExtra("type",
						"feedback");
				responseJson = new JSONObject(response);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		String feedbackId = JsonUtils.getString(feedbackJson,
				"feedback_id");
		FeedbackStorage.removeItem(context, "feedback", feedbackId);
		if (JsonUtils.isSuccess(responseJson)) {
			JsonUtils.markSent(feedbackJson);
			FeedbackStorage.saveSent(context, feedbackJson);
			feedbackBroadcastIntent.putExtra(
					"PostFeedbackBroadcast", "succeed");
		} else {
			JsonUtils.markFailed(feedbackJson);
			FeedbackStorage.saveFailed(context, feedbackJson);
			feedbackBroadcastIntent.putExtra(
					"PostFeedbackBroadcast", "fail");
		}
		feedbackBroadcastIntent.putExtra("feedback_id", feedbackId);
		context.sendBroadcast(feedbackBroadcastIntent);
	}
}
