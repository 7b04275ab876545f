/*
 * Plain holder for a geocoding reply: an int status and a result that holds a point, address text,
 * address parts and a cityCode.
 */
package net.qualavex.android.yue.bean;

import java.util.List;

public class GeoCoder {

    public int status;
    public ResultEntity result;

    public static class ResultEntity {

        public LocationEntity location;
        public String formatted_address;
        public String business;
        public AddressComponentEntity addressComponent;
        public int cityCode;
        public String sematic_description;
        /**
         * Because poiRegions is typed List<?>, its elements have no fixed type here and callers
         * must cast them.
         */
        public List<?> poiRegions;

        public static class LocationEntity {
            public double lng;
            public double lat;
        }

        public static class AddressComponentEntity {
            public String country;
            /**
             * Direction is a float but distance below is a String, so distance must be parsed
             * before any arithmetic.
             */
            public float direction;
            public String country_code;
            public String city;
            public String street_number;
            public String district;
            public String street;
            public String province;
            public String distance;
            /**
             * AddressComponentEntity carries its own lat and lng, separate from LocationEntity's.
             */
            public double lat;
            public double lng;
        }
    }
}
