package net.qualavex.android.yue.event;

/**
 * User updated profile
 */
public class ProfileUpdate {
}
