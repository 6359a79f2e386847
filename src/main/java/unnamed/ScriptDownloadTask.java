/*
 * Downloads a script XML file in the background and hands it to ScriptParser. doInBackground
 * builds the request URL and the sign and st parameters from shared preferences. It writes the
 * HTTP response stream to files/temp/script.xml and returns that path, or null on a protocol or
 * I/O error. onPostExecute parses the file only when a path came back.
 */
package unnamed;

import android.content.Context;

import com.calbedor.tools.Base64Helper;
import com.calbedor.tools.FileHelper;
import com.calbedor.tools.HttpUtility;
import com.calbedor.tools.android.AppPathHelper;
import com.calbedor.tools.android.SharePreferenceHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;

/**
 * desc: script.xml文件下载任务，下载完成后调用{@link ScriptParser}解析
 */
public final class ScriptDownloadTask extends BaseScriptTask {
	public ScriptDownloadTask(Context context) {
		super(context);
	}

	@Override
	protected String doInBackground() {
		String url = AppPathHelper.buildUrl(context, ServerConfig.scriptHost,
				ServerConfig.scriptPath, "?pm=android&p=0");
		String signValue = SharePreferenceHelper.getString(context,
				"headsettings", "hsbasevalue", "");
		Map<String, String> params = new HashMap<String, String>();
		// sign is sent only when a non-empty value is stored, as Base64 of its bytes.
		if (signValue != null && signValue.length() > 0) {
			params.put("sign", Base64Helper.encodeBase64String(signValue.getBytes()));
		}
		// 增加st参数
		String st = SharePreferenceHelper.getString(context, "ScriptSetting", "sthead", "");
		// With appendStFlag set, a stored "abc" is encoded as "abc&1". st is always sent, even
		// when the stored value is empty.
		st = appendStFlag ? st + "&1" : st;
		params.put("st", Base64Helper.encodeBase64String(st.getBytes()));
		String filePath = null;
		try {
			filePath = AppPathHelper.getAbsolutePath(context, "/files/temp/script.xml");
			FileHelper.prepareFile(filePath);
			FileHelper.writeToFile(HttpUtility.httpGetInputStream(url, params), filePath);
		} catch (ClientProtocolException e) {
			filePath = null;
			e.printStackTrace();
		} catch (IOException e) {
			filePath = null;
			e.printStackTrace();
		}
		return filePath;
	}

	@Override
	protected void onPostExecute(String filePath) {
		if(filePath != null){
            ScriptParser sp = new ScriptParser(context);
            sp.parse(filePath);
        }
	}
}
