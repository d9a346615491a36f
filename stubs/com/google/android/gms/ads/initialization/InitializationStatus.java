package com.google.android.gms.ads.initialization;

/**
 * Stand-in for AdMob's initialisation status, handed to OnInitializationCompleteListener when
 * initialisation completes.
 */
public final class InitializationStatus {
}
