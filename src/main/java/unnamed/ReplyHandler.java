/*
 * Hands the newReplyContent string from each message's data bundle to ReplyActivity.reply on this
 * handler's thread.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

final class ReplyHandler extends Handler {
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Bundle bundle = msg.getData();
		final String content = bundle.getString("newReplyContent");
		ReplyActivity.reply(content);
	}
}
