// Stand-in for the ad SDK (not available here): shows no ads and does nothing.
package net.youmi.android;

public final class ab {
	public static void a(String appId, String appSecret, boolean debug) {
	}
}
