// Stand-in for the Baidu location SDK's LocationClientOption: keeps the options the app sets (mode, coordinate
// type, scan span, address and GPS flags); the stand-in client reads none.
package com.baidu.location;

public class LocationClientOption {
    LocationMode mode;
    String coorType;
    int scanSpan;
    boolean needAddress;
    boolean openGps;
    boolean ignoreCacheException;
    boolean ignoreKillProcess;
    boolean enableSimulateGps;

    /**
     * The SDK enum also has Hight_Accuracy and Device_Sensors; this stub keeps only
     * Battery_Saving.
     */
    public enum LocationMode {
        Battery_Saving
    }

    public LocationClientOption() {
    }

    public void setLocationMode(LocationMode mode) {
        this.mode = mode;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void SetIgnoreCacheException(boolean value) {
        this.ignoreCacheException = value;
    }

    public void setIgnoreKillProcess(boolean value) {
        this.ignoreKillProcess = value;
    }

    public void setEnableSimulateGps(boolean value) {
        this.enableSimulateGps = value;
    }
}
