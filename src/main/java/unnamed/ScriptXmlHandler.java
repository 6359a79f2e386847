/*
 * Fills one ScriptEntity from SAX events for the stfilename, stversion and stcontent elements.
 * startDocument creates a fresh buffer and entity, so it must run before the other callbacks. Text
 * collected since the last start tag is stripped of whitespace and stored under that tag's name
 * when the next end tag arrives.
 */
package unnamed;

import com.calbedor.commonframework.module.ScriptEntity;
import com.calbedor.tools.ConvertUtils;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Script 信息的xml解析类
 *
 */
public final class ScriptXmlHandler extends DefaultHandler {

	private StringBuffer subInfo = null;
	public ScriptEntity script = null;
	private String currentTag;

	@Override
	public final void characters(char[] ch, int start, int length) {
		subInfo.append(ch, start, length);
	}

	@Override
	public final void endElement(String uri, String localName, String name) {
		// currentTag is cleared after each end tag, so a parent's closing tag that follows a
		// child's is ignored.
		if (currentTag == null) {
			return;
		}
	
		// Every whitespace character is removed, including inner ones, so "a b" becomes "ab".
		String value = subInfo.toString().replaceAll("[\\s\\n\\t]*", "").trim();
		if (currentTag.equals("stfilename")) {
			script.setFileName(value);
		} else if (currentTag.equals("stversion")) {
			script.setVersion(ConvertUtils.parseNumber(value));
		} else if (currentTag.equals("stcontent")) {
			script.setScriptContent(value);
		}
		subInfo.delete(0, subInfo.length());
		currentTag = null;
	}

	@Override
	public final void startDocument() {
		subInfo = new StringBuffer();
		script = new ScriptEntity();
	}

	@Override
	public final void startElement(String uri, String localName, String name,
			Attributes attributes) {
		// localName is set only when the parser is namespace aware.
		currentTag = localName;
	}
}
