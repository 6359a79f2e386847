// Stand-in for the outside servers the app talks to (lvyou/wap/feedback hosts, the maker's update,
// script and message services), reached as the JVM's HTTP proxy.
package standin;

import java.io.*;
import java.net.*;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import org.json.JSONObject;

/**
 * Answers HTTP requests on a loopback port, one request per connection, choosing the reply by host
 * and path, so the app's calls reach it once useAsProxy points the JVM's HTTP proxy settings at
 * it. start reads pipe-separated note rows from a resource, binds an ephemeral port and hands each
 * accepted socket to a daemon thread; serve parses the request line, headers and body, and answer
 * builds the reply. Notes, feedback, replies, messages and version settings live only in memory,
 * under the instance lock that answer and the setters share; stop closes the socket and ends the
 * threads.
 */
public class StubServer {
	static final Charset U = StandardCharsets.UTF_8;
	static final String LV = "http://lvyou.baidu.com";
	static final String XML = "text/xml; charset=utf-8", JSON = "application/json; charset=utf-8", TEXT = "text/plain; charset=utf-8";

	record Rep(int code, String type, byte[] body) {
		Rep(int code, String type, CharSequence s) {
			this(code, type, s.toString().getBytes(U));
		}
	}

	final List<String[]> notes = new ArrayList<>(); // guid, region, city, kind, name, description, content
	final Map<String, String> feedback = new LinkedHashMap<>();
	final List<String[]> replies = new ArrayList<>(); // reply_id, feedback_id, content, datetime
	final List<String> messages = new ArrayList<>();
	boolean refuse;
	int versionCode = 2, scriptVersion = 3;
	String versionName = "1.1";
	ServerSocket server;
	ExecutorService executor;

	public static StubServer start() throws IOException {
		StubServer s = new StubServer();
		try (BufferedReader r = new BufferedReader(new InputStreamReader(StubServer.class.getResourceAsStream("/standin/notes.txt"), U))) {
			for (String l; (l = r.readLine()) != null;)
				if (!l.isBlank() && !l.startsWith("#")) s.notes.add(l.split("\\|", -1));
		}
		s.server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
		s.executor = Executors.newCachedThreadPool(t -> {
			Thread th = new Thread(t, "standin");
			th.setDaemon(true);
			return th;
		});
		s.executor.execute(() -> {
			try {
				while (true) {
					Socket c = s.server.accept();
					s.executor.execute(() -> s.serve(c));
				}
			} catch (Exception e) {
				// closed by stop()
			}
		});
		return s;
	}

	public int port() {
		return server.getLocalPort();
	}

	public void stop() {
		try {
			server.close();
		} catch (IOException e) {
		}
		executor.shutdownNow();
	}

