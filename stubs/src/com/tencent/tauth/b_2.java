// Stand-in for the QQ SDK's IUiListener (obfuscated com.tencent.tauth.b_2): a() = cancel, a(Object) = complete,
// a(d) = error.
package com.tencent.tauth;

public interface b_2 {
    void a();

    void a(Object response);

    void a(d error);
}
