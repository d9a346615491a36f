package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import maps.internal.CameraPositionCreator;

/**
 * Stand-in for the Google Maps model class CameraPosition: target, zoom, tilt and bearing in
 * degrees, parcelled as safe-parcel fields 2 to 5.
 */
public final class CameraPosition implements Parcelable {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<CameraPosition> CREATOR = new CameraPositionCreator();

    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        // Unchecked here; the real constructor rejects a null target or a tilt outside 0 to 90 and
        // wraps bearing into 0 to 360.
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeParcelable(out, 2, target, flags, false);
        SafeParcelWriter.writeFloat(out, 3, zoom);
        SafeParcelWriter.writeFloat(out, 4, tilt);
        SafeParcelWriter.writeFloat(out, 5, bearing);
        SafeParcelWriter.finishObjectHeader(out, header);
    }

    public static final class Builder {
        private LatLng target;
        private float zoom;
        private float tilt;
        private float bearing;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public Builder bearing(float bearing) {
            this.bearing = bearing;
            return this;
        }

        public Builder tilt(float tilt) {
            this.tilt = tilt;
            return this;
        }

        public CameraPosition build() {
            return new CameraPosition(target, zoom, tilt, bearing);
        }
    }
}
