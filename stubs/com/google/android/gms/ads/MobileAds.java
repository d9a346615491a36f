package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Stand-in for AdMob's entry point: there is no ad service here, so initialisation completes at
 * once.
 */
public final class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Called at once; AdMob calls back after initialising.
        listener.onInitializationComplete(new InitializationStatus());
    }
}
