// Stand-in for the maker's tools library (not available here): replaces {0}, {1}, ... with the arguments.
package com.calbedor.tools;

public final class StringFormatter {
	public static String format(String pattern, Object... args) {
		for (int i = 0; i < args.length; i++) {
			pattern = pattern.replace("{" + i + "}", String.valueOf(args[i]));
		}
		return pattern;
	}
}
