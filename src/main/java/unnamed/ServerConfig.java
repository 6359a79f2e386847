/*
 * Holds the script service host and path as two mutable static strings.
 */
package unnamed;

/**
 * 脚本服务地址
 */
public final class ServerConfig {
	public static String scriptHost = "http://script.example.com";
	public static String scriptPath = "/etour/script.xml";
}
