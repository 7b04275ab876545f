// Stand-in for the QQ SDK's UiError (obfuscated com.tencent.tauth.d): an error reported to an IUiListener.
package com.tencent.tauth;

public class d {
    public d() {
    }
}
