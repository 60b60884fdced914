/*
 * Plain holder of ad ids, filled field by field, as the tests' adsOn does before handing it to
 * ProjectApplication.initSDK.
 */
package com.calsalix.lib_track.bean;

/**
 * The ad SDK's app id and the slot id of each ad kind.
 */
public class AdBean {
    public String appId;
    public String splashId;
    public String rewardId;
    public String interstitialId;
    public String nativeId;

    @Override
    public String toString() {
        // Null ids print as the word null, since string concatenation turns a null reference into
        // that text.
        return "AdBean{appId='" + appId + "', splashId='" + splashId + "', rewardId='" + rewardId
                + "', interstitialId='" + interstitialId + "', nativeId='" + nativeId + "'}";
    }
}
