package h3;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/**
 * Stand-in for the Google Maps map: it draws nothing, keeps the camera position and reports each
 * change of it at once to the listeners, as move started, move, then idle.
 */
public final class c_2 {
    /** Camera idle. */
    public interface a_2 {
        void i();
    }

    /** Camera move. */
    public interface b_2 {
        void p();
    }

    /** Camera move started, with its reason: 1 a gesture, 3 the app's own move. */
    public interface c_3 {
        void e(int reason);
    }

    /** My-location button clicked; true consumes the click. */
    public interface d_2 {
        boolean g();
    }

    private CameraPosition position = new CameraPosition(new LatLng(0, 0), 0, 0, 0);
    private final h_2 uiSettings = new h_2();
    private boolean myLocationEnabled;
    private a_2 idleListener;
    private b_2 moveListener;
    private c_3 moveStartedListener;

    public CameraPosition b() {
        return position;
    }

    public h_2 c() {
        return uiSettings;
    }

    /** Moves the camera. */
    public void d(h3.b_2 update) {
        moveCamera(update.applyTo(position), 3);
    }

    /** Animates the camera; here it arrives at once. */
    public void a(h3.b_2 update) {
        d(update);
    }

    public void e(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void f(a_2 listener) {
        idleListener = listener;
    }

    public void g(b_2 listener) {
        moveListener = listener;
    }

    public void h(c_3 listener) {
        moveStartedListener = listener;
    }

    /** No my-location button is drawn here, so it is never clicked. */
    public void i(d_2 listener) {
    }

    /** Where the camera goes for a move of the app (reason 3) or the user's gesture (reason 1). */
    public void moveCamera(CameraPosition next, int reason) {
        if (next.c.c == position.c.c && next.c.d == position.c.d && next.d == position.d
                && next.e == position.e && next.f == position.f) {
            return;
        }
        position = next;
        if (moveStartedListener != null) moveStartedListener.e(reason);
        if (moveListener != null) moveListener.p();
        if (idleListener != null) idleListener.i();
    }
}
