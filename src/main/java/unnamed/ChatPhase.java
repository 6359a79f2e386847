/*
 * Lists the three phases a chat between the app user and staff can be in; the constants carry no
 * data.
 */
package unnamed;

/***
 * 手机客户端用户与后台管理人员的聊天所处的情形：Starting，UserReply，DevReply
 */
public enum ChatPhase {
	Starting, UserReply, DevReply
};
