/*
 * Keeps one full-screen reward video; getInstance stores the caller's Method and callback on it,
 * so a second call before the ad closes makes the first request's reply carry the second Method.
 */
package com.meltevia.moduleplatform_xiaomi.XiaoMiAD;

import android.app.Activity;
import android.view.Gravity;

import com.meltevia.modulebase.IPlatform2Unity;

/** A reward video over the game; once it is watched, Unity hears the request's Method. */
public class RewardVideoView extends MiAd {
    private static final RewardVideoView instance = new RewardVideoView();
    private int Method;
    private IPlatform2Unity platform2Unity;

    public static RewardVideoView getInstance(Activity activity, String posId, int Method, IPlatform2Unity platform2Unity) {
        instance.set(activity, posId, Gravity.FILL);
        instance.Method = Method;
        instance.platform2Unity = platform2Unity;
        return instance;
    }

    @Override
    public void onAdClosed() {
        // A failed load only reaches MiAd's log, so Unity hears nothing then; any close replies
        // with state 1 and the latest Method.
        platform2Unity.UnitySendMessage(Method, 1, 0, 0, "视频观看完成", null, null);
    }
}
