package net.qualavex.android.yue.event;

/**
 * Post succeeded
 */
public class PostSuccess {
}
