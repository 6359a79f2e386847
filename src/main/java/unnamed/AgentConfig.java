/*
 * Holds one static debug switch for usage recording, false by default.
 */
package unnamed;

/**
 * 使用记录的配置
 */
public final class AgentConfig {
	public static boolean debug = false;
}
