// Stand-in for the maker's tools library (not available here): told a message text.
package com.calbedor.tools.android;

public interface MessageListener {
	void onMessage(String text);
}
