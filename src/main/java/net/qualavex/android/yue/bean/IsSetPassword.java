/*
 * Holds one int flag, isset_password, and no logic.
 */
package net.qualavex.android.yue.bean;

public class IsSetPassword {
	public int isset_password;
}
