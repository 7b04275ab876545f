/*
 * Declares an empty package-private class with no members or behaviour.
 */
package net.qualavex.android.yue.app;

class EmptyHolder {
}
