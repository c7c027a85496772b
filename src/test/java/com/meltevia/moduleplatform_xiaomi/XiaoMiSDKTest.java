/*
 * Tests XiaoMiSDK under Robolectric by sending request codes through readMethod and checking the
 * ad views, dialogs, toasts, started Activities and Unity replies that follow. Each test gets a
 * fresh Activity and SDK, while setUp resets the static settings that would otherwise carry over
 * between tests. Ad views are found as children of the Activity's content view.
 */
package com.meltevia.moduleplatform_xiaomi;

import static android.Manifest.permission.READ_PHONE_STATE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.*;
import android.content.*;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltevia.module.platform.xiaomi.R;
import com.meltevia.modulebase.Utils.WindowHelper;
import com.meltevia.moduleplatform_xiaomi.XiaoMiAD.HorizonSplashAdActivity;
import com.umeng.commonsdk.UMConfigure;

import java.util.*;
import java.util.concurrent.TimeUnit;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class XiaoMiSDKTest {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    XiaoMiSDK sdk = new XiaoMiSDK();
    List<String> unity = new ArrayList<>();

    @Before
    public void setUp() {
        WindowHelper.UMENG = "";
        WindowHelper.CanAD = true;
        // LastVideoTime is static, so without this a video watched in one test could put the next
        // test's video inside the cooldown.
        XiaoMiSDK.LastVideoTime = 0;
        // Each reply is kept as Method followed by the message, e.g. 105 and 视频观看完成 give
        // "105视频观看完成".
        sdk.init(activity, (Method, state, a, b, msg, c, d) -> unity.add(Method + msg));
    }

    void run(int... codes) {
        for (int code : codes) sdk.readMethod(code, "");
        // Idles once after all codes, so posted work from every code has run before the checks.
        idleMainLooper();
    }

    static ViewGroup ads(Activity a) {
        return a.findViewById(android.R.id.content);
    }

    static void tapShown(Activity a, int posId) {
        // Takes the newest ad view and checks that its label is "AD " plus the position id string;
        // the click then removes it and reports it closed.
        TextView ad = (TextView) ads(a).getChildAt(ads(a).getChildCount() - 1);
        assertEquals("AD " + a.getString(posId), ad.getText().toString());
        ad.performClick();
    }

    static AlertDialog click(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        // Idles after the click so work posted by the button's handler runs before the caller
        // checks.
        idleMainLooper();
        return dialog;
    }

    @Test
    public void bannerTemplateAndInterstitialShow() {
        // Codes 3, 4 and 8 must show the banner, template and interstitial ids in turn, each
        // tapped away before the next.
        run(3);
        tapShown(activity, R.string.BannerID);
        run(4);
        tapShown(activity, R.string.NativeADid);
        run(8);
        tapShown(activity, R.string.InsertID);
    }

    @Test
    public void watchedRewardVideoRepliesWithCallersMethod() {
        run(105);
        tapShown(activity, R.string.VideoID);
        assertEquals(List.of("105视频观看完成"), unity);
    }

    @Test
    public void splashShowsItsAdAndCloses() {
        // Code 6 must start the splash Activity; building it from that same Intent passes its
        // "splashid" extra on.
        run(6);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        Activity splash = Robolectric.buildActivity(HorizonSplashAdActivity.class, intent).setup().get();
        tapShown(splash, R.string.Splashid);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void adsOffOrShowingAreNotLoaded() {
        WindowHelper.CanAD = false;
        // With ads off, none of these codes may add a view.
        run(3, 4, 8);
        assertEquals(0, ads(activity).getChildCount());
        WindowHelper.CanAD = true;
        // Each ad is asked for twice, yet only two views may appear, so a request while one is
        // showing must not load another.
        run(3, 3, 4, 4);
        assertEquals(2, ads(activity).getChildCount());
    }

    @Test
    public void rewardWithinFiveSecondsShowsToastAndLoadsNothing() {
        run(5);
        tapShown(activity, R.string.VideoID);
        // This comes right after the first video closed, inside the cooldown, so it must toast and
        // add no view.
        run(5);
        assertEquals("广告冷却中，请等待", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ads(activity).getChildCount());
    }

    @Test
    public void xiaomiStartRepliesAndOpensSplashAfterLogin() {
        run(2);
        assertEquals(List.of("2小米登录成功"), unity);
        assertEquals(HorizonSplashAdActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedLoginShowsOneDialogWhoseOkRetries() {
        // Two code 7 requests must still leave one dialog, and OK is expected to keep it showing
        // while a retry runs.
        run(7, 7);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertTrue(click(AlertDialog.BUTTON_POSITIVE).isShowing());
    }

    @Test
    public void exitAnsweredOtherwiseKeepsGameRunning() {
        run(-1);
        // The negative button is the one that does not exit, so the game's Activity must not
        // finish.
        click(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void adSdkStartAsksPermissionAndRequestsBannerEveryPeriod() {
        run(1);
        assertEquals(List.of("1初始化成功"), unity);
        assertEquals(READ_PHONE_STATE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(0, ads(activity).getChildCount());
        // Each TIME_MILLS of idle time must add one banner; tapping it away lets the next period's
        // check find a fresh one.
        for (int i = 0; i < 2; i++) {
            idleMainLooper(sdk.TIME_MILLS, TimeUnit.MILLISECONDS);
            tapShown(activity, R.string.BannerID);
        }
    }

    @Test
    public void umengKeyStartsUmeng() {
        WindowHelper.UMENG = "5f0000000000000000000000";
        // With a key set, codes 1, 98 and 99 must start Umeng and leave that key in Umeng's stored
        // config.
        run(1, 98, 99);
        assertTrue(UMConfigure.getInitStatus());
        assertEquals(WindowHelper.UMENG, activity.getSharedPreferences("umeng_common_config", 0).getString("appkey", null));
    }
}
