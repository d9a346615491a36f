package maps.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraPositionCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int y = SafeParcelReader.validateObjectHeader(parcel);
        LatLng latLng = null;
        float f = 0.0f;
        float f2 = 0.0f;
        float f3 = 0.0f;
        // Reads until the parcel position reaches y. Fields never seen keep their defaults: a null
        // LatLng and 0.0f floats.
        while (parcel.dataPosition() < y) {
            int r = SafeParcelReader.readHeader(parcel);
            int l = SafeParcelReader.getFieldId(r);
            if (l == 2) {
                latLng = SafeParcelReader.createParcelable(parcel, r, LatLng.CREATOR);
            } else if (l == 3) {
                f = SafeParcelReader.readFloat(parcel, r);
            } else if (l == 4) {
                f2 = SafeParcelReader.readFloat(parcel, r);
            } else if (l != 5) {
                SafeParcelReader.skipUnknownField(parcel, r);
            } else {
                f3 = SafeParcelReader.readFloat(parcel, r);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, y);
        // Arguments follow field numbers: 2, then 3, 4 and 5.
        return new CameraPosition(latLng, f, f2, f3);
    }

    @Override
    public final Object[] newArray(int i) {
        return new CameraPosition[i];
    }
}
