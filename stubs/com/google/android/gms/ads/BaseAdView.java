package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for AdMob's banner view: it keeps its unit id; no ad is fetched or shown.
 */
public class BaseAdView extends FrameLayout {
    private String adUnitId;

    public BaseAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(AdSize adSize) {
    }

    /**
     * Empty here; AdMob's loadAd fetches and shows an ad.
     */
    public void loadAd(AdRequest request) {
    }
}
