/*
 * Checks that a string is exactly 11 characters, starts with 1, and parses digit by digit.
 */
package net.qualavex.android.yue.util;

import android.text.TextUtils;

public class PhoneUtil {

	public static boolean isValidPhone(String phone) {
		if (TextUtils.isEmpty(phone) || !phone.startsWith("1") || phone.length() != 11) return false;
		try {
			char[] chars = phone.toCharArray();
			for (char num : chars) {
				// Parsing a single non-digit character throws NumberFormatException, and the catch
				// turns that into false.
				int n = Integer.parseInt(String.valueOf(num));
				if (n < 0 || n > 9) return false;
			}
		} catch (Exception e) {
			return false;
		}
		return true;
	}
}
