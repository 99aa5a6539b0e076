/*
 * Wraps several ad network SDKs behind one static interface, picking a branch by a lowercase
 * network name shared in a static field. setNetwork must run before init, which creates and starts
 * loading the ad object for that network and records the Activity used later for showing.
 * isAdReady asks the chosen SDK whether an ad can be shown. showAdOrWait shows right away or first
 * opens AdLoadingActivity, whose RESULT_OK, passed to handleActivityResult, triggers showAd. Click
 * callbacks raise a per-day counter in SharedPreferences, which getDailyClickCount reads back.
 */
package com.ObneNor.red.lovely.hd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.apptracker.android.listener.AppModuleListener;
import com.apptracker.android.track.AppTracker;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import java.sql.Date;

public class AdManager {

    /**
     * Selected network key such as "admob" or "ironsource_reward"; every switch in this class
     * branches on it, and unknown keys fall to the default branch.
     */
    static private String adNetwork;

    /**
     * Both this and appContext receive the same Activity in init; activity launches
     * AdLoadingActivity and receives its result, appContext serves Toasts and SharedPreferences.
     */
    static private Activity activity;

    /*AdMobStuff Stuff*/
    static private InterstitialAd adMobInterstitial;
    static private AdRequest adRequest;

    /*Facebook Stuff*/
    static private com.facebook.ads.InterstitialAd facebookInterstitial;


    /*Start App Stuff*/
    static private StartAppAd startAppAd;

    /*MoPub Stuff*/
    static private MoPubInterstitial moPubInterstitial;

    static private Context appContext;

    /**
     * Counts init calls since the last reset; isAdReady treats 0 as "not initialised" and returns
     * false without touching any SDK.
     */
    static private int initCount = 0;


    public static void setNetwork(String networkName) {
        // Lowercasing lets "AdMob" or "ADMOB" match the lowercase case labels.
        adNetwork = networkName.toLowerCase();
    }

    /**
     * Makes isAdReady report false until init is called again.
     */
    public static void resetInitCount() {
        initCount = 0;
    }

    public static long getDailyClickCount(Activity activity) {
        // java.sql.Date prints as yyyy-mm-dd, so dropping the dashes gives a key of "syrian" plus
        // yyyymmdd, one key per day; the click callbacks build the same key to increment it.
        String s = "syrian"+new Date(System.currentTimeMillis()).toString().replace("-","");
        SharedPreferences sp =  activity.getSharedPreferences("incidental", Context.MODE_PRIVATE);
        // A day with no recorded clicks has no key yet and reads as 0.
        return sp.getLong(s,0);
    }

    /**
     * Initialize the ad manager
     *
     * @param unitID  ad unit or app ID for the selected network
     * @param context Activity used to load and show the ads
     */

