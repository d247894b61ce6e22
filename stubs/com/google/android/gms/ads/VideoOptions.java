/*
 * Stand-in for the AdMob SDK, an ad service that is not run here. No ad server is reached: a
 * load reports no fill unless a test has served an ad first.
 */
package com.google.android.gms.ads;

public class VideoOptions {

    public static class Builder {
        /**
         * Ignored here, unlike AdMob.
         */
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
