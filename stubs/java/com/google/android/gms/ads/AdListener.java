package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's listener (no ad service is reachable here): the callbacks that the
 * editor overrides. The stand-in's InterstitialAd only ever calls onAdFailedToLoad.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }
}
