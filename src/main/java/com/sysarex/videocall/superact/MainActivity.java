package com.sysarex.videocall.superact;

import android.os.Bundle;
import android.view.View;

import com.sysarex.videocall.R;

import defpackage.BaseActivity;

/**
 * Main screen. It is finished when it starts a call, since the call screen opens a new one when
 * the call ends, and when Back opens the exit screen, so that leaving that screen leaves the app.
 */
public class MainActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btn_start_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(MainActivity.this, CallVideoActivity.class, true);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back never just closes this screen; it opens the exit screen and finishes this one.
        openActivity(this, BackActivity.class, true);
    }
}
