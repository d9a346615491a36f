package maps.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.LatLng;

public final class LatLngCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int y = SafeParcelReader.validateObjectHeader(parcel);
        double d = 0.0d;
        double d2 = 0.0d;
        // Field 2 is passed to LatLng as latitude and field 3 as longitude. Either stays 0.0 if it
        // is absent.
        while (parcel.dataPosition() < y) {
            int r = SafeParcelReader.readHeader(parcel);
            int l = SafeParcelReader.getFieldId(r);
            if (l == 2) {
                d = SafeParcelReader.readDouble(parcel, r);
            } else if (l != 3) {
                SafeParcelReader.skipUnknownField(parcel, r);
            } else {
                d2 = SafeParcelReader.readDouble(parcel, r);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, y);
        return new LatLng(d, d2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new LatLng[i];
    }
}
