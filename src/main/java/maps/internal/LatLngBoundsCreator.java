package maps.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class LatLngBoundsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int y = r2.b_2.y(parcel);
        LatLng latLng = null;
        LatLng latLng2 = null;
        // Field 2 becomes the first LatLng and field 3 the second. Either stays null if it is
        // absent.
        while (parcel.dataPosition() < y) {
            int r = r2.b_2.r(parcel);
            int l = r2.b_2.l(r);
            if (l == 2) {
                latLng = r2.b_2.e(parcel, r, LatLng.CREATOR);
            } else if (l != 3) {
                // Any other field number goes to x and the loop continues.
                r2.b_2.x(parcel, r);
            } else {
                latLng2 = r2.b_2.e(parcel, r, LatLng.CREATOR);
            }
        }
        r2.b_2.k(parcel, y);
        return new LatLngBounds(latLng, latLng2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new LatLngBounds[i];
    }
}
