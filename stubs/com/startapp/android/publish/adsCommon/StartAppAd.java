/*
 * Stand-in for the StartApp SDK's ad (ad services are not rebuilt here): it reaches no network; a
 * load makes the ad ready at once and a show logs it and uses it up until the next load.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class StartAppAd extends Ad {
    public enum AdMode { OFFERWALL, REWARDED_VIDEO }

    private AdMode loadedMode;

    public StartAppAd(Context context) {
    }

    /** The stand-in shows no splash or automatic ads of its own, so there is nothing to turn off. */
    public static void disableSplash() {
    }

    public static void disableAutoInterstitial() {
    }

    public void loadAd(AdMode mode) {
        // The ad is ready at once here, with no network load as in StartApp.
        loadedMode = mode;
    }

    public boolean isReady() {
        return loadedMode != null;
    }

    public boolean showAd(AdDisplayListener listener) {
        if (loadedMode == null) {
            listener.adNotDisplayed(this);
            return false;
        }
        Log.i("StartApp", loadedMode + " shown for " + StartAppSDK.appId);
        loadedMode = null;
        listener.adDisplayed(this);
        return true;
    }

    public void close() {
        loadedMode = null;
    }
}
