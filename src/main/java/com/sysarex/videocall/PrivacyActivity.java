/*
 * Shows the privacy policy page in a WebView, with a loading dialog over it, and waits for the
 * user's choice. Accepting stores a preference flag and moves on to LoginActivity, while declining
 * ends the process.
 */
package com.sysarex.videocall;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.sysarex.videocall.superact.LoginActivity;

import defpackage.AppPrefs;
import defpackage.BaseActivity;
import defpackage.LoadingDialog;

public class PrivacyActivity extends BaseActivity {

    public WebView webView;
    public Button acceptButton, declineButton;
    public LoadingDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        // The dialog is shown before the page load starts and only onPageFinished below dismisses
        // it, so it covers the whole first load.
        progressDialog = showLoadingDialog("Loading Privacy");
        webView = findViewById(R.id.webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressDialog.dismiss();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded in this same WebView instead of being handed to another
                // app. Returning true tells the WebView the URL has already been handled.
                view.loadUrl(url);
                return true;
            }
        });
        webView.loadUrl("https://app-privacy.example/home");
        acceptButton = findViewById(R.id.btn_accept);
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Remember that the user accepted the privacy policy
                AppPrefs.getInstance(PrivacyActivity.this).putBoolean(AppPrefs.KEY_PRIVACY_ACCEPTED, true);
                // finish removes this screen from the back stack, so pressing Back on the login
                // screen does not return here.
                openActivity(PrivacyActivity.this, LoginActivity.class, false);
                finish();
            }
        });
        declineButton = findViewById(R.id.btn_decline);
        declineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.exit(0);
                finish();
            }
        });

    }
}
