/*
 * Stands in for Google's Mobile Ads SDK, which is not served: the listener that the ads stand-in
 * calls back. Every callback is empty here.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
