package standin;

import android.widget.ListView;

import com.calbedor.commonframework.module.ContentEntity;
import com.calbedor.etour.ECFSplash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README): the app started as its host does, from ECFSplash, with the server
 * stand-in as the JVM's HTTP proxy; prints what the first screen lists.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	@Test
	public void start() throws Exception {
		StubServer server = StubServer.start();
		server.useAsProxy();
		try {
			Host host = new Host();
			host.start(ECFSplash.class, null);
			ListView list = (ListView) host.follow().findViewById(com.calbedor.etour.R.id.listview);
			Host.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
			System.out.println("== 旅游笔记: " + (list.getAdapter().getCount() - 2) + " notes on the first page ==");
			for (int i = 1; i < list.getAdapter().getCount() - 1; i++) {
				ContentEntity note = (ContentEntity) list.getAdapter().getItem(i);
				System.out.println(note.getGuid() + "  " + note.getName() + "  -  " + note.getDescription());
			}
		} finally {
			server.stop();
		}
	}
}
