/*
 * Writes tagged info entries to the Android log, splitting long messages so that no entry exceeds
 * 4000 bytes, and reports exceptions. log and logException act only while TrackManager reports
 * that it is enabled. logLong itself does no such check, and it adds every non-null message to the
 * shared messages list.
 */
package app.sdk.track.logging;

import android.util.Log;

import ads.track.api.TrackManager;

import java.util.ArrayList;

public class LogUtils {
    public static final ArrayList<String> messages = new ArrayList<>();

    /**
     * Logs the message in chunks of at most 4000 bytes, split at line breaks where possible.
     */
    public static void logLong(String tag, String message, Throwable throwable) {
        try {
            if (message != null) {
                messages.add(message);
                byte[] bytes = message.getBytes();
                final int length = bytes.length;
                if (length <= 4000) {
                    Log.i("RoomWits-" + tag, message, throwable);
                    return;
                }
                int start;
                int end = 0;
                // Example: a 9000-byte message with no newlines logs bytes 0–3999 and then
                // 4000–7999. The loop then stops because 8000 is not below 5000, leaving bytes
                // 8000–8999 for the final entry, which alone carries the throwable.
                for (start = 0; start < length - 4000; start = end) {
                    end = findLineBreak(bytes, start);
                    Log.i("RoomWits-" + tag, new String(bytes, start, end - start), null);
                    // A chunk shorter than 4000 bytes ended at a newline, so the next chunk starts
                    // just past it and that newline is not logged.
                    if (end - start < 4000) {
                        ++end;
                    }
                }
                if (length > start) {
                    Log.i("RoomWits-" + tag, new String(bytes, start, length - start), throwable);
                }
            } else {
                Log.i("RoomWits-" + tag, null, throwable);
            }
        } catch (Exception e) {
            logException(e);
        }
    }

    public static void logException(Exception e) {
        if (TrackManager.getInstance().isEnabled() && e != null) {
            Log.e("RA.Exception", "", e);
        }
    }

    public static void log(String tag, String message) {
        if (TrackManager.getInstance().isEnabled()) {
            logLong(tag, message, null);
        }
    }

    /**
     * Returns the index of the last newline within the next 4000 bytes, or the end of that range if there is none.
     */
    public static int findLineBreak(byte[] bytes, int start) {
        // The end is capped at the last valid index, and the backward scan checks at most 4000
        // positions.
        int end = Math.min(start + 4000, bytes.length - 1);
        for (int i = end; i > end - 4000; i--) {
            if (bytes[i] == 10) {
                return i;
            }
        }
        return end;
    }
}
