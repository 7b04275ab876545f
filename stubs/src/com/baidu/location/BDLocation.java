// Stand-in for the Baidu location SDK's BDLocation: one fix, as LocationClient hands it to a listener.
package com.baidu.location;

public class BDLocation {
    /**
     * These package-private fields are filled by LocationClient.readLocation; the SDK's BDLocation
     * fills them through public setters.
     */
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

    public BDLocation() {
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getDirection() {
        return direction;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNumber() {
        return streetNumber;
    }
}
