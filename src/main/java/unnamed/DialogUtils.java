/*
 * Holds one package-private static helper that keeps no state of its own.
 */
package unnamed;

final class DialogUtils {

	/**
	 * 客服回复对话框确认后刷新反馈列表；不在反馈界面时什么也不做。
	 */
	static void confirm(ReplyActivity activity) {
		if (activity != null)
			activity.reload();
	}
}
