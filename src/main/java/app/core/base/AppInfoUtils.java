/*
 * Gathers app and device details: the default WebView user agent, this package's version name and
 * code, and the OS release, brand and model. The app values come from the context returned by
 * AppInitializer.getContext(), the device values from Build, all through the one shared AppInfo
 * instance. The two version lookups ask the package manager for this app's own package with no
 * flags and differ only in their fallbacks.
 */
package app.core.base;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.webkit.WebSettings;

import ads.core.common.init.AppInitializer;

final public class AppInfoUtils {

    /**
     * AppInfo holds no state, so every call queries the system again.
     */
    public static final AppInfo INSTANCE = new AppInfo();

    public static final class AppInfo {

        public AppInfo() {
        }

        public String getUserAgent() {
            // Default WebView user agent string for this device.
            return WebSettings.getDefaultUserAgent(AppInitializer.getContext());
        }

        public String getAppVersionName() {
            try {
                PackageInfo packageInfo = AppInitializer.getContext().getPackageManager().getPackageInfo(AppInitializer.getContext().getPackageName(), 0);
                // A null PackageInfo yields null, unlike the lookup failure below.
                if (packageInfo == null) {
                    return null;
                }
                return packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                // Lookup failure yields an empty string rather than null.
                return "";
            }
        }

        public Integer getAppVersionCode() {
            try {
                PackageInfo packageInfo = AppInitializer.getContext().getPackageManager().getPackageInfo(AppInitializer.getContext().getPackageName(), 0);
                if (packageInfo == null) {
                    return null;
                }
                // Boxed so callers can receive null as well as a code.
                return Integer.valueOf(packageInfo.versionCode);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                // Lookup failure falls back to 1 rather than null.
                return 1;
            }
        }

        /**
         * The user-visible release string, not the numeric SDK_INT.
         */
        public String getOsVersion() {
            return Build.VERSION.RELEASE;
        }

        public String getBrand() {
            return Build.BRAND;
        }

        public String getModel() {
            return Build.MODEL;
        }

        public String getDeviceInfo() {
            // The left operand is a String, so ',' joins as text: brand "b", model "m" give "b,m".
            return getBrand() + ',' + getModel();
        }
    }
}
