/*
 * Runs its handler over a file and keeps the list it returns, so getEntities gives the result of
 * the last parse, or null before any parse.
 */
package unnamed;

import java.util.List;

/**
 * 用给定的解析器解析数据文件，保存最近一次得到的列表
 */
public final class DataProvider {
	private BaseXmlHandler handler;
	private List entities;

	public DataProvider(BaseXmlHandler handler) {
		this.handler = handler;
	}

	public List parse(String fileName) {
		entities = (List) XmlParserHelper.parseXmlFile(handler, fileName);
		return entities;
	}

	public List getEntities() {
		return entities;
	}
}
