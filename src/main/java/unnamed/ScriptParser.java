/*
 * Parses a downloaded script description with a namespace-aware SAX parser. It writes the script
 * text as UTF-8 to a file of the given name in the app's files directory, then records the version
 * as a string in preferences. Any exception is logged and ends the work at the step where it
 * happened.
 */
package unnamed;

import android.content.Context;

import com.calbedor.commonframework.module.ScriptEntity;
import com.calbedor.tools.FileUtils;

import java.io.File;

import javax.xml.parsers.SAXParserFactory;

/**
 * 解析下载的script.xml：脚本内容存为应用文件，版本存入ScriptSetting偏好的sthead
 */
public final class ScriptParser {
	private Context context;

	public ScriptParser(Context context) {
		this.context = context;
	}

	public void parse(String path) {
		try {
			ScriptXmlHandler handler = new ScriptXmlHandler();
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			factory.newSAXParser().parse(new File(path), handler);
			ScriptEntity script = handler.script;
			// The version is stored even when the name or the text is missing, so a description
			// with no script text still updates sthead.
			if (script.getFileName() != null && script.getScriptContent() != null) {
				FileUtils.writeText(script.getScriptContent(),
						new File(context.getFilesDir(), script.getFileName()).getPath(), "utf-8");
			}
			context.getSharedPreferences("ScriptSetting", Context.MODE_PRIVATE).edit()
					.putString("sthead", String.valueOf(script.getVersion())).commit();
		} catch (Exception e) {
			Logger.log("ScriptParser", "parse failed: " + e);
		}
	}
}
