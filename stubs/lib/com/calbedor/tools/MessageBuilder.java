// Stand-in for the maker's tools library (not available here): a message is its two header bytes followed by the text's UTF-8 bytes.
package com.calbedor.tools;

import java.nio.charset.StandardCharsets;

public final class MessageBuilder {
	public static byte[] build(byte first, byte second, String text) {
		byte[] t = text.getBytes(StandardCharsets.UTF_8);
		byte[] m = new byte[t.length + 2];
		m[0] = first;
		m[1] = second;
		System.arraycopy(t, 0, m, 2, t.length);
		return m;
	}
}
