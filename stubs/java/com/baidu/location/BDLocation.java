package com.baidu.location;

// Stand-in for the Baidu location SDK's BDLocation: one fix whose values come from system properties
// (stub.location.type, .lat, .lng, .radius, .city, .district, .street, .streetNumber, .addr) with Beijing defaults.
public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    /**
     * Unlike the SDK, whose fixes come from the location service, each instance here reads these
     * fields from system properties when built; a non-numeric value makes construction throw.
     */
    private final int locType = Integer.parseInt(prop("type", String.valueOf(TypeNetWorkLocation)));
    private final double latitude = Double.parseDouble(prop("lat", "39.915119"));
    private final double longitude = Double.parseDouble(prop("lng", "116.403963"));
    private final float radius = Float.parseFloat(prop("radius", "40.0"));
    private final String city = prop("city", "北京市");
    private final String district = prop("district", "东城区");
    private final String street = prop("street", "东长安街");
    private final String streetNumber = prop("streetNumber", "1号");
    private final String addrStr = prop("addr", "北京市东城区东长安街1号");

    private static String prop(String name, String def) {
        return System.getProperty("stub.location." + name, def);
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public String getCity() {
        return city;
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

    public String getAddrStr() {
        return addrStr;
    }
}
