/*
 * Enum with a single constant, NotificationBar, as its only style.
 */
package unnamed;

/**
 * 收到客服回复时的提示方式（不在反馈界面时）。
 */
public enum WindowStyle {
	NotificationBar
}
