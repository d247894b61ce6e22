/*
 * Stand-in for the Audience Network ads SDK, an ad service that is not run here. No ad server is
 * reached: a load reports no fill unless a test has served an ad first.
 */
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {

    // There is no ad server to set up here.
    public static void initialize(Context context) {
    }
}
