package com.google.android.gms.location;

import android.app.Activity;

/**
 * Stand-in for the fused location provider's entry point: getFusedLocationProviderClient gives its
 * client.
 */
public final class LocationServices {
    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }
}
