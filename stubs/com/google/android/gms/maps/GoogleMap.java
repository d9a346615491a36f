package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/**
 * Stand-in for the Google Maps map: it draws nothing, keeps the camera position and reports each
 * change of it at once to the listeners, as move started, move, then idle.
 */
public final class GoogleMap {
    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    /** True consumes the click. */
    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }

    private CameraPosition position = new CameraPosition(new LatLng(0, 0), 0, 0, 0);
    private final UiSettings uiSettings = new UiSettings();
    private boolean myLocationEnabled;
    private OnCameraIdleListener idleListener;
    private OnCameraMoveListener moveListener;
    private OnCameraMoveStartedListener moveStartedListener;

    public CameraPosition getCameraPosition() {
        return position;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        moveCamera(update.applyTo(position), OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
    }

    /** Here the camera arrives at once. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void setMyLocationEnabled(boolean enabled) {
        // No permission check here; the real map throws SecurityException without location
        // permission.
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        idleListener = listener;
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        moveListener = listener;
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        moveStartedListener = listener;
    }

    /** No my-location button is drawn here, so it is never clicked. */
    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
    }

    /** Where the camera goes for a move of the app or, with REASON_GESTURE, the user's gesture. */
    public void moveCamera(CameraPosition next, int reason) {
        // The real GoogleMap has no such public method; there only the map itself reports
        // REASON_GESTURE.
        if (next.target.latitude == position.target.latitude
                && next.target.longitude == position.target.longitude && next.zoom == position.zoom
                && next.tilt == position.tilt && next.bearing == position.bearing) {
            return;
        }
        position = next;
        if (moveStartedListener != null) moveStartedListener.onCameraMoveStarted(reason);
        if (moveListener != null) moveListener.onCameraMove();
        if (idleListener != null) idleListener.onCameraIdle();
    }
}
