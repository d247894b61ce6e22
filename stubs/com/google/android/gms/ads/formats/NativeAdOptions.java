/*
 * Stand-in for the AdMob SDK, an ad service that is not run here. No ad server is reached: a
 * load reports no fill unless a test has served an ad first.
 */
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoOptions;

public class NativeAdOptions {

    public static class Builder {
        /**
         * Ignored here, unlike AdMob.
         */
        public Builder setVideoOptions(VideoOptions videoOptions) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
