/* Stand-in for the MoPub SDK (ad services are not rebuilt here): the set-up, which needs nothing here. */
package com.mopub.common;

public class SdkConfiguration {
    public static class Builder {
        /**
         * The ad unit is ignored here.
         */
        public Builder(String adUnitId) {
        }

        public SdkConfiguration build() {
            return new SdkConfiguration();
        }
    }
}
