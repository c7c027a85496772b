package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import java.util.UUID;

/**
 * Stand-in of Xiaomi's game center SDK, a sign-in service that can't be had here: a login succeeds
 * once the user has agreed (kept in the app's preferences); the exit prompt is a plain dialog.
 */
public class MiCommplatform {
    private static final MiCommplatform instance = new MiCommplatform();
    private final String uid = UUID.randomUUID().toString();

    public static MiCommplatform getInstance() {
        return instance;
    }

    public void onUserAgreed(Activity activity) {
        activity.getSharedPreferences("mi_sdk", 0).edit().putBoolean("agreed", true).apply();
    }

    /** Answers later on the main thread, as a sign-in does. */
    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        boolean agreed = activity.getSharedPreferences("mi_sdk", 0).getBoolean("agreed", false);
        activity.getMainExecutor().execute(() -> listener.finishLoginProcess(agreed ? 0 : -102,
                agreed ? new MiAccountInfo(uid, UUID.randomUUID().toString()) : null));
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        new AlertDialog.Builder(activity).setMessage("退出游戏？").setCancelable(false)
                .setPositiveButton("退出", (d, w) -> listener.onExit(10001))
                .setNegativeButton("取消", (d, w) -> listener.onExit(10002)).show();
    }
}
