/*
 * SAX handler whose getResult returns whatever it built during the last parse.
 */
package unnamed;

import org.xml.sax.helpers.DefaultHandler;

/**
 * 解析器基类，解析完成后由getResult取得结果
 */
public abstract class BaseXmlHandler extends DefaultHandler {
	public abstract Object getResult();
}