    public static void init(String unitID, final Activity context) {
        // Any exception here, including the one thrown by switching on a null network, is caught
        // and only printed, so callers get no failure signal.
        try {

            activity = context;
            appContext = context;
            // Counted before the switch, so even an unknown network or a throwing SDK call leaves
            // isAdReady past its initCount check.
            initCount++;

            switch (adNetwork) {


                /*Case AdMob / Google Network*/
                case "admob":
                    adMobInterstitial = new InterstitialAd(context);
                    adMobInterstitial.setAdUnitId(unitID);
                    // Kept in a field, though only the loadAd call below uses it.
                    adRequest = new AdRequest.Builder()
                            .build();
                    adMobInterstitial.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            // Code to be executed when an ad finishes loading.
                        }

                        // Failures show a Toast with the numeric error code but no retry is
                        // scheduled, so isAdReady stays false until init runs again.
                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            // Code to be executed when an ad request fails.
                            Toast.makeText(appContext, "fishes: " + errorCode, Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onAdOpened() {
                            // Code to be executed when the ad is displayed.
                        }

                        // AdMob's signal for a click is the user leaving the app; reads the
                        // current day's count and writes it back plus one, like the other click
                        // handlers.
                        @Override
                        public void onAdLeftApplication() {
                            String s = "syrian"+new Date(System.currentTimeMillis()).toString().replace("-","");
                            SharedPreferences sp =  appContext.getSharedPreferences("incidental", Context.MODE_PRIVATE);
                            SharedPreferences.Editor mEditor = sp.edit();
                            mEditor.putLong(s,sp.getLong(s,0)+1);
                            mEditor.apply();
                        }

                        @Override
                        public void onAdClosed() {
                            // Code to be executed when the interstitial ad is closed.
                        }
                    });
                    adMobInterstitial.loadAd(adRequest);
                    break;


                /*Case Facebook Audience Network*/
                case "facebook":
                    facebookInterstitial = new com.facebook.ads.InterstitialAd(context, unitID);
                    facebookInterstitial.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                            // Interstitial ad displayed callback
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            // Interstitial dismissed callback
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // Ad error callback
                            Toast.makeText(appContext, "fishes: " + adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            // Interstitial ad is loaded and ready to be displayed
                        }

                        // Same daily-counter increment as the AdMob branch; for a day at 4 clicks
                        // this writes 5.
                        @Override
                        public void onAdClicked(Ad ad) {
                            // Ad clicked callback

                            String s = "syrian"+new Date(System.currentTimeMillis()).toString().replace("-","");
                            SharedPreferences sp =  appContext.getSharedPreferences("incidental", Context.MODE_PRIVATE);
                            SharedPreferences.Editor mEditor = sp.edit();
                            mEditor.putLong(s,sp.getLong(s,0)+1);
                            mEditor.apply();
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                            // Ad impression logged callback
                        }
                    });
                    facebookInterstitial.loadAd();
                    break;


                /*Case StartIO / StartApp*/
                case "startapp":
                    // Consent is recorded as not given, stamped with the current time, and splash
                    // and automatic interstitials are switched off so ads appear only through
                    // showAd.
                    StartAppSDK.init(activity, unitID, false);
                    StartAppSDK.setUserConsent(activity, "pas", System.currentTimeMillis(), false);
                    StartAppAd.disableSplash();
                    StartAppAd.disableAutoInterstitial();
                    startAppAd = new StartAppAd(activity);
                    // Despite the plain "startapp" key, this branch loads the offerwall format;
                    // "startapp_reward" below differs only by loading a rewarded video.
                    startAppAd.loadAd(StartAppAd.AdMode.OFFERWALL);
                    break;

                case "startapp_reward":
                    StartAppSDK.init(activity, unitID, false);
                    StartAppSDK.setUserConsent(activity, "pas", System.currentTimeMillis(), false);
                    StartAppAd.disableSplash();
                    StartAppAd.disableAutoInterstitial();
                    startAppAd = new StartAppAd(activity);
                    startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO);
                    break;


                case "ironsource":
                    // The same app key is passed to IronSource.init in all three IronSource
                    // branches, each registering only the listener for its own format.
                    IronSource.init(context, unitID);
                    IronSource.setInterstitialListener(new InterstitialListener() {
                        /**
                         * Invoked when Interstitial Ad is ready to be shown after load function was called.
                         */
                        @Override
                        public void onInterstitialAdReady() {
                        }

                        /**
                         * invoked when there is no Interstitial Ad available after calling load function.
                         *
                         * @param error - reason for no ads
                         */
                        @Override
                        public void onInterstitialAdLoadFailed(IronSourceError error) {
                            Toast.makeText(appContext, "Error: " + error.getErrorCode() + " " + error.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }

                        /**
                         * Invoked when Interstitial Ad is opened.
                         */
                        @Override
                        public void onInterstitialAdOpened() {
                        }

                        /**
                         * Invoked when the interstitial ad was clicked.
                         */
                        @Override
                        public void onInterstitialAdClicked() {

                        }

                        /**
                         * invoked when the ad fails to show.
                         *
                         * @param error - reason for show failure
                         */
                        @Override
                        public void onInterstitialAdShowFailed(IronSourceError error) {

                        }

                        /**
                         * Invoked when the interstitial ad closed; loads the next one.
                         */
                        @Override
                        public void onInterstitialAdClosed() {
                            IronSource.loadInterstitial();
                        }

                        /**
                         * Invoked before the interstitial ad was opened.
                         */
                        @Override
                        public void onInterstitialAdShowSucceeded() {
                        }

                    });

                    // Starts the first load; later loads come from onInterstitialAdClosed, keeping
                    // one interstitial queued after each view.
                    IronSource.loadInterstitial();
                    break;

                case "ironsource_reward":

                    IronSource.init(context, unitID);
                    // No load call follows; readiness for this branch comes only from
                    // IronSource.isRewardedVideoAvailable in isAdReady.
                    IronSource.setRewardedVideoListener(new RewardedVideoListener() {
                        /**
                         * Invoked when the RewardedVideo ad view is about to be closed.
                         */
                        @Override
                        public void onRewardedVideoAdClosed() {
                        }

                        /**
                         * Invoked when there is a change in the ad availability status.
                         *
                         * @param available true when rewarded videos are available, false otherwise.
                         */
                        @Override
                        public void onRewardedVideoAvailabilityChanged(boolean available) {
                        }

                        @Override
                        public void onRewardedVideoAdStarted() {
                        }

                        @Override
                        public void onRewardedVideoAdEnded() {
                        }

                        /**
                         * Invoked when the video ad finishes playing.
                         *
                         * @param placement the Placement the user completed a video from.
                         */
                        @Override
                        public void onRewardedVideoAdRewarded(Placement placement) {

                        }

                        @Override
                        public void onRewardedVideoAdShowFailed(IronSourceError error) {
                        }

                        @Override
                        public void onRewardedVideoAdClicked(Placement placement) {
                        }

                        @Override
                        public void onRewardedVideoAdOpened() {
                        }
                    });
                    break;
                case "ironsource_offer":
                    IronSource.init(context, unitID);

                    IronSource.setOfferwallListener(new OfferwallListener() {
                        /**
                         * Invoked when there is a change in the OfferWall availability status.
                         *
                         * @param available true when the Offerwall is available, false otherwise.
                         */
                        @Override
                        public void onOfferwallAvailable(boolean available) {
                        }


                        /**
                         * Invoked when the Offerwall has opened.
                         */
                        @Override
                        public void onOfferwallOpened() {
                        }

                        /**
                         * Invoked when the OfferWall fails to show.
                         *
                         * @param error - reason of the failure.
                         */
                        @Override
                        public void onOfferwallShowFailed(IronSourceError error) {
                        }

                        @Override
                        public boolean onOfferwallAdCredited(int i, int i1, boolean b) {
                            // Returning true reports the credited amount as handled to the SDK.
                            return true;
                        }


                        /**
                         * Invoked when the user is about to return to the application after closing the Offerwall.
                         */
                        @Override
                        public void onOfferwallClosed() {

                        }

                        /**
                         * Invoked when getting the Offerwall credits fails.
                         *
                         * @param error - reason of the failure.
                         */
                        @Override
                        public void onGetOfferwallCreditsFailed(IronSourceError error) {
                        }


                    });
                    break;


                /*Case MoPub Network*/
                case "mopub":
                    SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(unitID).build();
                    // The listener is empty, so the code below runs without waiting for
                    // initialization to finish.
                    MoPub.initializeSdk(activity, sdkConfiguration, new SdkInitializationListener() {
                        @Override
                        public void onInitializationFinished() {
                        }
                    });
                    moPubInterstitial = new MoPubInterstitial(activity, unitID);
                    moPubInterstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
                        @Override
                        public void onInterstitialLoaded(MoPubInterstitial interstitial) {
                        }

                        @Override
                        public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                            Toast.makeText(activity, "imagined " + errorCode.toString(), Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onInterstitialShown(MoPubInterstitial interstitial) {
                        }

                        // MoPub clicks raise the same daily counter key as the other networks.
                        @Override
                        public void onInterstitialClicked(MoPubInterstitial interstitial) {
                            String s = "syrian"+new Date(System.currentTimeMillis()).toString().replace("-","");
                            SharedPreferences sp =  appContext.getSharedPreferences("incidental", Context.MODE_PRIVATE);
                            SharedPreferences.Editor mEditor = sp.edit();
                            mEditor.putLong(s,sp.getLong(s,0)+1);
                            mEditor.apply();
                        }

                        @Override
                        public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                        }
                    });
                    moPubInterstitial.load();
                    break;


                case "leadbolt_reward":
                    // The listener must be registered before the session starts so module events
                    // are delivered to it.
                    AppTracker.setModuleListener(new AppModuleListener() {
                        @Override
                        public void onModuleLoaded(String type) {
                        }

                        @Override
                        public void onModuleFailed(String type, String errMsg, boolean isLocal) {
                        }

                        @Override
                        public void onModuleCached(String type) {
                        }

                        @Override
                        public void onModuleClosed(String type, boolean isLocal) {
                        }

                        @Override
                        public void onModuleClicked(String type) {
                            String s = "syrian"+new Date(System.currentTimeMillis()).toString().replace("-","");
                            SharedPreferences sp =  appContext.getSharedPreferences("incidental", Context.MODE_PRIVATE);
                            SharedPreferences.Editor mEditor = sp.edit();
                            mEditor.putLong(s,sp.getLong(s,0)+1);
                            mEditor.apply();
                        }
                    });
                    AppTracker.startSession(appContext, unitID, true);
                    // Caches the "reward" module so isAdReady can report it via
                    // AppTracker.isAdReady("reward") and showAd can display it.
                    AppTracker.loadModuleToCache(appContext, "reward");
                    break;

                default:
                    // Unknown network keys only print a message; nothing is created, so later
                    // calls for that key do nothing useful.
                    System.out.println("pathology");
            }

        } catch (Exception e) {
            System.out.println("excuse");
        }
    }

    public static boolean isAdReady() {
        try {
            // Guard against calling an SDK object that init has not created since the last reset.
            if (initCount == 0) return false;

            switch (adNetwork) {
                case "admob":
                    return adMobInterstitial.isLoaded();

                case "facebook":
                    return facebookInterstitial.isAdLoaded();

                case "startapp":
                    return startAppAd.isReady();

                case "startapp_reward":
                    return startAppAd.isReady();

                case "mopub":
                    return moPubInterstitial.isReady();

                case "ironsource":
                    return IronSource.isInterstitialReady();

                case "ironsource_reward":
                    return IronSource.isRewardedVideoAvailable();

                case "ironsource_offer":
                    return IronSource.isOfferwallAvailable();

                case "leadbolt_reward":
                    return AppTracker.isAdReady("reward");

                default:
                    System.out.println("pathology");
                    return false;
            }
        } catch (Exception e) {
            // SDK objects left null by a failed init throw here, and the catch turns that into
            // false.
            System.out.println("excuse");
        }
        return false;
    }

    public static void showAdOrWait(long delayMiliSecond) {
        try {
            // Any nonzero delay goes through the waiting screen; 0 shows immediately with no
            // screen.
            if (delayMiliSecond != 0) {
                Intent intent = new Intent(appContext, AdLoadingActivity.class);
                intent.putExtra("nalin", delayMiliSecond);
                // Request code 789 is what handleActivityResult checks, so the hosting activity
                // must pass its onActivityResult data to that method for the ad to appear after
                // the wait.
                activity.startActivityForResult(intent, 789);
            } else showAd();
        } catch (Exception e) {
            System.out.println("excuse occurred");
        }
    }

    public static void destroyAd() {
        // A null network is skipped entirely; networks with nothing to release fall into empty
        // cases.
        if (adNetwork != null)
            switch (adNetwork) {
                case "facebook":
                    if (facebookInterstitial != null) facebookInterstitial.destroy();
                    break;

                case "startapp":
                    // Unlike the Facebook and MoPub cases, this close call has no null check on
                    // startAppAd.
                    startAppAd.close();
                    break;

                case "startapp_reward":
                    startAppAd.close();
                    break;

                case "mopub":
                    if (moPubInterstitial != null) moPubInterstitial.destroy();
                    break;

                case "ironsource":
                    break;

                case "ironsource_reward":
                    break;

                case "ironsource_offer":
                    break;

                case "admob":
                    break;

                case "leadbolt_reward":
                    break;

                default:
                    System.out.println("malaga");
            }

    }


    // Shows the ad once the waiting screen started by showAdOrWait returns RESULT_OK.
    static void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the waiting screen's own request code and RESULT_OK lead to showing; a cancelled
        // wait, such as backing out, shows nothing.
        if (requestCode == 789) {
            if (resultCode == Activity.RESULT_OK) {
                showAd();
            }
        }
    }


    static void showAd() {
        // No try/catch here, so exceptions from a null network or an uncreated ad object reach the
        // caller; showAdOrWait's catch covers only its direct call.
        switch (adNetwork) {
            case "admob":
                if (adMobInterstitial != null) adMobInterstitial.show();

                break;

            case "facebook":
                if (facebookInterstitial != null) facebookInterstitial.show();

                break;

            case "startapp":
                // The display listener is attached at show time, so StartApp clicks are counted
                // only for ads shown through this method.
                startAppAd.showAd(new AdDisplayListener() {
                    @Override
                    public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {

                    }

                    @Override
                    public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {

                    }

                    @Override
                    public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {
                        String s = "syrian"+new Date(System.currentTimeMillis()).toString().replace("-","");
                        SharedPreferences sp =  appContext.getSharedPreferences("incidental", Context.MODE_PRIVATE);
                        SharedPreferences.Editor mEditor = sp.edit();
                        mEditor.putLong(s,sp.getLong(s,0)+1);
                        mEditor.apply();
                    }

                    @Override
                    public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {

                    }
                });

                break;

            case "startapp_reward":
                startAppAd.showAd(new AdDisplayListener() {
                    @Override
                    public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {

                    }

                    @Override
                    public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {

                    }

                    @Override
                    public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {
                        String s = "syrian"+new Date(System.currentTimeMillis()).toString().replace("-","");
                        SharedPreferences sp =  appContext.getSharedPreferences("incidental", Context.MODE_PRIVATE);
                        SharedPreferences.Editor mEditor = sp.edit();
                        mEditor.putLong(s,sp.getLong(s,0)+1);
                        mEditor.apply();
                    }

                    @Override
                    public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {

                    }
                });

                break;

            case "ironsource":
                // Placement names are fixed strings passed to the SDK, one per IronSource format.
                IronSource.showInterstitial("DefaultInterstitial");
                break;

            case "ironsource_reward":
                IronSource.showRewardedVideo("DefaultRewardedVideo");
                break;

            case "ironsource_offer":
                IronSource.showOfferwall("DefaultOfferWall");
                break;


            case "mopub":
                // Unlike AdMob and Facebook above, the MoPub object is not null-checked before
                // showing.
                moPubInterstitial.show();

                break;

            case "leadbolt_reward":
                // For Leadbolt, loading the cached "reward" module is the call that displays it.
                AppTracker.loadModule(appContext, "reward");
                break;

            default:
                // An unknown key just prints and returns without showing anything.
                System.out.println("pathology");
        }
    }
}
