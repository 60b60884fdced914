/*
 * Process-wide singleton that supplies the tracking API service and the device and app headers
 * sent with reports. getHeadConfig fills the headers lazily from the app context, SplashActivity's
 * device ids and Build, then returns the same object on every later call.
 */
package ads.track.api;

import android.os.Build;

import com.calsalix.ddsz.SplashActivity;
import com.calsalix.lib_track.bean.HeadConfig;

import ads.core.common.init.AppInitializer;
import app.core.base.AppInfoUtils;
import com.calsalix.base.util.RomAdUtils;

/**
 * Holds the report service and the headers that go with each report.
 */
public final class TrackManager {
    private static final TrackManager INSTANCE = new TrackManager();
    private final RetrofitClient client = new RetrofitClient();
    private HeadConfig headConfig;
    public boolean enabled = true;

    public static TrackManager getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public TrackApi getApi() {
        // client.createService is called each time, and this class keeps no service of its own.
        return client.createService(TrackApi.class);
    }

    public HeadConfig getHeadConfig() {
        // Returns null until AppInitializer has a context. The first call after that builds the
        // headers, and later calls return them unchanged, even if SplashActivity's ids change
        // afterwards.
        if (headConfig == null && AppInitializer.getContext() != null) {
            AppInfoUtils.AppInfo info = AppInfoUtils.INSTANCE;
            HeadConfig config = new HeadConfig();
            config.channel = RomAdUtils.getChannelValue();
            config.deviceId = SplashActivity.DEVICE_ID;
            config.packageName = AppInitializer.getContext().getPackageName();
            config.oaid = SplashActivity.OAID;
            config.imei = SplashActivity.IMEI;
            config.deviceType = Build.MODEL;
            config.osVersion = info.getOsVersion();
            config.androidVersionCode = String.valueOf(info.getAppVersionCode());
            config.androidSysVersion = String.valueOf(Build.VERSION.SDK_INT);
            headConfig = config;
        }
        return headConfig;
    }
}
