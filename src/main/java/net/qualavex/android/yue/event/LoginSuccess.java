package net.qualavex.android.yue.event;

/**
 * User logged in
 */
public class LoginSuccess {
}
