// Stand-in for the maker's tools library (not available here): the debug switch.
package com.calbedor.tools.android;

public final class AndroidLogger {
	public static boolean debug;
}
