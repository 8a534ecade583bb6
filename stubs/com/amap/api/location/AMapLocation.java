/**
 * Stand-in for the AMap location SDK's AMapLocation (old 1.x API): a Location with the province and city
 * of the fix; the address ("desc") is in the extras, and the fix's error (code 0: none) in getAMapException().
 */
package com.amap.api.location;

import android.location.Location;

import com.amap.api.location.core.AMapLocException;

public class AMapLocation extends Location {

    private String province;
    private String city;
    private final AMapLocException aMapException = new AMapLocException(0);

    public AMapLocation(Location location) {
        super(location);
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public AMapLocException getAMapException() {
        return aMapException;
    }
}
