// Stand-in for the Baidu location SDK's LocationClientOption.LocationMode (obfuscated com.baidu.location.n).
package com.baidu.location;

public enum n {
    Battery_Saving
}
