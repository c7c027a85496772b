/*
 * Drives XiaoMiSDK as Unity would: it inits the SDK with a Robolectric Activity and a callback
 * that prints each reply, then sends each code from the comma-separated "codes" property, 1 then 2
 * by default. The "umeng" property sets the Umeng key before init.
 */
package com.meltevia.moduleplatform_xiaomi;

import android.app.Activity;

import com.meltevia.modulebase.Utils.WindowHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Plays Unity's part, which can't run here; the README gives its command. The example, not a test. */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    @Test
    public void run() {
        WindowHelper.UMENG = System.getProperty("umeng", "");
        XiaoMiSDK sdk = new XiaoMiSDK();
        sdk.init(Robolectric.buildActivity(Activity.class).setup().get(),
                (Method, state, a, b, msg, c, d) -> System.out.println("Unity hears " + Method + ": " + msg));
        for (String code : System.getProperty("codes", "1,2").split(",")) {
            // A code that is not an integer throws here and ends the run.
            sdk.readMethod(Integer.parseInt(code), "");
            // Runs tasks posted to the main thread, so each code's replies print before the next
            // code is sent.
            ShadowLooper.idleMainLooper();
        }
    }
}