	public void useAsProxy() {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port()));
		System.clearProperty("http.nonProxyHosts");
	}

	public synchronized String addStaffReply(String feedbackId, String content) {
		if (!feedback.containsKey(feedbackId)) return null;
		String id = "r" + (replies.size() + 1);
		replies.add(new String[] { id, feedbackId, content, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) });
		return id;
	}

	public synchronized void setRefuseFeedback(boolean refuse) {
		this.refuse = refuse;
	}

	public synchronized void setNewestVersion(int code, String name) {
		versionCode = code;
		versionName = name;
	}

	public synchronized void setScriptVersion(int v) {
		scriptVersion = v;
	}

	public synchronized List<String> messages() {
		return new ArrayList<>(messages);
	}

	public synchronized List<String> feedbackIds() {
		return new ArrayList<>(feedback.keySet());
	}

	// One request per connection. Written by hand, not with com.sun.net.httpserver: that server finds no
	// handler for a proxy request without a path (GET http://wap.baidu.com HTTP/1.1).
	void serve(Socket c) {
		try (c) {
			InputStream in = new BufferedInputStream(c.getInputStream());
			String[] line = readLine(in).split(" ");
			Map<String, String> head = new HashMap<>();
			for (String l; !(l = readLine(in)).isEmpty();)
				head.put(l.substring(0, l.indexOf(':')).trim().toLowerCase(Locale.ROOT), l.substring(l.indexOf(':') + 1).trim());
			byte[] body = in.readNBytes(Integer.parseInt(head.getOrDefault("content-length", "0")));
			Rep r;
			try {
				URI u = new URI(line[1]);
				String host = u.getHost() != null ? u.getHost() : head.getOrDefault("host", "").replaceFirst(":\\d+$", "");
				r = answer(line[0], host.toLowerCase(Locale.ROOT), u.getPath().isEmpty() ? "/" : u.getPath(), u.getRawQuery(), body);
			} catch (Exception e) {
				r = new Rep(500, TEXT, String.valueOf(e));
			}
			OutputStream o = c.getOutputStream();
			o.write(("HTTP/1.1 " + r.code() + (r.code() == 200 ? " OK" : " Error") + "\r\nContent-Type: " + r.type() + "\r\nContent-Length: " + r.body().length
					+ "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
			o.write(r.body());
			o.flush();
		} catch (Exception e) {
		}
	}

	static String readLine(InputStream in) throws IOException {
		StringBuilder s = new StringBuilder();
		for (int b; (b = in.read()) >= 0 && b != '\n';)
			if (b != '\r') s.append((char) b);
		return s.toString();
	}

	synchronized Rep answer(String method, String host, String path, String query, byte[] body) throws Exception {
		Map<String, String> q = params(query);
		boolean post = method.equals("POST");
		switch (host) {
		case "lvyou.baidu.com":
			if (path.equals("/search/notes")) return list(notes, path, query, q);
			if (path.equals("/search")) {
				String w = q.getOrDefault("word", "").toLowerCase(Locale.ROOT);
				List<String[]> found = new ArrayList<>();
				for (String[] n : notes)
					if ((n[4] + "\n" + n[5]).toLowerCase(Locale.ROOT).contains(w)) found.add(n);
				return list(found, path, query, q);
			}
			if (path.equals("/")) return new Rep(200, XML, sorts());
			if (path.startsWith("/notes/") && note(path.substring(7)) != null) {
				String[] n = note(path.substring(7));
				String c = n[3].equals("url") ? LV + "/page/" + n[0] + ".html" : n[6];
				return new Rep(200, XML, "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<detail><info><title>" + esc(n[4]) + "</title><content>" + esc(c) + "</content></info></detail>");
			}
			if (path.startsWith("/page/") && path.endsWith(".html")) {
				String[] n = note(path.substring(6, path.length() - 5));
				if (n != null && n[3].equals("url")) return new Rep(200, "text/html; charset=utf-8", "<html><head><meta charset=\"utf-8\"><title>" + esc(n[4])
						+ "</title></head><body><h1>" + esc(n[4]) + "</h1><p>" + esc(n[5]) + "</p></body></html>");
			}
			if (path.startsWith("/logo/") && path.endsWith(".png")) return new Rep(200, "image/png", png(path.substring(6, path.length() - 4)));
			break;
		case "wap.baidu.com":
			return new Rep(200, TEXT, "wap " + path);
		case "feedback.whalecloud.com":
			if (post) q.putAll(params(new String(body, U)));
			if (post && path.equals("/feedback/feedbacks")) {
				JSONObject j;
				try {
					j = new JSONObject(q.get("feedback"));
				} catch (Exception e) {
					j = new JSONObject();
				}
				String id = j.optString("feedback_id"), content = j.optString("content");
				if (refuse || id.isEmpty() || content.isEmpty()) return new Rep(200, JSON, "{\"status\":\"error\",\"msg\":" + JSONObject.quote(refuse ? "refused" : "feedback_id or content missing") + "}");
				feedback.put(id, content);
				return new Rep(200, JSON, "{\"status\":\"ok\",\"feedback_id\":" + JSONObject.quote(id) + "}");
			}
			if (path.equals("/feedback/replies")) {
				List<String> ids = Arrays.asList(q.getOrDefault("feedback_id", "").split(","));
				StringBuilder s = new StringBuilder();
				for (String[] r : replies)
					if (ids.contains(r[1])) s.append(s.length() == 0 ? "" : ",").append("{\"reply_id\":").append(JSONObject.quote(r[0])).append(",\"feedback_id\":").append(JSONObject.quote(r[1]))
							.append(",\"content\":").append(JSONObject.quote(r[2])).append(",\"datetime\":").append(JSONObject.quote(r[3])).append('}');
				return new Rep(200, JSON, "{\"status\":\"ok\",\"replies\":[" + s + "]}");
			}
			if (post && path.equals("/feedback/staffreply")) {
				String id = addStaffReply(q.getOrDefault("feedback_id", ""), q.getOrDefault("content", ""));
				return new Rep(200, JSON, id == null ? "{\"status\":\"error\",\"msg\":\"unknown feedback_id\"}" : "{\"status\":\"ok\",\"reply_id\":\"" + id + "\"}");
			}
			break;
		case "update.example.com":
			if (path.equals("/etour/version")) return new Rep(200, JSON, "{\"versionCode\":" + versionCode + ",\"versionName\":" + JSONObject.quote(versionName) + ",\"url\":\"http://" + host + "/etour/etour.apk\"}");
			if (path.equals("/etour/etour.apk")) return new Rep(200, "application/vnd.android.package-archive", "etour " + versionName + " (" + versionCode + ")");
			break;
		case "script.example.com":
			if (path.equals("/etour/script.xml")) {
				String st = new String(Base64.getMimeDecoder().decode(q.getOrDefault("st", "").replace(' ', '+')), U).replaceFirst("(?s)\\D.*", "");
				int v = st.isEmpty() ? 0 : Integer.parseInt(st);
				return new Rep(200, XML, "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<script>" + (v < scriptVersion ? "<stfilename>etour.js</stfilename><stversion>" + scriptVersion
						+ "</stversion><stcontent>" + esc("etourScript={version:" + scriptVersion + "};") + "</stcontent>" : "<stversion>" + v + "</stversion>") + "</script>");
			}
			break;
		case "message.example.com":
			if (path.equals("/etour/messages")) {
				if (post) messages.add(new String(body, U));
				return new Rep(200, TEXT, post ? "ok" : String.join("\n", messages));
			}
		}
		return new Rep(404, TEXT, "not found: " + host + path);
	}

	String[] note(String guid) {
		for (String[] n : notes)
			if (n[0].equals(guid)) return n;
		return null;
	}

	Rep list(List<String[]> all, String path, String query, Map<String, String> q) {
		int page = Math.max(1, Integer.parseInt(q.getOrDefault("page", "1"))), from = Math.min(all.size(), page * 10 - 10), to = Math.min(all.size(), from + 10);
		StringBuilder next = new StringBuilder();
		if (to < all.size()) {
			next.append(LV).append(path).append('?');
			for (String p : query == null ? new String[0] : query.split("&"))
				if (!p.isEmpty() && !p.startsWith("func=") && !p.startsWith("page=")) next.append(p).append('&');
			next.append("page=").append(page + 1);
		}
		StringBuilder s = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<items>\n<nextpage>").append(esc(next.toString())).append("</nextpage>\n");
		for (String[] n : all.subList(from, to))
			s.append("<item><guid>").append(esc(n[0])).append("</guid><name>").append(esc(n[4])).append("</name><description>").append(esc(n[5])).append("</description>\n<logo>")
					.append(LV).append("/logo/").append(n[0]).append(".png</logo><resourcestype>1</resourcestype>\n<resourcesurl>").append(LV).append("/notes/").append(n[0]).append("</resourcesurl></item>\n");
		return new Rep(200, XML, s.append("</items>"));
	}

	String sorts() {
		Map<String, Set<String>> groups = new LinkedHashMap<>();
		for (String[] n : notes)
			groups.computeIfAbsent(n[1], k -> new LinkedHashSet<>()).add(n[2]);
		StringBuilder s = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<sorts>\n");
		for (Map.Entry<String, Set<String>> g : groups.entrySet()) {
			s.append("<group>").append(named(g.getKey()));
			for (String c : g.getValue())
				s.append("\n<sort>").append(named(c)).append("</sort>");
			s.append("\n</group>\n");
		}
		return s.append("</sorts>").toString();
	}

	static String named(String name) {
		return "<name>" + esc(name) + "</name><logo>" + LV + "/logo/" + URLEncoder.encode(name, U) + ".png</logo>";
	}

	static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	static Map<String, String> params(String s) {
		Map<String, String> m = new LinkedHashMap<>();
		if (s != null) for (String p : s.split("&")) {
			int i = p.indexOf('=');
			if (!p.isEmpty()) m.put(URLDecoder.decode(i < 0 ? p : p.substring(0, i), U), i < 0 ? "" : URLDecoder.decode(p.substring(i + 1), U));
		}
		return m;
	}

	// A 16x16 PNG of one colour computed from the key.
	static byte[] png(String key) throws IOException {
		int h = key.hashCode() * 0x9E3779B1;
		byte[] rows = new byte[16 * 49];
		for (int i = 0; i < rows.length; i++)
			if (i % 49 > 0) rows[i] = (byte) (h >> (16 - (i % 49 - 1) % 3 * 8) | 0x40);
		ByteArrayOutputStream z = new ByteArrayOutputStream(), b = new ByteArrayOutputStream();
		try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
			d.write(rows);
		}
		DataOutputStream o = new DataOutputStream(b);
		o.write(new byte[] { (byte) 137, 'P', 'N', 'G', 13, 10, 26, 10 });
		chunk(o, "IHDR", new byte[] { 0, 0, 0, 16, 0, 0, 0, 16, 8, 2, 0, 0, 0 });
		chunk(o, "IDAT", z.toByteArray());
		chunk(o, "IEND", new byte[0]);
		return b.toByteArray();
	}

	static void chunk(DataOutputStream o, String type, byte[] data) throws IOException {
		CRC32 c = new CRC32();
		c.update(type.getBytes(StandardCharsets.US_ASCII));
		c.update(data);
		o.writeInt(data.length);
		o.writeBytes(type);
		o.write(data);
		o.writeInt((int) c.getValue());
	}
}
