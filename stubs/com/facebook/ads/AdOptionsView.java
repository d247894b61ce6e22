/*
 * Stand-in for the Audience Network ads SDK, an ad service that is not run here. No ad server is
 * reached: a load reports no fill unless a test has served an ad first.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

/** The ad's choices mark. */
public class AdOptionsView extends TextView {

    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
        setText("AdChoices");
    }
}
