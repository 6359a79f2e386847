/*
 * Static settings shared across the app. The three directory paths stay null until startup sets
 * them, and the other fields have defaults that code may overwrite.
 */
package unnamed;

/**
 * 应用配置；目录由InitThread在启动时设定
 */
public final class AppConfig {
	public static String packageName;
	/**
	 * 每次加载最多朗读的名称数
	 */
	public static int maxMessageCount = 3;
	public static String dataFilePrefix;
	public static String imageCacheDir;
	public static String updateSavePath;
	public static String updateCheckUrl = "http://update.example.com/etour/version";
	public static String updateAppName = "etour.apk";
	public static String checkTarget = "http://wap.baidu.com";
}
