/*
 * Holds one shared ad configuration: slot ID lists, a splash ID and on/off flags, all filled
 * through chained setters that return the same instance. The is...Ready/Enabled checks AND the
 * global switch with one per-type flag. The global switch starts off, so every check reports false
 * until setAllAdEnable(true) is called. init stores the context and hands the credentials to
 * AdSdkInitializer.
 */
package app.sdk.ads.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import ads.sdk.AdInitCallback;
import ads.sdk.AdSdkInitializer;
import ads.core.util.nativead.NativeAdLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 单例：多数据槽位管理
 * <p>
 * 使用示例：
 * AdManager.getInstance()
 * .setSplashId("splash_id")
 * .setRewardId("reward_id1", "reward_id2")
 * .setInterstitialId("inter_id1", "inter_id2")
 * .setNativeId("native_id1", "native_id2")
 * .setInterstitialEnable(true)
 * .setNativeEnable(true)
 * .setAllAdEnable(true);
 * <p>
 * boolean hasReward = AdManager.getInstance()
 * .isRewardReady();
 */
public class AdManager {

    // ==================== 🔧 内部初始化配置 ====================================
    public String splashId;
    /**
     * Null until init runs; after that the shared instance keeps this Context for the life of the
     * process.
     */
    public Context context;
    /**
     * Replaced wholesale by setRewardId, keeping the order the IDs were passed in.
     */
    public List<String> rewardIds = new ArrayList<>();   // 🔧 激励视频槽位
    public List<String> interstitialIds = new ArrayList<>();// 🔧 插屏视频槽位
    public List<String> nativeIds = new ArrayList<>();   // 🔧 原生视频槽位
    // ==================== 🔧 内部动态开关控制 ====================================
    public boolean rewardEnable = true; // 初始是否允许激励视频
    /**
     * Separate from rewardEnable: isRewardReady reads this flag, while isRewardEnabled reads
     * rewardEnable, so the two can disagree.
     */
    public boolean rewardReadyEnable = true;  // 初始是否允许激励视频（就绪判断）
    public boolean interstitialEnable = true; // 初始是否允许插屏视频（总）
    public boolean nativeEnable = true; // 初始是否允许原生视频（总）
    /**
     * Starts false, so isNativeReady, isRewardReady, isInterstitialReady and isRewardEnabled all
     * return false until setAllAdEnable(true) is called.
     */
    public boolean allAdEnable = false; // 初始是否允许广告（总）
    public List<NativeAdLoader.Listener> adListeners = new ArrayList<>();
    /**
     * These static flags belong to the class, so they are shared no matter which AdManager object
     * is used.
     */
    public static boolean splashEnabled;
    public static boolean rewardEnabled;
    /** True while a reward ad is on screen. */
    public static boolean isShowing;
    /** True while an interstitial is on screen. */
    public static boolean interstitialShowing;

    // ==================== 单例访问 ====================
    public AdManager() {
    }

    /**
     * Every call returns the same object, Holder.INSTANCE.
     */
    public static AdManager getInstance() {
        return Holder.getInstance();
    }

    /**
     * The JVM creates INSTANCE when Holder is first initialized, which gives lazy, thread-safe
     * creation without locking.
     */
    public static class Holder {

        /**
         * Suppressed because the static instance holds the Context stored by init.
         */
        @SuppressLint("StaticFieldLeak")
        public static final AdManager INSTANCE = new AdManager();

        public static AdManager getInstance() {
            return INSTANCE;
        }
    }

    // ==================== 🔧 内部流程控制 ====================================
    // 初始化方法
    public AdManager init(Context context, String appId,
                          String appKey, String channelId, AdInitCallback callback) {
        this.context = context;
        // 注意：后两个字符串参数以相反顺序传入
        AdSdkInitializer.initSdk(context, appId, channelId, appKey, callback);
        // Returns this so ID and flag setters can be chained after init.
        return this;
    }

    // 是否允许原生广告
    public boolean isNativeReady() {
        // Example: allAdEnable false with nativeEnable true gives false; both must be true.
        return allAdEnable && this.nativeEnable;
    }

    // 是否允许激励广告
    public boolean isRewardReady() {
        return allAdEnable && rewardReadyEnable;
    }

    // 是否允许插屏广告
    public boolean isInterstitialReady() {
        return allAdEnable && interstitialEnable;
    }

    // 是否允许激励广告
    public boolean isRewardEnabled() {
        return allAdEnable && rewardEnable;
    }

    // 全局广告开关
    public AdManager setAllAdEnable(boolean enabled) {
        // Gates all four readiness checks at once without touching the per-type flags.
        allAdEnable = enabled;
        Log.w("TO-TopOnManager:", "setAllAdEnable: " + enabled);
        return this;
    }

    // ==================== 🔧 开屏控制开关 ====================================
    public AdManager setSplashId(String slotId) {
        Log.d("TO-TopOnManager:", "setSplashId: " + slotId);
        splashId = slotId;
        return this;
    }

    public AdManager setNativeEnable(boolean enabled) {
        this.nativeEnable = enabled;
        Log.w("TO-TopOnManager:", "setNativeEnable: " + enabled);
        return this;
    }

    // ==================== 🔧 激励控制开关 ====================================
    public AdManager setRewardId(String... slotIds) {
        // A null or empty call keeps the previous IDs. Example: setRewardId() leaves the list
        // unchanged, but the log line below still prints "[]".
        if (slotIds != null && slotIds.length > 0) {
            rewardIds.clear();
            rewardIds.addAll(Arrays.asList(slotIds));
        }
        Log.d("TO-TopOnManager:", "setRewardId: " + Arrays.toString(slotIds));
        return this;
    }

    // ==================== 🔧 插屏控制开关 ====================================
    public AdManager setInterstitialId(String... slotIds) {
        // Same rule as setRewardId: no arguments leaves the existing interstitial IDs in place.
        if (slotIds != null && slotIds.length > 0) {
            interstitialIds.clear();
            interstitialIds.addAll(Arrays.asList(slotIds));
        }
        Log.d("TO-TopOnManager:", "setInterstitialId: " + Arrays.toString(slotIds));
        return this;
    }

    public AdManager setInterstitialEnable(boolean enabled) {
        // Takes effect only while allAdEnable is true, since isInterstitialReady checks both.
        this.interstitialEnable = enabled;
        Log.d("TO-TopOnManager:", "setInterstitialEnable: " + enabled);
        return this;
    }

    // ==================== 🔧 原生控制开关 ====================================
    public AdManager setNativeId(String... slotIds) {
        // Same rule as setRewardId: no arguments leaves the existing native IDs in place.
        if (slotIds != null && slotIds.length > 0) {
            nativeIds.clear();
            nativeIds.addAll(Arrays.asList(slotIds));
        }
        Log.d("TO-TopOnManager:", "setNativeId: " + Arrays.toString(slotIds));
        return this;
    }
}
