/*
 * Stand-in for the AdMob SDK, an ad service that is not run here. No ad server is reached: a
 * load reports no fill unless a test has served an ad first.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    private static UnifiedNativeAd served;

    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeAdListener;
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        nativeAdListener = builder.nativeAdListener;
        adListener = builder.adListener;
    }

    // For tests alone: the next load delivers this ad.
    public static void serveNextLoad(UnifiedNativeAd nativeAd) {
        served = nativeAd;
    }

    /**
     * Here listeners run before this returns; AdMob loads over the network and calls back later.
     */
    public void loadAd(AdRequest request) {
        if (served == null) {
            adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            return;
        }
        UnifiedNativeAd nativeAd = served;
        served = null;
        nativeAdListener.onUnifiedNativeAdLoaded(nativeAd);
    }

    public static class Builder {
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeAdListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            nativeAdListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
