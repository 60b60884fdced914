/*
 * Builds the absolute path of a log folder inside the app's internal files directory; the folder
 * itself is not created here.
 */
package sdk.common.base.util;

import com.blankj.utilcode.util.Utils;

import java.io.File;

public final class FileUtil {
    /** Folder of the app's log files. */
    public static String getLogPath() {
        return new File(Utils.getApp().getFilesDir(), "log").getAbsolutePath();
    }
}
