// Stand-in for the maker's tools library (not available here): Base64 through the JDK.
package com.calbedor.tools;

import java.util.Base64;

public final class Base64Helper {
	public static String encodeBase64String(byte[] data) {
		return Base64.getEncoder().encodeToString(data);
	}
}
