/*
 * Header values held as public strings with matching getters; every field starts as an empty
 * string, so a header never filled in reads as empty rather than null.
 */
package com.calsalix.lib_track.bean;

/**
 * The device and app headers sent with every report.
 */
public class HeadConfig {
    public String channel = "";
    public String deviceId = "";
    public String packageName = "";
    public String oaid = "";
    public String imei = "";
    public String deviceType = "";
    public String osVersion = "";
    public String androidVersionCode = "";
    public String androidSysVersion = "";

    /**
     * The getters return the fields untouched, so a null written straight into a public field
     * comes back as null.
     */
    public String getChannel() { return channel; }
    public String getDeviceId() { return deviceId; }
    public String getPackageName() { return packageName; }
    public String getOaid() { return oaid; }
    public String getImei() { return imei; }
    public String getDeviceType() { return deviceType; }
    public String getOsVersion() { return osVersion; }
    public String getAndroidVersionCode() { return androidVersionCode; }
    public String getAndroidSysVersion() { return androidSysVersion; }
}
