// Stand-in for the Baidu location SDK's BDLocation (obfuscated com.baidu.location.d_2): b()/c() latitude and
// longitude, g() direction, k() province, l() city, m() country, n() country code, o() district, p() street,
// q() street number.
package com.baidu.location;

public class d_2 {
    double latitude;
    double longitude;
    float direction;
    String province;
    String city;
    String country;
    String countryCode;
    String district;
    String street;
    String streetNumber;

    public d_2() {
    }

    public double b() {
        return latitude;
    }

    public double c() {
        return longitude;
    }

    public float g() {
        return direction;
    }

    public String k() {
        return province;
    }

    public String l() {
        return city;
    }

    public String m() {
        return country;
    }

    public String n() {
        return countryCode;
    }

    public String o() {
        return district;
    }

    public String p() {
        return street;
    }

    public String q() {
        return streetNumber;
    }
}
