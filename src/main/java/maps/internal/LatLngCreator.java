package maps.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

public final class LatLngCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int y = r2.b_2.y(parcel);
        double d = 0.0d;
        double d2 = 0.0d;
        // Field 2 is passed to LatLng as latitude and field 3 as longitude. Either stays 0.0 if it
        // is absent.
        while (parcel.dataPosition() < y) {
            int r = r2.b_2.r(parcel);
            int l = r2.b_2.l(r);
            if (l == 2) {
                d = r2.b_2.o(parcel, r);
            } else if (l != 3) {
                r2.b_2.x(parcel, r);
            } else {
                d2 = r2.b_2.o(parcel, r);
            }
        }
        r2.b_2.k(parcel, y);
        return new LatLng(d, d2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new LatLng[i];
    }
}
