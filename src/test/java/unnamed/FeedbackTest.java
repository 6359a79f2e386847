/*
 * Drives the feedback flow end to end through Host and the stub server. It opens the screen from
 * the bottom bar's menu popup and sends with and without the server refusing. It then sees a staff
 * reply as a dialog on reopening, and gets a notification for a later reply when the app starts
 * again from ECFSplash. Each screen is finished and synced before the next step, so the main
 * activity is back on top when its menu is clicked.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calbedor.etour.AppTestBase;
import com.calbedor.etour.ECFSplash;
import com.calbedor.etour.ETourMainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.Host;

/** Feedback from the bottom bar's menu, its statuses, and staff replies. */
public class FeedbackTest extends AppTestBase {
	@Test
	public void sendListAndGetReplies() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ETourMainActivity main = startApp();
		ReplyActivity reply = openFeedback(main);
		// Whitespace-only text adds no row, and the null status makes send skip its checks.
		send(reply, "  ", null);
		assertEquals(0, texts(reply, R.id.feedbackItemStatus).size());
		send(reply, "first", "已发送");
		send(reply, "second", "已发送");
		List<String> ids = server.feedbackIds();
		assertEquals(2, ids.size());
		// From here the server refuses posts, so the third post ends as 发送失败; the rows are listed
		// newest first.
		server.setRefuseFeedback(true);
		send(reply, "third", "发送失败");
		assertEquals("[third, second, first]", texts(reply, R.id.feedbackItemContent).toString());
		assertEquals("[发送失败, 已发送, 已发送]", texts(reply, R.id.feedbackItemStatus).toString());

		reply.finish();
		// sync destroys the finished screen and resumes the main activity, so its menu button can
		// be clicked again.
		host.sync();
		server.addStaffReply(ids.get(0), "thanks");
		ReplyActivity reopened = openFeedback(main);
		// The reply to the first post shows as a dialog titled 客服回复 once the screen reopens.
		// Confirming the dialog appends the reply to that post's row.
		Host.idleUntil(() -> latestDialog() != null && "客服回复".equals(shadowOf(latestDialog()).getTitle()));
		answer(AlertDialog.BUTTON_POSITIVE);
		assertTrue(texts(reopened, R.id.feedbackItemContent).contains("first\n回复：thanks"));

		reopened.finish();
		host.sync();
		server.addStaffReply(ids.get(1), "again");
		// A reply still pending when the app starts from ECFSplash is shown as a notification
		// whose content intent opens ReplyActivity.
		host.start(ECFSplash.class, null);
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Host.idleUntil(() -> !shadowOf(nm).getAllNotifications().isEmpty());
		Notification n = shadowOf(nm).getAllNotifications().get(0);
		assertEquals(ReplyActivity.class.getName(),
				shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	/** Opens the feedback screen from the bottom bar's menu. */
	private ReplyActivity openFeedback(ETourMainActivity main) throws Exception {
		main.findViewById(R.id.imageGlobalMenu).performClick();
		GridView grid = (GridView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.gridviewGlobalMenuItems);
		// The grid's first item must be the feedback entry. performItemClick with a null view
		// fires its listener, and follow then starts the activity that the click asked for.
		assertEquals("反馈", ((Map) grid.getAdapter().getItem(0)).get("itemText"));
		grid.performItemClick(null, 0, 0);
		return (ReplyActivity) host.follow();
	}

	/** Types and sends a text; with a status given, it shows first as 发送中, then as that. */
	private static void send(ReplyActivity reply, String text, String status) {
		((EditText) reply.findViewById(R.id.feedbackInput)).setText(text);
		reply.findViewById(R.id.feedbackSend).performClick();
		if (status != null) {
			// The row is checked before any idling, so the new entry and its 发送中 status must
			// already appear when the click returns.
			assertEquals(text, texts(reply, R.id.feedbackItemContent).get(0));
			assertEquals("发送中", texts(reply, R.id.feedbackItemStatus).get(0));
			Host.idleUntil(() -> status.equals(texts(reply, R.id.feedbackItemStatus).get(0)));
		}
	}

	private static List<String> texts(ReplyActivity reply, int id) {
		ListView list = (ListView) reply.findViewById(R.id.feedbackList);
		ListAdapter adapter = list.getAdapter();
		List<String> texts = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); i++)
			texts.add(((TextView) adapter.getView(i, null, list).findViewById(id)).getText().toString());
		return texts;
	}
}
