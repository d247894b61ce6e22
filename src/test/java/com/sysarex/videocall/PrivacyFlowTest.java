/*
 * Drives the privacy, login and main screens under Robolectric and checks each hand-off: which
 * screen starts next, whether the current one finishes, what consent is stored and how the process
 * ends on decline. Each test builds its screens fresh, acts through clicks or callbacks, then
 * reads the started intent from the activity's shadow.
 */
package com.sysarex.videocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sysarex.videocall.superact.BackActivity;
import com.sysarex.videocall.superact.CallVideoActivity;
import com.sysarex.videocall.superact.LoginActivity;
import com.sysarex.videocall.superact.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.security.Permission;

import defpackage.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class PrivacyFlowTest {

    /**
     * Pops the next intent the activity started and checks its target class; it throws a
     * NullPointerException when nothing was started, and since the intent is consumed, a second
     * call sees only a later start.
     */
    private static Intent started(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void privacyPageLoadsUnderALoadingDialogAndKeepsLinksInside() {
        PrivacyActivity activity = Robolectric.setupActivity(PrivacyActivity.class);
        ShadowWebView webView = shadowOf(activity.webView);
        assertEquals("https://app-privacy.example/home", webView.getLastLoadedUrl());
        assertTrue(activity.progressDialog.isShowing());
        // The shadow WebView loads nothing, so the test fires onPageFinished itself; the loading
        // dialog is expected to close then.
        webView.getWebViewClient().onPageFinished(activity.webView, webView.getLastLoadedUrl());
        assertFalse(activity.progressDialog.isShowing());
        String link = "https://app-privacy.example/terms";
        // Returning true means the client handled the link itself, and it is expected to load it
        // in the same WebView.
        assertTrue(webView.getWebViewClient().shouldOverrideUrlLoading(activity.webView, link));
        assertEquals(link, webView.getLastLoadedUrl());
    }

    @Test
    public void acceptRecordsConsentAndOpensLogin() {
        PrivacyActivity activity = Robolectric.setupActivity(PrivacyActivity.class);
        activity.acceptButton.performClick();
        // Reads the same preferences file AppPrefs writes, with false as default, so the check
        // fails when nothing was stored.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
                .getBoolean(AppPrefs.KEY_PRIVACY_ACCEPTED, false));
        started(activity, LoginActivity.class);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void declineEndsTheProcess() {
        PrivacyActivity activity = Robolectric.setupActivity(PrivacyActivity.class);
        SecurityManager previous = System.getSecurityManager();
        // Turns System.exit into a SecurityException carrying the status, so the click can't end
        // the test JVM; checkPermission is left empty so other checks, including restoring the
        // previous manager, still pass.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission permission) {
            }
        });
        try {
            activity.declineButton.performClick();
            fail("System.exit was not called");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restored in finally so later tests run without the exit trap even when an assertion
            // fails.
            System.setSecurityManager(previous);
        }
    }

    @Test
    public void loginOpensMainWhichStartsACallOrOnBackTheExitScreen() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.findViewById(R.id.btn_login).performClick();
        Intent toMain = started(login, MainActivity.class);
        assertTrue(login.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        main.findViewById(R.id.btn_start_call).performClick();
        started(main, CallVideoActivity.class);
        // A fresh main screen, since the call button has already finished the previous one.
        main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        main.onBackPressed();
        started(main, BackActivity.class);
        assertTrue(main.isFinishing());
    }
}
