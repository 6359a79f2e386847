/*
 * Opens HTTP connections with 10-second connect and read timeouts and sends either a form POST or
 * a GET. It reads the whole response body as UTF-8, and read always disconnects, even on failure.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * 反馈服务器的HTTP访问（经JVM代理设置）
 */
final class FeedbackApi {

	/**
	 * POST name=json (x-www-form-urlencoded, UTF-8); returns the response body.
	 */
	static String post(JSONObject json, String url, String name)
			throws IOException {
		HttpURLConnection conn = open(url);
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type",
				"application/x-www-form-urlencoded");
		OutputStream out = conn.getOutputStream();
		// The json text is URL-encoded so that characters such as & or = cannot split the form
		// field; for example, name feedback with {"a":1} sends feedback=%7B%22a%22%3A1%7D.
		out.write((name + "=" + URLEncoder.encode(json.toString(), "UTF-8"))
				.getBytes("UTF-8"));
		out.close();
		return read(conn);
	}

	static String get(String url) throws IOException {
		return read(open(url));
	}

	private static HttpURLConnection open(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url)
				.openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		return conn;
	}

	private static String read(HttpURLConnection conn) throws IOException {
		try {
			// getInputStream throws for error status codes, so a failed request surfaces as an
			// IOException after the disconnect.
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			for (int n; (n = in.read(buffer)) != -1;)
				bytes.write(buffer, 0, n);
			in.close();
			return bytes.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}
}
