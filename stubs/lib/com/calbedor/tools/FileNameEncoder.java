// Stand-in for the maker's tools library (not available here): a file-name-safe form of a text (hex of its UTF-8 bytes).
package com.calbedor.tools;

import java.nio.charset.StandardCharsets;

public final class FileNameEncoder {
	public static String encode(String text) {
		StringBuilder sb = new StringBuilder();
		if (text != null) {
			for (byte b : text.getBytes(StandardCharsets.UTF_8)) {
				sb.append(String.format("%02x", b));
			}
		}
		return sb.toString();
	}
}
