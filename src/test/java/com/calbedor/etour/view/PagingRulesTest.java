/*
 * Tests two paging rules. The XML handler stamps each item with the nextpage address read before
 * it. The list screen's scroll listener requests one page at a time and none after the last page.
 */
package com.calbedor.etour.view;

import static com.calbedor.etour.NotesListTest.scrollToEnd;
import static org.junit.Assert.*;

import android.widget.AbsListView;
import android.widget.ListView;

import com.calbedor.commonframework.module.ContentEntity;
import com.calbedor.etour.AppTestBase;
import com.calbedor.etour.R;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;

import standin.Host;
import unnamed.ContentXmlHandler;
import unnamed.XmlParserHelper;

/** The rules paging rests on: nextpage stamping and the scroll guard. */
public class PagingRulesTest extends AppTestBase {
	@Test
	public void itemsCarryTheNextpageBeforeThem() throws Exception {
		File f = File.createTempFile("page", ".xml");
		f.deleteOnExit();
		Files.writeString(f.toPath(), "<items><item><guid>a</guid></item><nextpage>http://x/2</nextpage>"
				+ "<item><guid>b</guid></item></items>");
		List items = (List) XmlParserHelper.parseXmlFile(new ContentXmlHandler(), f.getPath());
		assertNull(((ContentEntity) items.get(0)).getPageUrl());
		assertEquals("http://x/2", ((ContentEntity) items.get(1)).getPageUrl());
	}

	@Test
	public void oneRequestAtATimeAndNoneAfterTheLastPage() throws Exception {
		ETourListActivity main = startApp();
		ListView list = (ListView) main.findViewById(R.id.listview);
		AbsListView.OnScrollListener l = scrollToEnd(main);
		// A second idle event while the page-2 request is still out must not start another
		// request, so the page counter stays at 2.
		l.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertEquals(2, main.page);
		Host.idleUntil(() -> rows(main) == 20);
		scrollToEnd(main);
		Host.idleUntil(() -> rows(main) == 27);
		// Page 3 is the last page, so scrolling to the end again leaves the counter at 3 and the
		// rows at 27.
		scrollToEnd(main);
		Host.idleUntil(() -> true);
		assertEquals(3, main.page);
		assertEquals(27, rows(main));
	}
}
