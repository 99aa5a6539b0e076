/*
 * Stand-in for the MoPub SDK's interstitial (ad services are not rebuilt here): it reaches no
 * network; a load makes the ad ready at once and a show logs it and uses it up until the next load.
 */
package com.mopub.mobileads;

import android.app.Activity;
import android.util.Log;

public class MoPubInterstitial {
    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);

        void onInterstitialClicked(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }

    private final String adUnitId;
    private InterstitialAdListener listener;
    private boolean ready;

    public MoPubInterstitial(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        ready = true;
        // Loaded is reported at once and synchronously, where MoPub loads over the network and
        // reports it later.
        listener.onInterstitialLoaded(this);
    }

    public boolean isReady() {
        return ready;
    }

    public boolean show() {
        if (!ready) return false;
        ready = false;
        Log.i("MoPub", "interstitial shown: " + adUnitId);
        listener.onInterstitialShown(this);
        return true;
    }

    public void destroy() {
        ready = false;
    }
}
