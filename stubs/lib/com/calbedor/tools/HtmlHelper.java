// Stand-in for the maker's tools library (not available here): plain text as an HTML page.
package com.calbedor.tools;

public final class HtmlHelper {
	public static String toHtml(String text) {
		String s = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("\n", "<br/>");
		return "<html><head><meta charset=\"utf-8\"/></head><body>" + s + "</body></html>";
	}
}
