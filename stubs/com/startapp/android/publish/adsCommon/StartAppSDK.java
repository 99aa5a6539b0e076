/* Stand-in for the StartApp SDK (ad services are not rebuilt here): set-up that keeps what it is given. */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    static String appId;

    public static void init(Context context, String appId, boolean returnAds) {
        // returnAds is ignored here.
        StartAppSDK.appId = appId;
    }

    /** No data leaves this machine, so the consent changes nothing here. */
    public static void setUserConsent(Context context, String consentType, long timestamp, boolean enabled) {
    }
}
