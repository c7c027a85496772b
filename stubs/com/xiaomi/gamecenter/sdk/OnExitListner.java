package com.xiaomi.gamecenter.sdk;

/** Stand-in of Xiaomi's game center SDK: the answer to the exit prompt, 10001 to exit. */
public interface OnExitListner {
    void onExit(int code);
}
