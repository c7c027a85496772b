/*
 * Bridges commands from the Unity side to the Xiaomi game-center login and exit calls, the Mimo ad
 * SDK and optional Umeng analytics. Each command arrives through readMethod as an integer whose
 * last two digits pick the action, and results go back through m_IPlatform2Unity with the same
 * integer. Ad SDK setup is expected before any ad request, and it also starts a repeating banner
 * refresh. Login failures share one dialog that can retry login or end the process.
 */
package com.meltevia.moduleplatform_xiaomi;

import static android.Manifest.permission.READ_PHONE_STATE;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.meltevia.module.platform.xiaomi.R;
import com.meltevia.modulebase.PlatformBase;
import com.meltevia.modulebase.Utils.WindowHelper;
import com.meltevia.moduleplatform_xiaomi.XiaoMiAD.HorizonSplashAdActivity;
import com.meltevia.moduleplatform_xiaomi.XiaoMiAD.MiBannerAd;
import com.meltevia.moduleplatform_xiaomi.XiaoMiAD.MiInterstitialAd;
import com.meltevia.moduleplatform_xiaomi.XiaoMiAD.MiTemplateAd;
import com.meltevia.moduleplatform_xiaomi.XiaoMiAD.RewardVideoView;
import com.miui.zeus.mimo.sdk.MimoSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public class XiaoMiSDK extends PlatformBase {
    /**
     * Log tag for the ad SDK initialisation messages.
     */
    String TAG = "XM_SDK";
    /**
     * Built on the first failed login and then reused, so repeated failures never stack dialogs.
     */
    AlertDialog dialog = null;
    /**
     * Delay in milliseconds before the first banner refresh and between later ones.
     */
    public long TIME_MILLS=30000;

    @Override
    public void readMethod(int Method, String text) {
        super.readMethod(Method, text);
        // Only the remainder selects the action, so 105 and 5 both load a reward video; Java keeps
        // the sign, so -1 and -101 both reach the exit case.
        switch (Method % 100) {
            case 1:
                initADSDK(Method);
                break;
            case 2:
                initSDK(Method);
                break;
            case 5:
                RewardVideoAd(Method, mactivity.getString(R.string.VideoID));  //奖励视频广告
                break;
            case 3:
                BannerAD(mactivity.getString(R.string.BannerID));  //横幅广告
                break;
            case 4:
                NativeAD(mactivity.getString(R.string.NativeADid));  //模板广告
                break;
            case 8:
                InsertAD(mactivity.getString(R.string.InsertID));  //插屏广告
                break;
            case 6:
                SplashAD();  //横版开屏广告
                break;
            case 7:
                login(false);
                break;
            case 98:
                // Umeng session tracking only runs when an app key was configured, matching the
                // same check in initADSDK.
                if (!WindowHelper.UMENG.equals("")) {
                    MobclickAgent.onResume(mactivity);
                }
                break;
            case 99:
                if (!WindowHelper.UMENG.equals("")) {
                    MobclickAgent.onPause(mactivity);
                }
                break;
            case -1:
                finishApp(null);
                break;
        }
    }

    private void createDialog(String title, String Msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mactivity);
        // The dialog cannot be dismissed by back or outside taps, so the player must either retry
        // login or quit.
        builder.setTitle(title).setMessage(Msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        login(false);
                    }
                }).setNegativeButton("退出游戏", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        android.os.Process.killProcess(android.os.Process.myPid());
                        mactivity.finish();
                        mactivity = null;
                        System.exit(0);
                    }
                }).setCancelable(false);
        dialog = builder.create();
    }

    //退出接口
    private void finishApp(String text) {
        //退出游戏,参数code=10001
        MiCommplatform.getInstance().miAppExit(mactivity, new OnExitListner() {
            @Override
            public void onExit(int code) {
                if (code == 10001) {
                    android.os.Process.killProcess(android.os.Process.myPid());
                    mactivity.finish();
                    mactivity = null;
                    System.exit(0);
                }
            }
        });
    }


    /**
     * Static, so the cooldown is shared by every instance of this class.
     */
    public static long LastVideoTime;

    //激励视频广告
    private synchronized void RewardVideoAd(int Method, String AdID) {
        // Five-second cooldown between requests: with the last request at 10000 ms, a call at
        // 14000 ms is refused because 14000 <= 15000, while one at 15001 ms loads.
        if (System.currentTimeMillis() <= LastVideoTime+5000) {
            Toast.makeText(mactivity,"广告冷却中，请等待",Toast.LENGTH_SHORT).show();
            return;
        }
        // The time is stamped when the load starts, not when the ad finishes, so the cooldown
        // counts from the request.
        LastVideoTime = System.currentTimeMillis();
        RewardVideoView.getInstance(mactivity, AdID, Method, m_IPlatform2Unity).loadAd();
    }

    private void ICONAD(String AdID) {

    }

    //模板广告
    private void NativeAD(String posId) {
        // A global switch lets the game suppress template, interstitial and banner ads; reward
        // videos and splash ads ignore it.
        if(!WindowHelper.CanAD){
            return;
        }
        // Reuses the cached instance for this position ID and skips loading while an ad is already
        // on screen.
        if (MiTemplateAd.getInstance(mactivity, posId).isShowing()) {
            return;
        }

        MiTemplateAd.getInstance(mactivity, posId).loadAd();
    }



    private void InsertAD(String posId) {
        if(!WindowHelper.CanAD){
            return;
        }
        MiInterstitialAd.getInstance(mactivity, posId).loadAd();
    }


    //横幅广告
    private void BannerAD(String posId) {
        if(!WindowHelper.CanAD){
            return;
        }
        // Checking isShowing keeps the periodic refresh in scheduleTimeout from reloading a banner
        // that is still visible.
        MiBannerAd banner = MiBannerAd.getInstance(mactivity, posId);
        if (banner.isShowing()) {
            return;
        }
        banner.loadAd();
    }


    //关闭横幅
    private void closeBanner(String Id) {

    }

    //更多游戏
    private void moreGame() {

    }

    private void SplashAD() {
        Intent intent = new Intent(mactivity, HorizonSplashAdActivity.class);
        // The splash position ID is handed to the activity through the "splashid" extra.
        intent.putExtra("splashid", mactivity.getString(R.string.Splashid));
        mactivity.startActivity(intent);
    }

    private void login(final boolean splash) {
        MiCommplatform.getInstance().miLogin(mactivity, new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int code, MiAccountInfo miAccountInfo) {
                // Code 0 is success, and only a login started from initSDK goes on to the splash
                // ad; -18006 is ignored without a dialog; any other code shows the retry or quit
                // dialog.
                switch (code) {
                    case 0:
                        String username = miAccountInfo.getUid();
                        String token = miAccountInfo.getSessionId();
                        if (splash) {
                            SplashAD();
                        }
                        break;
                    case -18006:
                        break;
                    default:
                        if (dialog == null) {
                            createDialog("登录失败", "需要正确登录小米账号之后才能正常游戏");
                        }
                        if (!dialog.isShowing()) {
                            dialog.show();
                        }
                        break;
                }

            }
        });
    }

    private  void initSDK(int Method) {
        //用户同意隐私政策，启动小米sdk
        MiCommplatform.getInstance().onUserAgreed(mactivity);
        login(true);
        // Reports success to Unity right after starting login, without waiting for the login
        // callback.
        m_IPlatform2Unity.UnitySendMessage(Method, 1, 0, 0, "小米登录成功", null, null);
    }

    private void initADSDK(int Method) {
        // Runtime permissions exist only from API 23; below that the permission is granted at
        // install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 检查是否有读取手机状态权限
            if (ContextCompat.checkSelfPermission(mactivity, READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                // The request is asynchronous, so the Mimo initialisation below runs whatever the
                // user answers.
                ActivityCompat.requestPermissions(mactivity, new String[]{READ_PHONE_STATE}, 0);
            }
        }
        MimoSdk.init(mactivity, new MimoSdk.InitCallback() {
            @Override
            public void success() {
                Log.d(TAG, "MimoSdk init success");
                // Unity hears about ad SDK setup only on success; a failure is just logged.
                m_IPlatform2Unity.UnitySendMessage(Method, 1, 0, 0, "初始化成功", null, null);
            }

            @Override
            public void fail(int code, String msg) {
                Log.e(TAG, "MimoSdk init fail, code=" + code + ",msg=" + msg);
            }
        });
        MimoSdk.setDebugOn(true);
        if (!WindowHelper.UMENG.equals("")) {
            // Umeng needs preInit before init, and both only run when an app key is set.
            UMConfigure.preInit(mactivity, WindowHelper.UMENG, "XIAOMI");
            UMConfigure.init(mactivity, WindowHelper.UMENG, "XIAOMI", UMConfigure.DEVICE_TYPE_PHONE, null);
        }
        scheduleTimeout();
    }

    public void scheduleTimeout() {
        // The Handler binds to the calling thread's looper, so the refresh runs on that thread.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                BannerAD(mactivity.getString(R.string.BannerID));
                // The runnable reposts itself, so a banner load is attempted every TIME_MILLS (30
                // s) after the first.
                handler.postDelayed(this, TIME_MILLS);
            }
        }, TIME_MILLS);
    }

}
