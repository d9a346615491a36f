/*
 * Map point parcelled as safe-parcel doubles.
 */
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import maps.internal.LatLngCreator;

/**
 * Stand-in for the Google Maps model class LatLng: a point in degrees, parcelled as safe-parcel
 * fields 2 (latitude) and 3 (longitude).
 */
public final class LatLng implements Parcelable {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<LatLng> CREATOR = new LatLngCreator();

    public final double latitude;
    public final double longitude;

    /**
     * Values are kept unchanged, unlike the Maps class, which clamps latitude and wraps longitude.
     */
    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeDouble(out, 2, latitude);
        SafeParcelWriter.writeDouble(out, 3, longitude);
        SafeParcelWriter.finishObjectHeader(out, header);
    }
}
