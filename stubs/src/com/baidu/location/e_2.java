// Stand-in for the Baidu location SDK's BDLocationListener (obfuscated com.baidu.location.e_2):
// a(location) = onReceiveLocation.
package com.baidu.location;

public interface e_2 {
    void a(d_2 location);
}
