/*
 * Builds a conversation thread from a JSON array of messages, kept in array order, with the first
 * and last cached. timeKey is the first message's key. status becomes PureFail or PureSending only
 * when the thread holds exactly one message in that state, and stays Other otherwise. compareTo
 * sorts threads with the newest last message first.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class MessageThread implements Comparable {

	private String className = MessageThread.class.getSimpleName();
	public String timeKey;
	public List messages = new ArrayList();
	public ChatMessage firstMessage;
	public ChatMessage lastMessage;
	public ThreadStatus status = ThreadStatus.Other;

	public MessageThread(JSONArray threadArray) {

		for (int i = 0; i < threadArray.length(); i++) {

			try {
				// An element that throws JSONException is skipped, so messages can be shorter than
				// the array.
				ChatMessage message = new ChatMessage(
						threadArray.getJSONObject(i));
				messages.add(message);
			} catch (JSONException e) {

				e.printStackTrace();
			}

		}
		// For an empty or wholly unparsable array, firstMessage, lastMessage and timeKey stay
		// null.
		if (!messages.isEmpty()) {
			firstMessage = (ChatMessage) messages.get(0);
			lastMessage = (ChatMessage) messages.get(messages.size() - 1);
			timeKey = firstMessage.key;
			if (messages.size() == 1) {
				if (((ChatMessage) messages.get(0)).status == MessageStatus.Fail) {
					status = ThreadStatus.PureFail;
				} else if (((ChatMessage) messages.get(0)).status == MessageStatus.Sending) {
					status = ThreadStatus.PureSending;
				}
			}
		}
	}

	public ChatMessage getMessageAt(int atIndex) {
		// An out-of-range index gives null instead of throwing.
		if (atIndex < 0 || atIndex > messages.size() - 1)
			return null;

		return (ChatMessage) messages.get(atIndex);
	}

	@Override
	public int compareTo(Object another) {
		MessageThread anotherThread = (MessageThread) another;

		// Both threads must have a lastMessage; an empty thread throws NullPointerException here,
		// while a missing date compares as equal.
		Date lastDate = lastMessage.date;
		Date anotherDate = anotherThread.lastMessage.date;
		if (anotherDate == null || lastDate == null
				|| lastDate.equals(anotherDate))
			return 0;
		// Negative when this thread's last message is later, so a 10:05 thread sorts before a
		// 09:00 one.
		return lastDate.after(anotherDate) ? -1 : 1;
	}
}
