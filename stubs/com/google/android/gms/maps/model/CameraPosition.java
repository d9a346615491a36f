package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import maps.internal.CameraPositionCreator;

/**
 * Stand-in for the Google Maps model class CameraPosition: target, zoom, tilt and bearing in
 * degrees, parcelled as safe-parcel fields 2 to 5. a_2 is its builder.
 */
public final class CameraPosition implements Parcelable {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<CameraPosition> CREATOR = new CameraPositionCreator();

    public final LatLng c;
    public final float d;
    public final float e;
    public final float f;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        c = target;
        d = zoom;
        e = tilt;
        f = bearing;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeParcelable(out, 2, c, flags, false);
        SafeParcelWriter.writeFloat(out, 3, d);
        SafeParcelWriter.writeFloat(out, 4, e);
        SafeParcelWriter.writeFloat(out, 5, f);
        SafeParcelWriter.finishObjectHeader(out, header);
    }

    public static final class a_2 {
        private LatLng target;
        private float zoom;
        private float tilt;
        private float bearing;

        public a_2 c(LatLng target) {
            this.target = target;
            return this;
        }

        public a_2 e(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public a_2 a(float bearing) {
            this.bearing = bearing;
            return this;
        }

        public a_2 d(float tilt) {
            this.tilt = tilt;
            return this;
        }

        public CameraPosition b() {
            return new CameraPosition(target, zoom, tilt, bearing);
        }
    }
}
