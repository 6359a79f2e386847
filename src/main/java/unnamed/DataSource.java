/*
 * SAX handler that turns group and sort elements into a flat list of SortEntity in document order,
 * with groups flagged. Name and logo text goes to whichever entity is current. Closing a sort sets
 * current back to the last group, so a name that comes after that point renames the group.
 */
package unnamed;

import com.calbedor.commonframework.module.SortEntity;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * 分类的解析：按文档顺序得到分组及其后的子分类
 */
public final class DataSource extends BaseXmlHandler {
	private List entities;
	private SortEntity current;
	private SortEntity group;
	private StringBuffer text;

	@Override
	public Object getResult() {
		return entities;
	}

	@Override
	public void startDocument() {
		entities = new ArrayList();
		text = new StringBuffer();
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attrs) {
		if ("group".equals(localName) || "sort".equals(localName)) {
			current = new SortEntity();
			if ("group".equals(localName)) {
				current.setGroup(true);
				group = current;
			}
			entities.add(current);
		}
		// Text is reset at every start tag and every end tag, so only the character data just
		// before a closing tag is kept.
		text.setLength(0);
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		text.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		if ("name".equals(localName)) {
			current.setName(text.toString().trim());
		} else if ("logo".equals(localName)) {
			current.setImgUrl(text.toString().trim());
		} else if ("sort".equals(localName)) {
			current = group;
		}
		text.setLength(0);
	}
}
