/*
 * Registers a custom ad network adapter with the mediation framework. It reports the network SDK
 * version and a fixed adapter version. It starts the KsAdSDK on a background IO thread and tells
 * the framework of success through callInitSuccess. It also offers a static helper that turns an
 * eCPM string into a double.
 */
package com.ads.demo.ks.bd;

import android.content.Context;
import android.util.Log;

import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomInitConfig;
import com.bytedance.msdk.api.v2.ad.custom.init.GMCustomAdapterConfiguration;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;

import java.util.Map;

import com.blankj.utilcode.util.ThreadUtils;

/**
 * 自定义 adapter 使用样例，适用于快手广告sdk。
 */
public class KsCustomerConfig extends GMCustomAdapterConfiguration {
    public static final String logTag = "TMediationSDK_DEMO_" + KsCustomerConfig.class.getSimpleName();

    @Override
    public String getNetworkSdkVersion() {
        return KsAdSDK.getSDKVersion();
    }

    @Override
    public String getAdapterSdkVersion() {
        return "1.0.0";
    }

    /**
     * Initialization runs on the IO pool, not on the calling thread. The framework learns of
     * success only through callInitSuccess in initSdk.
     */
    @Override
    public void initializeADN(final Context context, final GMCustomInitConfig gmCustomInitConfig, final Map<String, Object> map) {
        Log.d(logTag, "initializeADN: " + gmCustomInitConfig.getAppId());
        // Hands the work to the IO pool so initializeADN returns at once, before the SDK is ready.
        ThreadUtils.getIoPool().execute(() -> {
            initSdk(gmCustomInitConfig, context);
        });
    }

    private void initSdk(final GMCustomInitConfig gmCustomInitConfig, final Context context) {
        try {
            SdkConfig.Builder builder = new SdkConfig.Builder();
            builder = builder.appId(gmCustomInitConfig.getAppId());
            // The app's package name is also passed to the SDK as its app name.
            builder = builder.appName(context.getPackageName());
            builder = builder.showNotification(true);

            KsAdSDK.init(context, builder.build());

            // Reached only when init does not throw. On an exception the error is just logged and
            // no init callback is made.
            callInitSuccess();
        } catch (Exception ex) {
            Log.e(logTag, "initializeADN: ", ex);
        }
    }

    /**
     * Parses an eCPM string and returns 0 instead of throwing on null or non-numeric input. For
     * example, "12.5" gives 12.5, while "abc" prints a stack trace and gives 0.
     */
    public static double getEPCM(final String epcm) {
        try {
            return Double.parseDouble(epcm);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

}
