package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's listener (no ad service is reachable here). a() to f() are the
 * callbacks that the editor overrides; the stand-in's InterstitialAd only ever calls
 * onAdFailedToLoad.
 */
public abstract class AdListener {
    public void a() {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }

    public void f() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
