/*
 * Carries a dialog message, a cancelAble flag and a String tag, all public fields set by the
 * constructor and open to later change.
 */
package net.qualavex.android.yue.event;

/**
 * Request to show a dialog
 */
public class ShowDialog {

    public String msg;
    public boolean cancelAble;
    public String tag;

    public ShowDialog(String msg, boolean cancelAble, String tag){
        this.msg = msg;
        this.cancelAble = cancelAble;
        this.tag = tag;
    }
}
