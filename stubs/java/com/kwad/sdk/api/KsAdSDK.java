// Stand-in for the Kuaishou (KS) ad SDK: init keeps the config, loads deliver an ad unless a test asks for a failure.
package com.kwad.sdk.api;

import android.content.Context;
import android.text.TextUtils;

public class KsAdSDK {

    /**
     * A test sets this to make the next load report its error callback; the load clears it.
     */
    public static volatile boolean failNextLoad;

    private static final KsLoadManager loadManager = new KsLoadManager();
    static volatile SdkConfig config;

    public static String getSDKVersion() {
        // This is a fixed string here; the real SDK returns its own version.
        return "1.0.0";
    }

    public static void init(Context context, SdkConfig sdkConfig) {
        if (sdkConfig == null || TextUtils.isEmpty(sdkConfig.appId)) {
            throw new IllegalArgumentException("appId is empty");
        }
        config = sdkConfig;
    }

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }

    static synchronized boolean takeFailure() {
        boolean fail = failNextLoad;
        failNextLoad = false;
        return fail;
    }
}
