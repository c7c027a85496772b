package com.meltevia.moduleplatform_xiaomi.XiaoMiAD;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;

import com.miui.zeus.mimo.sdk.MimoAd;

/** Shows the splash ad for the position id in the extra "splashid", and closes after it. */
public class HorizonSplashAdActivity extends Activity implements MimoAd.Listener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getStringExtra gives null when the starter set no "splashid".
        new MimoAd(this, Gravity.FILL).load(getIntent().getStringExtra("splashid"), this);
    }

    @Override
    public void onAdClosed() {
        // Closing and failing both finish, so the splash never outlives its ad.
        finish();
    }

    @Override
    public void onAdFailed(int code, String msg) {
        finish();
    }
}
