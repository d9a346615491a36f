package maps.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraPositionCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int y = r2.b_2.y(parcel);
        LatLng latLng = null;
        float f = 0.0f;
        float f2 = 0.0f;
        float f3 = 0.0f;
        // Reads until the parcel position reaches y. Fields never seen keep their defaults: a null
        // LatLng and 0.0f floats.
        while (parcel.dataPosition() < y) {
            int r = r2.b_2.r(parcel);
            int l = r2.b_2.l(r);
            if (l == 2) {
                latLng = r2.b_2.e(parcel, r, LatLng.CREATOR);
            } else if (l == 3) {
                f = r2.b_2.p(parcel, r);
            } else if (l == 4) {
                f2 = r2.b_2.p(parcel, r);
            } else if (l != 5) {
                r2.b_2.x(parcel, r);
            } else {
                f3 = r2.b_2.p(parcel, r);
            }
        }
        r2.b_2.k(parcel, y);
        // Arguments follow field numbers: 2, then 3, 4 and 5.
        return new CameraPosition(latLng, f, f2, f3);
    }

    @Override
    public final Object[] newArray(int i) {
        return new CameraPosition[i];
    }
}
