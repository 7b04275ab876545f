/*
 * Carries one String tag in a public field; the constructor stores it unchanged, null included.
 */
package net.qualavex.android.yue.event;

/**
 * Request to hide the dialog with the given tag
 */
public class HideDialog {
    public String tag;
    public HideDialog(String tag){
        this.tag = tag;
    }
}
