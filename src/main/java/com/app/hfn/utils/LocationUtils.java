package com.app.hfn.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.util.Log;

import java.util.List;
import java.util.Locale;

/**
 * Turns a position into an address through the Geocoder. The parts of the last address found stay
 * in the static fields until the next call.
 */
public class LocationUtils {

    public static String state = "";
    public static String city = "";
    public static String locality = "";
    public static String district = "";

    public static String getAddress(Context context, double latitude, double longitude) {
        String address = "";
        try {
            List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address found = addresses.get(0);
                address = found.getAddressLine(0);
                state = found.getAdminArea();
                city = found.getLocality();
                locality = found.getSubLocality();
                district = found.getSubAdminArea();
            }
        } catch (Exception e) {
            Log.e("LocationUtils", e + "");
        }
        return address;
    }
}
