/*
 * Gives the app one static logging front: init stores a global tag and registers two adapters with
 * LogFacade, one built from an AdHolder tagged "Hand->" and one from a DiskLogFormat. The four log
 * methods then pass each message to LogFacade under the tag the caller gives. levelName and
 * requireNonNull are small standalone helpers.
 */
package ads.core.util.log;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ads.lib.Animation.AdAnimationLoader;
import ads.lib.Animation.AdHolder;
import ads.lib.Animation.DefaultBookEvent;
import ads.lib.Animation.LogFacade;

import java.util.Objects;

public class LogHelper {

    /**
     * Empty until init runs; nothing in this class reads it back.
     */
    public static String globalTag = "";

    public static void init(String logTag) {
        // globalTag is assigned before the try block, so it holds the tag even when adapter
        // registration fails.
        globalTag = logTag;
        try {
            AdHolder.Builder builder = AdHolder.builder();
            builder.setShowThreadInfo(false);
            builder.setMethodCount(1);
            builder.setMethodOffset(0);
            builder.setTag("Hand->");
            AdHolder adHolder = builder.build();
            LogFacade.register(new AdAnimationLoader(adHolder));
            LogFacade.register(new DefaultBookEvent(DiskLogFormat.newBuilder().build()));
        } catch (Throwable t) {
            // Any failure, errors included, is logged here and swallowed, so init never throws to
            // its caller.
            Log.e("LogUtils::", "init: ", t);
        }
    }

    @NonNull
    public static <T> T requireNonNull(@Nullable T obj) {
        // Returns obj unchanged, or throws NullPointerException when it is null; the @NonNull
        // return lets callers drop their own null check.
        return Objects.requireNonNull(obj);
    }

    public static void logD(String tag, String msg) {
        // The four log methods only forward, so which adapters get the message depends on what
        // init registered.
        LogFacade.tag(tag).d(msg);
    }

    public static void logI(String tag, String msg) {
        LogFacade.tag(tag).info(msg);
    }

    public static void logW(String tag, String msg) {
        LogFacade.tag(tag).warn(msg);
    }

    public static void logE(String tag, String msg, Throwable tr) {
        LogFacade.tag(tag).error(msg, tr);
    }

    /**
     * Maps Android Log priority constants to names; any other value gives "UNKNOWN".
     */
    public static String levelName(int lv) {
        // For example, Log.WARN (5) gives "WARN", while 0 or 8 fall through to "UNKNOWN".
        switch (lv) {
            case Log.VERBOSE:
                return "VERBOSE";
            case Log.DEBUG:
                return "DEBUG";
            case Log.INFO:
                return "INFO";
            case Log.WARN:
                return "WARN";
            case Log.ERROR:
                return "ERROR";
            case Log.ASSERT:
                return "ASSERT";
            default:
                return "UNKNOWN";
        }
    }


}
