package com.meltevia.modulebase;

import android.app.Activity;
import android.util.Log;

/** A platform module: the host hands in its Activity and callback, then calls readMethod. */
public abstract class PlatformBase {
    protected Activity mactivity;
    protected IPlatform2Unity m_IPlatform2Unity;

    /**
     * Must run before readMethod, since both fields stay null until then.
     */
    public void init(Activity activity, IPlatform2Unity platform2Unity) {
        mactivity = activity;
        m_IPlatform2Unity = platform2Unity;
    }

    /**
     * This base version only logs the request.
     */
    public void readMethod(int Method, String text) {
        Log.d("PlatformBase", "readMethod " + Method + " " + text);
    }
}
