/*
 * Corner pair for safe parcelling.
 */
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import maps.internal.LatLngBoundsCreator;

/**
 * Stand-in for the Google Maps model class LatLngBounds: two corners, parcelled as safe-parcel
 * fields 2 and 3.
 */
public final class LatLngBounds implements Parcelable {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<LatLngBounds> CREATOR = new LatLngBoundsCreator();

    public final LatLng southwest;
    public final LatLng northeast;

    /**
     * Unchecked, unlike the Maps class, which rejects null corners or a southern latitude above
     * the northern one.
     */
    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeParcelable(out, 2, southwest, flags, false);
        SafeParcelWriter.writeParcelable(out, 3, northeast, flags, false);
        SafeParcelWriter.finishObjectHeader(out, header);
    }
}
