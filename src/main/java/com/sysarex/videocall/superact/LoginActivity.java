package com.sysarex.videocall.superact;

import android.os.Bundle;
import android.view.View;

import com.sysarex.videocall.R;

import defpackage.BaseActivity;

/**
 * Login screen. No sign-in service is here: this plain stand-in moves straight on to the main
 * screen.
 */
public class LoginActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing login keeps it off the back stack, so leaving any later screen never
                // returns here.
                openActivity(LoginActivity.this, MainActivity.class, true);
            }
        });
    }
}
