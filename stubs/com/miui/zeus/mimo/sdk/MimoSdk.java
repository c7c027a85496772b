package com.miui.zeus.mimo.sdk;

import android.content.Context;

/** Stand-in of Xiaomi's Mimo ad SDK, which no registry serves: init always succeeds. */
public class MimoSdk {
    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, InitCallback callback) {
        callback.success();
    }

    /** The stand-in has no debug output. */
    public static void setDebugOn(boolean on) {
    }
}
