/*
 * Stand-in for the Audience Network ads SDK, an ad service that is not run here. No ad server is
 * reached: a load reports no fill unless a test has served an ad first.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class NativeAd implements Ad {
    // Assets of the ad that the next load delivers, in the order of serveNextLoad's parameters.
    private static String[] served;

    private final List<View> clickableViews = new ArrayList<>();
    private NativeAdListener listener;
    private String[] assets;

    public NativeAd(Context context, String placementId) {
    }

    // For tests alone: the next load delivers an ad with these assets. A null call to action
    // means the ad has none.
    public static void serveNextLoad(String advertiserName, String bodyText, String socialContext,
                                     String callToAction, String sponsoredTranslation) {
        served = new String[]{advertiserName, bodyText, socialContext, callToAction, sponsoredTranslation};
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * Here the listener is called before this returns, unlike the SDK, which loads over the
     * network and reports later.
     */
    public void loadAd() {
        if (served == null) {
            listener.onError(this, AdError.NO_FILL);
            return;
        }
        assets = served;
        served = null;
        listener.onAdLoaded(this);
    }

    public String getAdvertiserName() {
        return assets[0];
    }

    public String getAdBodyText() {
        return assets[1];
    }

    public String getAdSocialContext() {
        return assets[2];
    }

    public boolean hasCallToAction() {
        return assets[3] != null;
    }

    public String getAdCallToAction() {
        return assets[3];
    }

    public String getSponsoredTranslation() {
        return assets[4];
    }

    // Clicks on the given views are reported to the listener until unregisterView.
    public void registerViewForInteraction(View adView, MediaView mediaView, AdIconView adIconView,
                                           List<View> clickableViews) {
        for (View view : clickableViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClicked(NativeAd.this);
                }
            });
        }
        this.clickableViews.addAll(clickableViews);
    }

    public void unregisterView() {
        for (View view : clickableViews) {
            view.setOnClickListener(null);
        }
        clickableViews.clear();
    }
}
