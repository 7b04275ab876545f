// Stand-in for the Baidu location SDK's LocationClientOption (obfuscated com.baidu.location.l): keeps the
// options the app sets (mode, coordinate type, scan span, address and GPS flags); the stand-in client reads none.
package com.baidu.location;

public class l {
    n mode;
    String coorType;
    int scanSpan;
    boolean needAddress;
    boolean openGps;
    boolean flagD;
    boolean flagE;
    boolean flagF;

    public l() {
    }

    public void a(n mode) {
        this.mode = mode;
    }

    public void a(String coorType) {
        this.coorType = coorType;
    }

    public void a(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void a(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void b(boolean openGps) {
        this.openGps = openGps;
    }

    public void d(boolean value) {
        this.flagD = value;
    }

    public void e(boolean value) {
        this.flagE = value;
    }

    public void f(boolean value) {
        this.flagF = value;
    }
}
