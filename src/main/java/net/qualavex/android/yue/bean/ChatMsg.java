/*
 * Plain holder for an inbox listing, where each entry pairs one user with a list of Message
 * objects.
 */
package net.qualavex.android.yue.bean;

import java.util.List;

public class ChatMsg {
	public List<InboxEntity> inbox;

	public static class InboxEntity {
		public UserEntity user;
		public List<Message> message;

		public static class UserEntity {
			public String nickname;
			public String avatar;
			public int gender;
			public int uid;
			public String avatar_preview;
		}
	}
}
