package maps.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class LatLngBoundsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int y = SafeParcelReader.validateObjectHeader(parcel);
        LatLng latLng = null;
        LatLng latLng2 = null;
        // Field 2 becomes the first LatLng and field 3 the second. Either stays null if it is
        // absent.
        while (parcel.dataPosition() < y) {
            int r = SafeParcelReader.readHeader(parcel);
            int l = SafeParcelReader.getFieldId(r);
            if (l == 2) {
                latLng = SafeParcelReader.createParcelable(parcel, r, LatLng.CREATOR);
            } else if (l != 3) {
                // Any other field number goes to x and the loop continues.
                SafeParcelReader.skipUnknownField(parcel, r);
            } else {
                latLng2 = SafeParcelReader.createParcelable(parcel, r, LatLng.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, y);
        return new LatLngBounds(latLng, latLng2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new LatLngBounds[i];
    }
}
