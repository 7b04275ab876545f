/*
 * Holds msg_id and send_time as ints, and both uids as strings.
 */
package net.qualavex.android.yue.bean;

/**
 * 发送消息返回信息实体
 */

public class MsgResponse {
	public int msg_id;
	public String to_uid;
	public String from_uid;
	public int send_time;
}
