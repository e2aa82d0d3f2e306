/*
 * Shows a splash ad that Glide fetches from baseUrl, then opens MainActivity and finishes. Once
 * message 10000 reaches the handler, the switch waits three seconds.
 */
package com.calremex.v1.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calremex.v1.R;
import com.calremex.v1.net.Api;

public class AdverActivity extends Activity {
    /** 10000: the ad image is shown. */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            if (message.what == 10000) {
                // The handler was built on the main thread with no Looper given, so it uses the
                // main looper and openMain runs there.
                postDelayed(AdverActivity.this::openMain, 3000L);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adver);
        Glide.with(this).load(Api.baseUrl + "adver/image.png").listener(new GlideImageListener(this))
                .into((ImageView) findViewById(R.id.ivAdver));
    }

    private void openMain() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing keeps Back from returning to the ad.
        finish();
    }
}
