/*
 * One shared template ad, centred like the interstitial; getInstance overwrites its position id
 * each call and keeps the ad while the Activity stays the same.
 */
package com.meltevia.moduleplatform_xiaomi.XiaoMiAD;

import android.app.Activity;
import android.view.Gravity;

/** A template ad over the game. */
public class MiTemplateAd extends MiAd {
    private static final MiTemplateAd instance = new MiTemplateAd();

    public static MiTemplateAd getInstance(Activity activity, String posId) {
        instance.set(activity, posId, Gravity.CENTER);
        return instance;
    }
}
