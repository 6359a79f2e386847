/*
 * Send states of one chat message; MessageThread reads Fail and Sending to classify single-message
 * threads.
 */
package unnamed;

/*
 * 消息的状态， Sending正在发送，Fail发送失败，OK则表明这个消息发送成功。
 *
 */
public enum MessageStatus {
	Sending, Fail, OK
};
