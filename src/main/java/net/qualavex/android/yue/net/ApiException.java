/*
 * Unchecked exception that carries the decoded ErrorInfo. The response converter throws it when
 * errcode is nonzero, and getError hands that ErrorInfo back to the catcher.
 */
package net.qualavex.android.yue.net;

import net.qualavex.android.yue.bean.ErrorInfo;

public class ApiException extends RuntimeException {

    ErrorInfo error;

    public ApiException(ErrorInfo error) {
        this.error = error;
    }

    public ErrorInfo getError() {
        return error;
    }

}
