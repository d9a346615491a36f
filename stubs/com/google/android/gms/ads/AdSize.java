package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for AdMob's ad size: getCurrentOrientationAnchoredAdaptiveBannerAdSize gives an adaptive
 * banner of the given width, 50 dp high.
 */
public final class AdSize {
    private final int widthDp;
    private final int heightDp;

    private AdSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int widthDp) {
        // Height fixed at 50 dp; AdMob derives it from the device.
        return new AdSize(widthDp, 50);
    }

    public int getWidth() {
        return widthDp;
    }

    public int getHeight() {
        return heightDp;
    }
}
