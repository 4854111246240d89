// Stand-in for the Google Mobile Ads SDK's InterstitialAd: ad services are not rebuilt here, so no ad ever loads
// and every load fails.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        adListener.onAdFailedToLoad(0); // the app reads no error code
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
