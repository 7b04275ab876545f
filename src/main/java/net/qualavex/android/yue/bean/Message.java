/*
 * Holds a message's id, type, content, send time and optional metadata. The second constructor
 * fills these five fields from a ChatItem.
 */
package net.qualavex.android.yue.bean;

import net.qualavex.android.yue.dbmodel.ChatItem;

/**
 * 消息对象
 */

public class Message {

	public long msg_id;
	public int type;
	public String content;

	/**
	 * 发送时间
	 */
	public long send_time;

	public MetaData metadata;

	public Message() {
		super();
	}

	public Message(ChatItem chatItem) {
		this.msg_id = chatItem.msgId;
		this.type = chatItem.type;
		this.content = chatItem.content;
		this.send_time = chatItem.sendTime;
		// Metadata is assigned by reference, so this Message and the ChatItem share one MetaData
		// instance.
		this.metadata = chatItem.metadata;
	}

	/**
	 * 附加元数据 用于图片, 音频等
	 */
	public static class MetaData {

		public int width; // 宽度
		public int height; // 高度
		public long duration; // 音频时长
	}
}
