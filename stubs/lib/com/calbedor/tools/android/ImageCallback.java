// Stand-in for the maker's tools library (not available here): told when an image has loaded.
package com.calbedor.tools.android;

public interface ImageCallback {
	void imageLoaded(String url, Object image);
}
