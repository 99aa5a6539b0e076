/*
 * Stand-in for the IronSource mediation SDK (ad services are not rebuilt here): it reaches no
 * network. An interstitial is ready once loaded; the rewarded video and the offerwall are available
 * from init on, as the SDK loads them by itself. A show logs the ad and uses it up.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.util.Log;

import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class IronSource {
    static String appKey;
    static InterstitialListener interstitialListener;
    static RewardedVideoListener rewardedVideoListener;
    static OfferwallListener offerwallListener;
    private static boolean interstitialReady;
    private static boolean rewardedVideoAvailable;
    private static boolean offerwallAvailable;

    public static void init(Activity activity, String appKey) {
        IronSource.appKey = appKey;
        rewardedVideoAvailable = true;
        offerwallAvailable = true;
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static void setOfferwallListener(OfferwallListener listener) {
        offerwallListener = listener;
    }

    public static void loadInterstitial() {
        interstitialReady = true;
        // Ready is reported at once on the calling thread, where the SDK reports it later and
        // asynchronously.
        if (interstitialListener != null) interstitialListener.onInterstitialAdReady();
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static boolean isRewardedVideoAvailable() {
        return rewardedVideoAvailable;
    }

    public static boolean isOfferwallAvailable() {
        return offerwallAvailable;
    }

    public static void showInterstitial(String placementName) {
        if (!interstitialReady) return;
        interstitialReady = false;
        Log.i("IronSource " + appKey, "interstitial shown: " + placementName);
        // Only the opened callback fires here, while the SDK also reports show success and
        // closing; a show with no ready ad returns silently here, where the SDK reports
        // onInterstitialAdShowFailed.
        interstitialListener.onInterstitialAdOpened();
    }

    public static void showRewardedVideo(String placementName) {
        if (!rewardedVideoAvailable) return;
        rewardedVideoAvailable = false;
        Log.i("IronSource " + appKey, "rewarded video shown: " + placementName);
        rewardedVideoListener.onRewardedVideoAdOpened();
    }

    public static void showOfferwall(String placementName) {
        if (!offerwallAvailable) return;
        offerwallAvailable = false;
        Log.i("IronSource " + appKey, "offerwall shown: " + placementName);
        offerwallListener.onOfferwallOpened();
    }
}
