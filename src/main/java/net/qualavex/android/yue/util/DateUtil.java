/*
 * Formats dates for display. getConstellation maps a month and day to a sign name, and getTimeAgo
 * turns a past millisecond timestamp into a relative label using a chain of unit conversions.
 */
package net.qualavex.android.yue.util;

import java.util.Date;

public class DateUtil {

	/**
	 * Maps a month (1–12) and day to a two-character sign name in signNames. The first name repeats at
	 * the end for late December. Any other month throws ArrayIndexOutOfBoundsException.
	 */
	public static String getConstellation(int month, int day) {
		String signNames = "魔羯水瓶双鱼牡羊金牛双子巨蟹狮子处女天秤天蝎射手魔羯";
		int[] cutoffDays = new int[]{20, 19, 21, 21, 21, 22, 23, 23, 23, 23, 22, 22};
		// Each name is two characters, so doubling the month gives an index into signNames. For
		// example, month 3, day 25 gives 6, and since 25 is not below cutoffDays[2] = 21,
		// substring(6, 8) is returned.
		month <<= 1;
		// Before the cutoff day the previous sign applies, so the index steps back one name; for
		// example, January 10 gives 2 - 2 = 0.
		if (day < cutoffDays[month / 2 - 1]) month -= 2;
		return signNames.substring(month, month + 2);
	}


	public static String getTimeAgo(long time) {
		long now = new Date().getTime();
		// A future time makes diff negative, which falls into the first branch.
		long diff = now - time;
		String str;

		if (diff < 60L * 1000) {// 1分钟
			long seconds = toSeconds(diff);
			str = "刚刚";
		} else if (diff < 60L * 1000 * 45) {// 45分钟
			long minutes = toMinutes(diff);
			str = "" + (minutes > 0 ? minutes : 1) + "分钟前";

		} else if (diff < 1000L * 60 * 60 * 24) {// 24小时
			long hours = toHours(diff);
			str = "" + (hours > 0 ? hours : 1) + "小时前";

		} else if (diff < 1000L * 60 * 60 * 24 * 2) {// 48小时
			str = "昨天";

		} else if (diff < 1000L * 60 * 60 * 24 * 30) {// days
			// Days are floored; for example, 5 days and 3 hours gives 5.
			long days = toDays(diff);
			str = "" + (days > 0 ? days : 1) + "天前";

		} else if (diff < 1000L * 60 * 60 * 24 * 28 * 12) {// months
			long months = toMonths(diff);
			str = "" + (months > 0 ? months : 1) + "月前";

		} else {// years
			long years = toYears(diff);
			str = "" + (years > 0 ? years : 1) + "年前";
		}

		return str;
	}

	/**
	 * Each conversion floors by integer division on top of the previous one, so 90 minutes in
	 * milliseconds gives toHours = 1.
	 */
	private static long toSeconds(long date) {
		return date / 1000L;
	}

	private static long toMinutes(long date) {
		return toSeconds(date) / 60L;
	}

	private static long toHours(long date) {
		return toMinutes(date) / 60L;
	}

	private static long toDays(long date) {
		return toHours(date) / 24L;
	}

	private static long toMonths(long date) {
		return toDays(date) / 30L;
	}

	private static long toYears(long date) {
		return toDays(date) / 365L;
	}
}
