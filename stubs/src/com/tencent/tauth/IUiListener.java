// Stand-in for the QQ SDK's IUiListener: how a QQ request answers.
package com.tencent.tauth;

public interface IUiListener {
    void onCancel();

    void onComplete(Object response);

    void onError(UiError error);
}
