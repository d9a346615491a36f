package h3;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/**
 * Stand-in for the Google Maps camera update: a whole position (a), or a target and zoom that keep
 * the current tilt and bearing (b).
 */
public final class b_2 {
    private final CameraPosition position;
    private final LatLng target;
    private final float zoom;

    private b_2(CameraPosition position, LatLng target, float zoom) {
        this.position = position;
        this.target = target;
        this.zoom = zoom;
    }

    public static b_2 a(CameraPosition position) {
        return new b_2(position, null, 0);
    }

    public static b_2 b(LatLng target, float zoom) {
        return new b_2(null, target, zoom);
    }

    CameraPosition applyTo(CameraPosition current) {
        return position != null ? position : new CameraPosition(target, zoom, current.e, current.f);
    }
}
