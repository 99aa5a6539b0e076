/* Stand-in for the MoPub SDK (ad services are not rebuilt here): set-up that finishes at once. */
package com.mopub.common;

import android.content.Context;

public class MoPub {
    public static void initializeSdk(Context context, SdkConfiguration configuration, SdkInitializationListener listener) {
        // Called at once and synchronously, where MoPub reports it later.
        listener.onInitializationFinished();
    }
}
