/*
 * Stand-in for the AdMob SDK, which no registry here serves. No ad server is reached: a load
 * reports no fill unless a test has served an ad first.
 */
package defpackage;

import android.content.Context;

public class AdLoader {
    public static final int ERROR_CODE_NO_FILL = 3;

    private static NativeAdData served;

    private final NativeAdData.OnNativeAdLoadedListener nativeAdListener;
    private final AdErrorListener adListener;

    private AdLoader(Builder builder) {
        nativeAdListener = builder.nativeAdListener;
        adListener = builder.adListener;
    }

    // For tests alone: the next load delivers this ad.
    public static void serveNextLoad(NativeAdData nativeAd) {
        served = nativeAd;
    }

    public void loadAd(AdRequest request) {
        if (served == null) {
            adListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            return;
        }
        NativeAdData nativeAd = served;
        served = null;
        nativeAdListener.onNativeAdLoaded(nativeAd);
    }

    public static class Builder {
        private NativeAdData.OnNativeAdLoadedListener nativeAdListener;
        private AdErrorListener adListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(NativeAdData.OnNativeAdLoadedListener listener) {
            nativeAdListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder withAdListener(AdErrorListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
