package com.google.android.gms.ads;

import android.os.Bundle;

/**
 * Stand-in for AdMob's ad request, built with its Builder. No ad is fetched here, so the extras are
 * not kept.
 */
public final class AdRequest {
    public static final class Builder {
        /**
         * Drops the extras here; AdMob's builder keeps them.
         */
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
