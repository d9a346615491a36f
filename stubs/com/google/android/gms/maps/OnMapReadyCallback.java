package com.google.android.gms.maps;

/**
 * Stand-in for the Google Maps ready callback: SupportMapFragment hands it the map.
 */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap map);
}
