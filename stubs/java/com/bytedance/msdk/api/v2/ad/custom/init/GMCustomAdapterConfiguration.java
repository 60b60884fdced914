// Stand-in for the GroMore (msdk v2) mediation SDK: base of a custom network's init adapter.
package com.bytedance.msdk.api.v2.ad.custom.init;

import android.content.Context;

import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomInitConfig;

import java.util.Map;

public abstract class GMCustomAdapterConfiguration {

    private volatile boolean initSuccess;

    public abstract String getNetworkSdkVersion();

    public abstract String getAdapterSdkVersion();

    public abstract void initializeADN(Context context, GMCustomInitConfig config, Map<String, Object> map);

    public boolean isInitSuccess() {
        return initSuccess;
    }

    public final void callInitSuccess() {
        initSuccess = true;
    }
}
