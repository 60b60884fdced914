/*
 * Detects the phone's ROM vendor by reading Android system properties through the getprop shell
 * command, caches the detected name in a static field, and maps it to a numeric code string.
 * getChannelValue calls getName, which runs detection through isChannel on first use; later calls
 * are answered from the cache.
 */
package com.calsalix.base.util;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

public class RomAdUtils {

    /**
     * 手机厂商渠道名称，首次检测后缓存
     */
    public static String channelName;

    public static String prop;

    /**
     * Maps vendor name to code; a name not in the map gives null. Detection only yields xiaomi,
     * huawei, oppo, vivo or other, so xiaomi, for example, gives "2".
     */
    public static HashMap<String, String> channelMap = new HashMap<String, String>();

    static {
        channelMap.put("huawei", "1");
        channelMap.put("xiaomi", "2");
        channelMap.put("vivo", "3");
        channelMap.put("oppo", "4");
        channelMap.put("kuaishou", "6");
        channelMap.put("other", "5");
    }

    /***
     * 返回当前厂商渠道对应的编号
     */
    public static String getChannelValue() {
        String channel = channelMap.get(getName());
        Log.d("RomAdUtils:", "getChannelValue: " + channel);
        return channel;
    }


    /**
     * 获取系统属性名称，此处为rom版本
     */
    public static String getProp(String property) {
        BufferedReader reader = null;
        try {
            // Only the first line of the command's output is read; readLine returns null if the
            // command prints nothing.
            Process p = Runtime.getRuntime().exec("getprop " + property);
            reader = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            String line = reader.readLine();
            reader.close();
            return line;
        } catch (IOException e) {
            Log.e("RomAdUtils:", "Unable to read prop " + property, e);
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /****
     *
     * @param name 需要匹配的厂商名称 小米："xiaomi",华为："huawei",vivo:"vivo",oppo:"oppo" 其它:"other"
     *
     */
    public static boolean isChannel(String name) {
        // Once detection has run, the cached name answers every call without starting another
        // process.
        if (channelName != null)
            return channelName.equals(name);
        // Properties are probed in a fixed order and the first non-empty one wins, so a device
        // reporting both MIUI and EMUI properties is classed as xiaomi.
        prop = getProp("ro.miui.ui.version.name");
        if (!TextUtils.isEmpty(prop)) {
            channelName = "xiaomi";
            return channelName.equals(name);
        }
        prop = getProp("ro.build.version.emui");
        if (!TextUtils.isEmpty(prop)) {
            channelName = "huawei";
            return channelName.equals(name);
        }
        prop = getProp("ro.build.version.opporom");
        if (!TextUtils.isEmpty(prop)) {
            channelName = "oppo";
            return channelName.equals(name);
        }
        prop = getProp("ro.vivo.os.version");
        if (!TextUtils.isEmpty(prop)) {
            channelName = "vivo";
            return channelName.equals(name);
        }
        prop = getProp("ro.smartisan.version");
        if (!TextUtils.isEmpty(prop)) {
            channelName = "other";
            return channelName.equals(name);
        }
        prop = Build.DISPLAY;
        if (prop.toUpperCase().contains("other")) {
            channelName = "other";
            return channelName.equals(name);
        }
        // No probe matched, so the name falls back to other and channelName is set once this
        // method has run.
        prop = "unknown";
        channelName = "other";
        return channelName.equals(name);
    }

    public static String getName() {
        if (channelName == null) {
            // The empty argument only triggers detection; its boolean result is discarded.
            isChannel("");
        }
        Log.d("RomAdUtils:", "getName: " + channelName);
        return channelName;
    }
}
