package com.google.ads.mediation.admob;

/**
 * Stand-in for AdMob's adapter class, the key under which an ad request carries its extras.
 */
public final class AdMobAdapter {
}
