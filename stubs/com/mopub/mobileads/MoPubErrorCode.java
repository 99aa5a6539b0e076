/* Stand-in for the MoPub SDK (ad services are not rebuilt here): why an ad failed. */
package com.mopub.mobileads;

/**
 * Only one code here, unlike MoPub's many.
 */
public enum MoPubErrorCode {
    NO_FILL
}
