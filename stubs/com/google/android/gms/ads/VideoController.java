/*
 * Stand-in for the AdMob SDK, an ad service that is not run here. No ad server is reached: a
 * load reports no fill unless a test has served an ad first.
 */
package com.google.android.gms.ads;

/** The ads served here carry no video, so no callback is ever due. */
public class VideoController {

    public boolean hasVideoContent() {
        return false;
    }

    /**
     * Dropped here; AdMob keeps them.
     */
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
