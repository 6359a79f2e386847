// Stand-in for the maker's tools library (not available here): posts each message to the maker's message service.
package com.calbedor.tools;

import java.io.OutputStream;
import java.net.HttpURLConnection;

public final class MessageClient {
	public static MessageClient instance;

	public static void init() {
		instance = new MessageClient();
	}

	public static void send(byte[] message) {
		try {
			HttpURLConnection c = HttpUtility.open("http://message.example.com/etour/messages");
			c.setRequestMethod("POST");
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", "application/octet-stream");
			try (OutputStream out = c.getOutputStream()) {
				out.write(message);
			}
			c.getResponseCode();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
