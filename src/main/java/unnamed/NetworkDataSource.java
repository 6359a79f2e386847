/*
 * SAX handler that builds one DetailInfoEntity per document and returns it as the only element of
 * a list. Each info element adds a new item to it. Title or content text that closes after that
 * fills in the latest item.
 */
package unnamed;

import com.calbedor.commonframework.module.DetailInfoEntity;
import com.calbedor.commonframework.module.InfoEntity;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * 详细信息的解析：得到只含一个DetailInfoEntity的列表
 */
public final class NetworkDataSource extends BaseXmlHandler {
	private List result;
	private DetailInfoEntity detail;
	private InfoEntity info;
	private StringBuffer text;

	@Override
	public Object getResult() {
		return result;
	}

	@Override
	public void startDocument() {
		detail = new DetailInfoEntity();
		result = new ArrayList();
		result.add(detail);
		text = new StringBuffer();
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attrs) {
		if ("info".equals(localName)) {
			info = new InfoEntity();
			detail.getInfoList().add(info);
		}
		// Text resets at every tag, so only character data just before a closing tag is kept; for
		// example, <title> Hall </title> sets the title Hall after trimming.
		text.setLength(0);
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		text.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		// Title or content tags that close before the first info element are ignored.
		if (info != null) {
			if ("title".equals(localName)) {
				info.setTitle(text.toString().trim());
			} else if ("content".equals(localName)) {
				info.setContent(text.toString().trim());
			}
		}
		text.setLength(0);
	}
}
