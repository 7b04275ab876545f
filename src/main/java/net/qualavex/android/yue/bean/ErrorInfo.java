/*
 * Read-only holder for the shared response envelope. No code in the class assigns its fields, so
 * errcode stays 0 and info stays null until they are filled from outside.
 */
package net.qualavex.android.yue.bean;

/**
 * Envelope of every response: {"errcode":N,"info":{"errmsg":"..."}}. A non-zero errcode is an
 * error and info carries its message.
 */
public class ErrorInfo {

    /**
     * Zero is success, which is also its value when nothing sets it.
     */
    private int errcode;
    private InfoEntity info;

    public int getErrcode() {
        return errcode;
    }

    public InfoEntity getInfo() {
        return info;
    }

    /**
     * Also the success type of calls whose result is not read.
     */
    public static class InfoEntity {
        private String errmsg;

        public String getErrmsg() {
            return errmsg;
        }
    }
}
