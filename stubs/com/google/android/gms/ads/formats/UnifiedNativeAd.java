/*
 * Stand-in for the AdMob SDK, an ad service that is not run here. No ad server is reached: a
 * load reports no fill unless a test has served an ad first.
 */
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.VideoController;

/** A loaded native ad. An asset that is null is one that the ad does not provide. */
public class UnifiedNativeAd {
    private final VideoController videoController = new VideoController();
    private String headline, body, callToAction, price, store, advertiser;
    private Image icon;
    private Double starRating;

    /**
     * AdMob hands out native ads only through its loader; this stub lets a test build one
     * directly.
     */
    public UnifiedNativeAd(String headline, String body, String callToAction, Drawable icon,
                           String price, String store, Double starRating, String advertiser) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.icon = icon == null ? null : new Image(icon);
        this.price = price;
        this.store = store;
        this.starRating = starRating;
        this.advertiser = advertiser;
    }

    // Releases the ad's assets; a destroyed ad has nothing left to show.
    public void destroy() {
        headline = body = callToAction = price = store = advertiser = null;
        icon = null;
        starRating = null;
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public Image getIcon() {
        return icon;
    }

    public String getPrice() {
        return price;
    }

    public String getStore() {
        return store;
    }

    public Double getStarRating() {
        return starRating;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public VideoController getVideoController() {
        return videoController;
    }

    public static class Image {
        private final Drawable drawable;

        Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd);
    }
}
