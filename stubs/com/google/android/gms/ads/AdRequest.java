/* Stand-in for the AdMob SDK (ad services are not rebuilt here): an ad request with no targeting. */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
