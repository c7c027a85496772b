package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

/** Stand-in of Xiaomi's game center SDK: the answer to a login, 0 with the account on success. */
public interface OnLoginProcessListener {
    void finishLoginProcess(int code, MiAccountInfo account);
}
