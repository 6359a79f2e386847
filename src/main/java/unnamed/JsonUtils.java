/*
 * Sets a message's status to one of three fixed strings, reads fields with json null treated as
 * absent, and checks server answers for an ok status.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 反馈json的状态标记与读取
 */
final class JsonUtils {

	static void markSending(JSONObject json) {
		mark(json, "sending");
	}

	static void markSent(JSONObject json) {
		mark(json, "ok");
	}

	static void markFailed(JSONObject json) {
		mark(json, "fail");
	}

	private static void mark(JSONObject json, String status) {
		try {
			json.put("status", status);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Null when the key is absent or holds json null.
	 */
	static String getString(JSONObject json, String key) {
		// optString alone gives an empty string for a missing key; the isNull check is what makes
		// the result null.
		return json.isNull(key) ? null : json.optString(key);
	}

	/**
	 * 服务器回应非空且status为ok
	 */
	static boolean isSuccess(JSONObject response) {
		return response != null && "ok".equals(response.optString("status"));
	}
}
