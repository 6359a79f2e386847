// Stand-in for the maker's tools library (not available here): number parsing.
package com.calbedor.tools;

public final class ConvertUtils {
	public static int parseNumber(String text) {
		try {
			return Integer.parseInt(text.trim());
		} catch (Exception e) {
			return 0;
		}
	}
}
