/*
 * Checks the exit screen's native ads and its two buttons. Each test serves ads through the
 * serveNextLoad hooks before the screen is built, because the screen's loads run during setup and
 * a load with nothing served reports no fill; each served ad satisfies one load only. The screen
 * is always reached the way the app reaches it, through Back on the main screen.
 */
package com.sysarex.videocall.superact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.ads.AdOptionsView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.sysarex.videocall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackActivityTest {

    // Opens the exit screen as the app does: Back on the main screen.
    private static BackActivity openFromMain() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Back on main starts BackActivity and finishes main; the started intent is then used to
        // build and set up the exit screen.
        main.onBackPressed();
        return Robolectric.buildActivity(BackActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static String text(View root, int id) {
        // Casts to TextView, so ids passed here must name text views.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void withoutAnAudienceNetworkFillTheAdMobAdIsShownAndReplaced() {
        ColorDrawable icon = new ColorDrawable(Color.BLUE);
        // Every asset is filled, so each view should show its value; the icon drawable is later
        // checked by identity with assertSame.
        UnifiedNativeAd first = new UnifiedNativeAd("Headline", "Body", "Install", icon, "Free", "Store", 4.5, "Advertiser");
        AdLoader.serveNextLoad(first);
        BackActivity activity = openFromMain();
        ViewGroup container = activity.findViewById(R.id.backadmob);
        View ad = container.getChildAt(0);
        assertEquals("Headline", text(ad, R.id.ad_headline));
        assertEquals("Body", text(ad, R.id.ad_body));
        assertEquals("Install", text(ad, R.id.ad_call_to_action));
        assertSame(icon, ((ImageView) ad.findViewById(R.id.ad_app_icon)).getDrawable());
        assertEquals("Free", text(ad, R.id.ad_price));
        assertEquals("Store", text(ad, R.id.ad_store));
        assertEquals(4.5f, ((RatingBar) ad.findViewById(R.id.ad_stars)).getRating(), 0f);
        assertEquals("Advertiser", text(ad, R.id.ad_advertiser));

        // A second ad with only a headline, loaded by calling loadAdmobAd directly to exercise the
        // replace path.
        AdLoader.serveNextLoad(new UnifiedNativeAd("Second", null, null, null, null, null, null, null));
        activity.loadAdmobAd();
        // The first ad is expected to be cleared once replaced, and the container to still hold
        // one view, so the old view was removed rather than kept beside the new one.
        assertNull(first.getHeadline());
        assertEquals(1, container.getChildCount());
        ad = container.getChildAt(0);
        assertEquals("Second", text(ad, R.id.ad_headline));
        // Missing assets are hidden two ways: the icon is expected GONE, the text and rating
        // fields INVISIBLE.
        assertEquals(View.GONE, ad.findViewById(R.id.ad_app_icon).getVisibility());
        for (int id : new int[]{R.id.ad_body, R.id.ad_call_to_action, R.id.ad_price, R.id.ad_store,
                R.id.ad_stars, R.id.ad_advertiser}) {
            assertEquals(View.INVISIBLE, ad.findViewById(id).getVisibility());
        }
    }

    @Test
    public void anAudienceNetworkAdIsRenderedIntoItsContainer() {
        // A null call to action makes hasCallToAction false, so its button is expected to be
        // invisible.
        com.facebook.ads.NativeAd.serveNextLoad("Advertiser", "Body", "Social", null, "Sponsored");
        BackActivity activity = openFromMain();
        View ad = ((ViewGroup) activity.findViewById(R.id.native_ad_container)).getChildAt(0);
        assertEquals("Advertiser", text(ad, R.id.native_ad_title));
        assertEquals("Body", text(ad, R.id.native_ad_body));
        assertEquals("Social", text(ad, R.id.native_ad_social_context));
        assertEquals("Sponsored", text(ad, R.id.native_ad_sponsored_label));
        assertEquals(View.INVISIBLE, ad.findViewById(R.id.native_ad_call_to_action).getVisibility());
        assertTrue(((ViewGroup) ad.findViewById(R.id.ad_choices_container)).getChildAt(0) instanceof AdOptionsView);
        // No AdMob ad is served in this test, and the AdMob container is expected to stay empty.
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.backadmob)).getChildCount());
    }

    @Test
    public void yesClosesTheScreenAndNoRunsBack() {
        BackActivity activity = openFromMain();
        activity.findViewById(R.id.yes).performClick();
        assertTrue(activity.isFinishing());
        // A second screen, as the first is already finishing after Yes.
        activity = openFromMain();
        activity.findViewById(R.id.no).performClick();
        assertTrue(activity.isFinishing());
    }
}
