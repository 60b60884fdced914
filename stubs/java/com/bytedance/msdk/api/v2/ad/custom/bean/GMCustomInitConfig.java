// Stand-in for the GroMore (msdk v2) mediation SDK: the network's app id handed to a custom adapter's init.
package com.bytedance.msdk.api.v2.ad.custom.bean;

public class GMCustomInitConfig {

    private final String appId;

    public GMCustomInitConfig(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
