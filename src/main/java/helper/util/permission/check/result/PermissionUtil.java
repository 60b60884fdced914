/*
 * One static check over the results array a runtime permission request delivers.
 */
package helper.util.permission.check.result;

import android.content.pm.PackageManager;

public final class PermissionUtil {
    /** True when every result is PERMISSION_GRANTED; an empty result (a cancelled request) is not. */
    public static boolean isAllGranted(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        // One refusal anywhere fails the whole set: {GRANTED, DENIED} returns false at the second
        // entry.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
