/*
 * Turns a SAX parse into a list of ContentEntity objects that getResult returns. startDocument
 * must run first, as it creates the list and text buffer; each item start opens a new entity,
 * characters accumulates text, and each end tag writes that text into the entity field matching
 * the last started tag. A closing item stamps the entity with the latest nextpage value and
 * appends it to the list.
 */
package unnamed;

import com.calbedor.commonframework.module.ContentEntity;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * desc: XML解析，该解析器解析完成后得到一个ContentEntity列表。
 */
public final class ContentXmlHandler extends BaseXmlHandler {
	private List entities = null;
	private StringBuffer textBuffer = null;
	private String currentTag;// 当前标签
	private ContentEntity currentEntity;
	private String nextPageUrl;

	public ContentXmlHandler() {
	}
	
	@Override
	public Object getResult() {
		return this.entities;
	}

	@Override
	public void characters(char[] ch, int start, int length) {
        textBuffer.append(ch, start, length);//将读取的字符数组追加到buffer，而char[]tmp是循环使用的，所以不能直接new String(ch)
	}

	@Override
	public void endDocument() {
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		// Strips every newline and then trims, so "\n  Title \n" becomes "Title".
		String value = textBuffer.toString().replaceAll("[\\n]*", "").trim();
		if ("nextpage".equalsIgnoreCase(localName)) {
			// 暂存下一页地址
			this.nextPageUrl = value;
		}
		if (currentEntity != null) {
			if ("guid".equalsIgnoreCase(currentTag)) {
				currentEntity.setGuid(value);
			} else if ("name".equalsIgnoreCase(currentTag)) {
				currentEntity.setName(value);
			} else if ("description".equalsIgnoreCase(currentTag)) {
				currentEntity.setDescription(value);
			} else if ("logo".equalsIgnoreCase(currentTag)) {
				currentEntity.setImgUrl(value);
			} else if ("resourcestype".equalsIgnoreCase(currentTag)) {
				currentEntity.setResourcesType(value);
			} else if ("resourcesurl".equalsIgnoreCase(currentTag)) {
				currentEntity.setResourcesUrl(value);
			}
			// Items that close before any nextpage element is seen get null here on a fresh
			// handler.
			if ("item".equalsIgnoreCase(localName)) {
				// 赋值给实体的下一页
				currentEntity.setPageUrl(nextPageUrl);
				entities.add(currentEntity);
				currentEntity = null;
			}
		}
		// Clearing here makes each value hold only the text read since the previous end tag.
		textBuffer.delete(0, textBuffer.length());//清空缓冲
		currentTag = null;
	}

	@Override
	public void startDocument() {
		this.entities = new ArrayList();
		this.textBuffer = new StringBuffer();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attrs) {
		if ("item".equalsIgnoreCase(localName)) {
			currentEntity = new ContentEntity();
		}
		currentTag = localName;
	}

}
