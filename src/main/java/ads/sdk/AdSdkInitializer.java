/*
 * Starts the ad SDK at most once per successful start. initSdk gives TTAdSdk the config from
 * buildConfig, then calls start and maps its success or fail callback to AdInitCallback.onResult.
 * buildConfig nests the segment info from buildUserInfo inside the mediation config, so channel
 * and userId reach the SDK only along that path. The static initStarted flag is the only state
 * shared between calls.
 */
package ads.sdk;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告 SDK 初始化
 */
public class AdSdkInitializer {

    /**
     * SDK 是否已开始初始化
     */
    public static boolean initStarted;

    /**
     * 初始化并启动 SDK；已初始化过时直接回调成功
     *
     * @param context  上下文
     * @param appId    应用 ID
     * @param channel  渠道
     * @param userId   用户 ID
     * @param callback 结果回调，可为 null
     */
    public static void initSdk(Context context, String appId, String channel, String userId, final AdInitCallback callback) {
        // The flag is set as soon as start is requested, not when it finishes. Any later call
        // skips init and reports true, even while the first start is still pending; a failed
        // start clears it, so the next call starts again.
        if (!initStarted) {
            initStarted = true;
            // The config goes to init here, and start below takes only a callback, so every
            // setting must already be in the built TTAdConfig.
            TTAdSdk.init(context, buildConfig(context, appId, channel, userId));
            // Exactly one of success or fail reports the result; callback may be null, so each
            // branch checks it.
            TTAdSdk.start(new TTAdSdk.Callback() {
                @Override
                public void success() {
                    Log.i("TO-TTAdManagerHolder", "success: isSdkReady: " + TTAdSdk.isSdkReady());
                    if (callback != null) {
                        callback.onResult(true);
                    }
                }

                @Override
                public void fail(int code, String msg) {
                    Log.i("TO-TTAdManagerHolder", "fail:  code = " + code + " msg = " + msg);
                    // The flag is reset before reporting, so a callback that retries from onResult
                    // goes through init and start again instead of getting an immediate true.
                    initStarted = false;
                    if (callback != null) {
                        callback.onResult(false);
                    }
                }
            });
        } else if (callback != null) {
            // Reported directly inside initSdk, while the first call's result comes from the SDK's
            // callback.
            callback.onResult(true);
        }
    }


    /**
     * Same as initSdk, including the once-only start.
     */
    public static void init(Context context, String appId, String channel, String userId, AdInitCallback callback) {
        initSdk(context, appId, channel, userId, callback);
    }

    /**
     * 构建 SDK 配置
     *
     * @param context 上下文
     * @return SDK 配置
     */
    public static TTAdConfig buildConfig(Context context, String appId, String channel, String userId) {
        // appName is the package name, and the segment user info goes in through the mediation
        // config.
        TTAdConfig.Builder builder = new TTAdConfig.Builder()
                .appId(appId)
                .appName(context.getPackageName())
                .debug(true)
                .useMediation(true)
                .setMediationConfig(new MediationConfig.Builder()
                        .setMediationConfigUserInfoForSegment(buildUserInfo(channel, userId))
                        .build());
        // Called from initSdk only when a start is about to be attempted.
        return builder.build();
    }

    /**
     * Only userId and channel come from the caller; gender, age, value group and the two custom
     * entries are fixed.
     */
    public static MediationConfigUserInfoForSegment buildUserInfo(String channel, String userId) {
        // A new object is built on each call, so no config shares its fields or custom-info map
        // with another.
        MediationConfigUserInfoForSegment msdkUserInfo = new MediationConfigUserInfoForSegment();
        msdkUserInfo.setUserId(userId); // 用户 ID
        msdkUserInfo.setGender("male"); // 性别
        msdkUserInfo.setChannel(channel); // 用户来源渠道
        msdkUserInfo.setAge(999); // 用户年龄
        msdkUserInfo.setUserValueGroup("msdk-demo-user-value-group"); // 用户价值分层
        // The whole map is built here and then handed over by setCustomInfos.
        Map<String, String> userInfoMap = new HashMap<String, String>();
        userInfoMap.put("aaaa", "test111");
        userInfoMap.put("bbbb", "test222");
        msdkUserInfo.setCustomInfos(userInfoMap); // 自定义数据
        return msdkUserInfo;
    }

}
