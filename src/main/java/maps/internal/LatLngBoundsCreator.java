/*
 * Rebuilds LatLngBounds from a safe-parcel encoding, reading field headers until the object's end.
 * Field 2 is the southwest corner and field 3 the northeast corner. A corner that never appears
 * stays null and is passed to the constructor as null.
 */
package maps.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class LatLngBoundsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        LatLng southwest = null;
        LatLng northeast = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 2) {
                southwest = SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
            } else if (fieldId != 3) {
                // Any other field number is skipped and the loop continues.
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                northeast = SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
            }
        }
        // Checks that reading stopped exactly at the object's end before the bounds are built.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new LatLngBounds(southwest, northeast);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LatLngBounds[size];
    }
}
