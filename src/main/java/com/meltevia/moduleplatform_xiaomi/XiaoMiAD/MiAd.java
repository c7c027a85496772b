package com.meltevia.moduleplatform_xiaomi.XiaoMiAD;

import android.app.Activity;
import android.util.Log;

import com.miui.zeus.mimo.sdk.MimoAd;

/** What the ad classes share: a Mimo ad over the game's Activity, for the latest position id. */
abstract class MiAd implements MimoAd.Listener {
    MimoAd ad;
    Activity activity;
    String posId;

    /** Takes the latest arguments; an ad belongs to the Activity that it stands over. */
    void set(Activity activity, String posId, int gravity) {
        // Only a new Activity gets a new ad, so the gravity passed with the same Activity later is
        // ignored.
        if (activity != this.activity) {
            ad = new MimoAd(activity, gravity);
        }
        this.activity = activity;
        this.posId = posId;
    }

    /**
     * set must run first, or ad is still null here.
     */
    public boolean isShowing() {
        return ad.isShowing();
    }

    public void loadAd() {
        ad.load(posId, this);
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailed(int code, String msg) {
        Log.e("XM_AD", getClass().getSimpleName() + " load fail, code=" + code + ",msg=" + msg);
    }
}
