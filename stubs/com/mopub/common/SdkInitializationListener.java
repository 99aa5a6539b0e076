/* Stand-in for the MoPub SDK (ad services are not rebuilt here): told when set-up is done. */
package com.mopub.common;

public interface SdkInitializationListener {
    void onInitializationFinished();
}
