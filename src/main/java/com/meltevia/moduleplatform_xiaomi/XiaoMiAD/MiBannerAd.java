package com.meltevia.moduleplatform_xiaomi.XiaoMiAD;

import android.app.Activity;
import android.view.Gravity;

/** A banner at the bottom of the game. */
public class MiBannerAd extends MiAd {
    /**
     * One shared instance: each getInstance call replaces its Activity and position id.
     */
    private static final MiBannerAd instance = new MiBannerAd();

    public static MiBannerAd getInstance(Activity activity, String posId) {
        instance.set(activity, posId, Gravity.BOTTOM);
        return instance;
    }
}
