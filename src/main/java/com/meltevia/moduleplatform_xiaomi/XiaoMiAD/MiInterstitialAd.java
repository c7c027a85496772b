/*
 * Hands out one interstitial for the whole process; each call resets its position id, and a new
 * centred ad is built only when the Activity changes.
 */
package com.meltevia.moduleplatform_xiaomi.XiaoMiAD;

import android.app.Activity;
import android.view.Gravity;

/** An interstitial over the game. */
public class MiInterstitialAd extends MiAd {
    private static final MiInterstitialAd instance = new MiInterstitialAd();

    public static MiInterstitialAd getInstance(Activity activity, String posId) {
        instance.set(activity, posId, Gravity.CENTER);
        return instance;
    }
}
