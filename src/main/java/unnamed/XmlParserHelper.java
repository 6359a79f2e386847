/*
 * Parses an XML file with SAX and returns whatever result the given handler builds. The file is
 * first cleaned of control characters and rewritten in place as UTF-8. It is then parsed with
 * external entities turned off, and handler.getResult() is returned. A parser-configuration, SAX
 * or I/O failure is printed and yields null.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

import com.calbedor.tools.FileUtils;

/**
 * 进行Xml文件的解析辅助类
 *
 */
public final class XmlParserHelper{

	public static Object parseXmlFile(BaseXmlHandler handler, String fileName) {
		Object result = null;
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// Android的解析器默认处理命名空间，localName才有值；其他平台需明确设置
		factory.setNamespaceAware(true);
		try {
			// 不解析外部实体
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// Removes C0 control characters other than tab, line feed and carriage return, which
			// XML 1.0 does not allow.
			String content = FileUtils.readText(fileName).replaceAll("[\\x00-\\x08\\x0b-\\x0c\\x0e-\\x1f]", "");
			// Overwrites the caller's file with the cleaned text.
			FileUtils.writeText(content,fileName,"utf-8");
			InputStream inputStream = new FileInputStream(new File(fileName));
			// The finally block closes the stream even when parsing throws.
			try {
				SAXParser parser = factory.newSAXParser();
				parser.parse(inputStream, handler);
			} finally {
				inputStream.close();
			}
			// Reached only after parse completes, so a failed parse returns null, not a partial
			// result.
			result = handler.getResult();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return result;
	}
	
	

}
