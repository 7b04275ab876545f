/*
 * Plain holder for a recharge listing: an order list of strings, the account's wealth state, the
 * pay channels, and the free entries.
 */
package net.qualavex.android.yue.bean;

import java.util.List;

/**
 * 充值列表
 */

public class Charge {
	public List<String> order;
	public WealthEntity wealth;
	public List<PayEntity> pay;
	public List<FreeEntity> free;

	public static class WealthEntity {
		public int remain;
		public int expire_time;
		public int hidden;
		public int account_status;
		public int vip_level;
		public String format;
	}

	public static class PayEntity {
		public String channel;
		public String channel_name;
		public int hidden;
		/**
		 * Price labels are nested per channel rather than shared, so each channel lists its own
		 * amounts.
		 */
		public List<PriceLabelEntity> price_label;
		public int checked;

		public static class PriceLabelEntity {
			public int money;
			public String title;
			public int giving;
			public int hidden;
			public int checked;
		}
	}

	public static class FreeEntity {
		public String key;
		public String title;
		public int hidden;
	}
}
