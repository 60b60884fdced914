/*
 * Sets up the process-wide libraries when the application starts and configures the ad manager
 * later on request. onCreate stores the singleton and then runs initConfig. initConfig sets the
 * channel, starts key-value storage and the utility libraries, gives secondary processes their own
 * WebView data directory, and picks full or pre-initialization of analytics from a stored flag.
 * initSDK is called separately and passes instance as the context, so it needs onCreate to have
 * run first.
 */
package com.calsalix.ddsz;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.arialyy.aria.core.Aria;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.calsalix.lib_track.bean.AdBean;
import com.tencent.mmkv.MMKV;

import com.blankj.utilcode.util.Utils;

import sdk.common.base.util.FileUtil;
import ads.sdk.AdInitCallback;
import sdk.core.ad.log.LogUtil;
import app.sdk.ads.manager.AdManager;
import sdk.core.app.config.Constants;
import ads.core.common.init.AppInitializer;
import ads.core.UmengInitializer;

public class ProjectApplication extends Application {
    /**
     * Null until onCreate assigns it, so getInstance returns null before then.
     */
    public static ProjectApplication instance;

    public static Application getInstance() {
        return instance;
    }


    /**
     * Each slot id falls back to an empty string when adBean is null or the field is empty;
     * rewardId also rejects the literal text "null", so a rewardId of "null" reaches setRewardId
     * as "".
     */
    public static void initSDK(AdBean adBean, AdInitCallback callback) {
        String appId = "";
        String splashId = "";
        String rewardId = "";
        String interstitialId = "";
        String nativeId = "";

        Log.d("ProjectApplication::", "initSDK: adBean: " + adBean);
        if (adBean != null) {
            if (!TextUtils.isEmpty(adBean.appId)) {
                appId = adBean.appId;
            }
            if (!TextUtils.isEmpty(adBean.splashId)) {
                splashId = adBean.splashId;
            }
            if (!TextUtils.isEmpty(adBean.rewardId) && !TextUtils.equals(adBean.rewardId, "null"))
                rewardId = adBean.rewardId;

            if (!TextUtils.isEmpty(adBean.interstitialId)) {
                interstitialId = adBean.interstitialId;
            }
            if (!TextUtils.isEmpty(adBean.nativeId)) {
                nativeId = adBean.nativeId;
            }
        }

        AdManager adManager = AdManager.getInstance();
        // The channel comes from Constants, which initConfig sets to "vivo" during onCreate.
        adManager.init(instance, appId, "", Constants.getChannel(), callback);
        adManager.setSplashId(splashId);
        adManager.setNativeId(nativeId);
        adManager.setInterstitialId(interstitialId);
        adManager.setRewardId(rewardId);
        adManager.setAllAdEnable(true);
        // A configured splash slot also shows when the app comes back from the background.
        AdManager.splashEnabled = !TextUtils.isEmpty(splashId);
    }

    public final void initConfig() {
        // Set first because the analytics calls below read it through Constants.getChannel.
        Constants.channel = "vivo";
        AppInitializer.init(this);

        // Must run before defaultMMKV is fetched further down.
        MMKV.initialize(this);
        Utils.init(this);
        initWebViewSuffix();
        Aria.init(this);
        MMKV kv = MMKV.defaultMMKV();
        // The ad SDK is initialized differently depending on whether the user accepted the privacy terms
        if (kv.decodeBool("agree", false)) {
            UmengInitializer.init(this, "",
                    Constants.getChannel());
        } else {
            UmengInitializer.preInit(this, "",
                    Constants.getChannel());
        }
        GlobalSetting.setPersonalizedState(0);
        initLogger();
    }

    public final void initWebViewSuffix() {
        // getProcessName exists only from API 28, and from that level Android rejects one WebView
        // data directory shared by several processes, so each non-main process gets a suffix of
        // its own name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName();
            if (!TextUtils.equals(getPackageName(), processName)) {//判断不等于默认进程名称
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before initConfig so that code run from there can already reach getInstance.
        instance = this;
        initConfig();
    }

    public final void initLogger() {
        String path = FileUtil.getLogPath();
        Log.w("ProjectApplication::", "initLogger: path: " + path);
        LogUtil.setLogPath(path);
    }
}
