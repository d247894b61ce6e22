/*
 * A confirmation screen that also shows one native ad. Yes finishes the activity and No goes
 * through onBackPressed. The ad comes first from Audience Network, and AdMob is requested only
 * when that request reports an error. Each network has its own populate method that binds the ad's
 * assets into a layout. The static helpers read and write the two ad fields for the anonymous
 * listeners.
 */
package com.sysarex.videocall.superact;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.sysarex.videocall.R;

import defpackage.AdIds;
import defpackage.BaseAdActivity;

import java.util.ArrayList;

@SuppressLint({"NewApi", "WrongKeyManager"})
public class BackActivity extends BaseAdActivity {
    // Holds the newest AdMob ad, so it can be destroyed when a later one arrives in loadAdmobAd.
    public UnifiedNativeAd admobNativeAd;
    // The Audience Network ad most recently requested. onAdLoaded compares callbacks against it to
    // ignore results from older requests.
    public NativeAd fbNativeAd;

    @SuppressLint("ResourceType")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back);
        // The Audience Network SDK is initialized before loadFbAd creates its first NativeAd.
        AudienceNetworkAds.initialize(this);
        loadFbAd();
        TextView ok = findViewById(R.id.yes);
        View cancel = findViewById(R.id.no);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No goes through the back-press handling rather than finishing directly, so any
                // onBackPressed override in the superclass chain still applies.
                onBackPressed();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public final void loadFbAd() {
        // Instantiate a NativeAd object.
        fbNativeAd = new NativeAd(this, "YOUR_PLACEMENT_ID");
        fbNativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e("Backactivity", "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load, fall back to AdMob
                Log.e("Backactivity", "Native ad failed to load: " + adError.getErrorMessage());
                // This error path is the only place the AdMob request starts. If the Audience
                // Network ad loads, AdMob is never asked.
                loadAdmobAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Only show the ad that was requested last
                if (fbNativeAd == null || fbNativeAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container
                showFbAd(BackActivity.this, fbNativeAd);
            }
            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        });
        // Loading is asynchronous, and results arrive only through the listener set above.
        fbNativeAd.loadAd();
    }

    public static void showFbAd(BackActivity backActivity, NativeAd fbNativeAd) {
        backActivity.populateFbAdView(fbNativeAd);
    }

    // Builds an AdMob loader for unified native ads whose video starts muted. Each ad that loads
    // replaces whatever the backadmob container currently holds.
    public final void loadAdmobAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, AdIds.getNativeAdUnitId());
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                // The previous ad is destroyed before the new one is stored, so admobNativeAd only
                // ever keeps the newest ad alive.
                if (getAdmobNativeAd(BackActivity.this) != null) {
                    getAdmobNativeAd(BackActivity.this).destroy();
                }
                setAdmobNativeAd(BackActivity.this, nativeAd);
                FrameLayout frameLayout = findViewById(R.id.backadmob);
                // The view is inflated with a null parent and gets its layout params when it is
                // added to the frame below.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.admob_unified, null);
                showAdmobAd(BackActivity.this, nativeAd, adView);
                // Clearing the frame before adding keeps a single ad view in it, even if several
                // ads load.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });
        NativeAdOptions.Builder nativeAdOptions = new NativeAdOptions.Builder();
        VideoOptions.Builder videoOptions = new VideoOptions.Builder();
        videoOptions.setStartMuted(true);
        nativeAdOptions.setVideoOptions(videoOptions.build());
        builder.withNativeAdOptions(nativeAdOptions.build());
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        });
        builder.build().loadAd(new AdRequest.Builder().build());
    }

    // Stores the ad on the activity and returns that same reference.
    public static UnifiedNativeAd setAdmobNativeAd(BackActivity backActivity, UnifiedNativeAd nativeAd) {
        backActivity.admobNativeAd = nativeAd;
        return backActivity.admobNativeAd;
    }

    public static void showAdmobAd(BackActivity backActivity, UnifiedNativeAd nativeAd, UnifiedNativeAdView admobNativeView) {
        backActivity.populateAdmobView(nativeAd, admobNativeView);
    }

    public static UnifiedNativeAd getAdmobNativeAd(BackActivity backActivity) {
        return backActivity.admobNativeAd;
    }

    public static NativeAd getFbNativeAd(BackActivity backActivity) {
        return backActivity.fbNativeAd;
    }

    @SuppressLint("ResourceType")
    public final void populateFbAdView(NativeAd fbNativeAd) {
        // Unregister last ad
        fbNativeAd.unregisterView();
        // Add the Ad view into the ad container.
        NativeAdLayout nativeAdLayout = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.fbnativeads, nativeAdLayout, false);
        nativeAdLayout.addView(adView);
        // Add the AdOptionsView
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, fbNativeAd, nativeAdLayout);
        // Clearing the choices container first leaves exactly one AdOptionsView in it.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        // Set the Text.
        nativeAdTitle.setText(fbNativeAd.getAdvertiserName());
        nativeAdBody.setText(fbNativeAd.getAdBodyText());
        nativeAdSocialContext.setText(fbNativeAd.getAdSocialContext());
        // The button becomes INVISIBLE rather than GONE when there is no call to action, so it
        // keeps its space in the layout.
        nativeAdCallToAction.setVisibility(fbNativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(fbNativeAd.getAdCallToAction());
        sponsoredLabel.setText(fbNativeAd.getSponsoredTranslation());
        // Create a list of clickable views
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Register the Title and CTA button to listen for clicks.
        fbNativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    public final void populateAdmobView(UnifiedNativeAd nativeAd, UnifiedNativeAdView admobNativeView) {
        // Each asset view is registered with the UnifiedNativeAdView first, so the getters below
        // return them for filling in.
        admobNativeView.setMediaView(admobNativeView.findViewById(R.id.ad_media));
        // Set other ad assets.
        admobNativeView.setHeadlineView(admobNativeView.findViewById(R.id.ad_headline));
        admobNativeView.setBodyView(admobNativeView.findViewById(R.id.ad_body));
        admobNativeView.setCallToActionView(admobNativeView.findViewById(R.id.ad_call_to_action));
        admobNativeView.setIconView(admobNativeView.findViewById(R.id.ad_app_icon));
        admobNativeView.setPriceView(admobNativeView.findViewById(R.id.ad_price));
        admobNativeView.setStarRatingView(admobNativeView.findViewById(R.id.ad_stars));
        admobNativeView.setStoreView(admobNativeView.findViewById(R.id.ad_store));
        admobNativeView.setAdvertiserView(admobNativeView.findViewById(R.id.ad_advertiser));
        ((TextView) admobNativeView.getHeadlineView()).setText(nativeAd.getHeadline());
        // Hide the views of assets the ad does not provide.
        if (nativeAd.getBody() == null) {
            admobNativeView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            admobNativeView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) admobNativeView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            admobNativeView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            admobNativeView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) admobNativeView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            admobNativeView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) admobNativeView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            admobNativeView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getPrice() == null) {
            admobNativeView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            admobNativeView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) admobNativeView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            admobNativeView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            admobNativeView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) admobNativeView.getStoreView()).setText(nativeAd.getStore());
        }
        if (nativeAd.getStarRating() == null) {
            admobNativeView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) admobNativeView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            admobNativeView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            admobNativeView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) admobNativeView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            admobNativeView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // Register the populated view with this native ad.
        admobNativeView.setNativeAd(nativeAd);
        // Get the video controller for the ad.
        VideoController vc = nativeAd.getVideoController();
        // Video callbacks are attached only when the ad carries video. onVideoEnd only calls the
        // base implementation.
        if (vc.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
        }
    }
}
