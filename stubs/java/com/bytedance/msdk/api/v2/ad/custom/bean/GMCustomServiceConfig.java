// Stand-in for the GroMore (msdk v2) mediation SDK: the server-side slot settings handed to a custom adapter's load.
package com.bytedance.msdk.api.v2.ad.custom.bean;

public class GMCustomServiceConfig {

    private final String adnNetworkSlotId;
    private final int adStyleType;

    public GMCustomServiceConfig(String adnNetworkSlotId, int adStyleType) {
        this.adnNetworkSlotId = adnNetworkSlotId;
        this.adStyleType = adStyleType;
    }

    public String getADNNetworkSlotId() {
        return adnNetworkSlotId;
    }

    public int getAdStyleType() {
        return adStyleType;
    }
}
