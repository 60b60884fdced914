/*
 * Custom mediation adapter configuration that initializes two ad network SDKs with the app id from
 * the mediation init config, then reports success back to the mediation layer. It also offers a
 * string-to-double parse helper that never throws, and reports fixed adapter and network version
 * strings.
 */
package com.ads.demo.custom.vivo;

import android.content.Context;
import android.util.Log;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomInitConfig;
import com.bytedance.msdk.api.v2.ad.custom.init.GMCustomAdapterConfiguration;

import java.util.Map;

import sdk.ad.mobile.config.AdRequest;
import sdk.ad.mobile.manager.AdManager;
import sdk.ad.mobile.manager.InitCallback;
import sdk.ad.mobile.model.error.AdError;
import ads.core.common.init.AppInitializer;
import com.blankj.utilcode.util.ThreadUtils;

public class VivoCustomerConfig extends GMCustomAdapterConfiguration {

    public static final String TAG = "TMediationSDK_DEMO_" + VivoCustomerConfig.class.getSimpleName();

    /**
     * Any parse failure, including null input, is caught and yields 0; for example "12.5" gives
     * 12.5 and "abc" gives 0.
     */
    public static double getEPCM(String sValue) {
        try {
            return Double.parseDouble(sValue);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static String getTag() {
        return TAG;
    }

    @Override
    public void initializeADN(final Context context, final GMCustomInitConfig config, Map<String, Object> map) {
        Log.d(TAG, "initializeADN: " + config.getAppId());
        // The SDK setup runs on the IO thread pool, so initializeADN returns at once and
        // completion is signalled later from that thread.
        ThreadUtils.getIoPool().execute(new Runnable() {
            @Override
            public void run() {
                AdRequest.Builder builder = new AdRequest.Builder();
                builder.setAppId(config.getAppId());
                builder.setDebugMode(true);
                AdRequest adRequest = builder.build();

                // Uses the application context from AppInitializer rather than the context
                // argument; both callback branches only log.
                AdManager.getInstance().
                        load(AppInitializer.getContext(),
                                adRequest, new InitCallback() {
                                    @Override
                                    public void onFailure(AdError error) {
                                        Log.d(TAG, "failed: " + error);
                                    }

                                    @Override
                                    public void onSuccess() {
                                        Log.d(TAG, "suceess: ");
                                    }
                                });
                // The same mediation app id is passed as the Baidu appsid.
                BDAdConfig.Builder baiduBuilder = new BDAdConfig.Builder();
                baiduBuilder.setAppsid(config.getAppId());
                baiduBuilder.build(context).init();

                // Runs as soon as both init calls have been issued, without waiting for the
                // InitCallback result.
                callInitSuccess();
            }
        });
    }

    @Override
    public String getAdapterSdkVersion() {
        return "1.0.0";
    }

    @Override
    public String getNetworkSdkVersion() {
        return "5.8.3.0";
    }
}
