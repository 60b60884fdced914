/*
 * Static path holder; logPath stays null until setLogPath is called.
 */
package sdk.core.ad.log;

public final class LogUtil {
    public static String logPath;

    /** Where the ad logs are written. */
    public static void setLogPath(String path) {
        logPath = path;
    }
}
