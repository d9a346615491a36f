package com.google.android.gms.maps;

/**
 * Stand-in for the Google Maps UI settings. Nothing is drawn here, so the flags have no effect.
 */
public final class UiSettings {
    public void setCompassEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }
}
