package unnamed;

/**
 * 该MessageThread 状态
 * 可以是纯SENDING，纯FAIL或其它
 *
 */
public enum ThreadStatus {
	/**
	 * Set by MessageThread only for one-message threads.
	 */
	PureSending, PureFail, Other
};
