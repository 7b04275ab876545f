package net.qualavex.android.yue.event;

/**
 * Expression changed event
 */
public class ExpressionChange {
}
