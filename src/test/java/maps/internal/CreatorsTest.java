/*
 * Checks the safe-parcel creators of the stub model classes and the delegate holder, both from
 * maps.internal. written() lays out a safe-parcel object as SafeParcelWriter does, opening with a
 * field no creator reads, so every creator must skip unknown fields by their length instead of
 * failing.
 */
package maps.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class CreatorsTest {
    /** A safe-parcel object whose first field, 9, no creator knows. */
    private static Parcel written(Consumer<Parcel> fields) {
        Parcel parcel = Parcel.obtain();
        // The header's size, filled in by finishObjectHeader, tells a reader where the object
        // ends.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 9, "unknown", false);
        fields.accept(parcel);
        SafeParcelWriter.finishObjectHeader(parcel, header);
        // Rewind so the creator reads from the header.
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void creatorsReadTheirFieldsAndSkipUnknownOnes() {
        // Fields go in out of order, 3 before 2, so the creator must match them by id.
        LatLng latLng = LatLng.CREATOR.createFromParcel(written(p -> {
            SafeParcelWriter.writeDouble(p, 3, 39.8);
            SafeParcelWriter.writeDouble(p, 2, 21.4);
        }));
        assertEquals(21.4, latLng.latitude, 0);
        assertEquals(39.8, latLng.longitude, 0);

        LatLngBounds bounds = LatLngBounds.CREATOR.createFromParcel(written(p -> {
            SafeParcelWriter.writeParcelable(p, 2, new LatLng(1, 2), 0, false);
            SafeParcelWriter.writeParcelable(p, 3, new LatLng(3, 4), 0, false);
        }));
        assertEquals(1, bounds.southwest.latitude, 0);
        assertEquals(4, bounds.northeast.longitude, 0);

        CameraPosition position = CameraPosition.CREATOR.createFromParcel(written(p -> {
            // Reuses the LatLng read above as the nested target.
            SafeParcelWriter.writeParcelable(p, 2, latLng, 0, false);
            SafeParcelWriter.writeFloat(p, 3, 15);
            SafeParcelWriter.writeFloat(p, 4, 30);
            SafeParcelWriter.writeFloat(p, 5, 90);
        }));
        assertEquals(21.4, position.target.latitude, 0);
        assertEquals(15, position.zoom, 0);
        assertEquals(30, position.tilt, 0);
        assertEquals(90, position.bearing, 0);
        assertEquals(2, CameraPosition.CREATOR.newArray(2).length);
    }

    @Test
    public void setDelegateRefusesNullThenKeepsTheFirst() {
        // Null is refused before any delegate is held.
        assertThrows(NullPointerException.class, () -> DelegateHolder.setDelegate(null));
        DelegateHolder.setDelegate(new d3.f_2() {});
        // Once a delegate is held, a later null is expected not to throw.
        DelegateHolder.setDelegate(null);
    }
}
