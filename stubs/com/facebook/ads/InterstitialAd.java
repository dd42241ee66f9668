// Stand-in for the Facebook Audience Network interstitial (an ad service, not rebuilt): nothing
// in the app loads it, so it never reports an ad to show.
package com.facebook.ads;

public class InterstitialAd {

    private boolean loaded;

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
    }
}
