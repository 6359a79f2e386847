/*
 * Builds one feedback message from its stored json. It maps the type and status strings to enums
 * and parses the optional datetime.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一条反馈消息：用户的反馈或客服的回复
 */
public class ChatMessage {

	public String key;
	public Date date;
	public MessageStatus status;
	public String content;
	public ChatPhase phase;

	public ChatMessage(JSONObject json) throws JSONException {
		String type = json.optString("type");
		// Any other type, including a missing one, becomes a user reply.
		phase = "new_feedback".equals(type) ? ChatPhase.Starting
				: "dev_reply".equals(type) ? ChatPhase.DevReply
						: ChatPhase.UserReply;
		// Staff replies are keyed by reply_id, the user's messages by feedback_id.
		key = JsonUtils.getString(json,
				phase == ChatPhase.DevReply ? "reply_id" : "feedback_id");
		// getString throws when content is absent, so such json fails the whole constructor.
		content = json.getString("content");
		String s = json.optString("status");
		// A missing or unknown status counts as OK.
		status = "sending".equals(s) ? MessageStatus.Sending
				: "fail".equals(s) ? MessageStatus.Fail : MessageStatus.OK;
		String datetime = JsonUtils.getString(json, "datetime");
		if (datetime != null) {
			try {
				date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
						.parse(datetime);
			} catch (ParseException e) {
				// An unreadable date stays null, which compares as equal.
			}
		}
	}
}
