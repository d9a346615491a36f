/*
 * Rebuilds a CameraPosition from a safe-parcel encoding. It validates the object header to learn
 * where the object ends, then reads field headers one by one. Field 2 is the target, 3 the zoom, 4
 * the tilt and 5 the bearing, and any other field is skipped. ensureAtEnd then checks that reading
 * stopped exactly at the end before the constructor runs.
 */
package maps.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraPositionCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // validateObjectHeader returns the absolute end position of this object within the parcel.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        LatLng target = null;
        float zoom = 0.0f;
        float tilt = 0.0f;
        float bearing = 0.0f;
        // Reads until the parcel position reaches end. Fields never seen keep their defaults: a null
        // LatLng and 0.0f floats.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 2) {
                target = SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
            } else if (fieldId == 3) {
                zoom = SafeParcelReader.readFloat(parcel, header);
            } else if (fieldId == 4) {
                tilt = SafeParcelReader.readFloat(parcel, header);
            } else if (fieldId != 5) {
                // Unknown ids are skipped by their declared size, so extra fields in the parcel do
                // not stop decoding.
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                bearing = SafeParcelReader.readFloat(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new CameraPosition(target, zoom, tilt, bearing);
    }

    @Override
    public final Object[] newArray(int size) {
        return new CameraPosition[size];
    }
}
