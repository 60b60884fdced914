/*
 * Finds the name of the running process and checks whether it, or the calling thread, is the app's
 * main one. getProcessName tries three sources in turn: the public API on Android P and later, a
 * reflective call into the framework's ActivityThread, then /proc/self/cmdline. It returns null
 * when all of them fail, and isMainProcess builds its answer on that name.
 */
package app.log.room.buffer;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.lang.reflect.Method;

public class ProcessUtils {

    /**
     * A null name is treated as not main. A name containing a colon marks a separate process
     * declared by the app, so it returns false before the package name and the manifest process
     * name are compared.
     */
    public static boolean isMainProcess(Context context) {
        final String procName = ProcessUtils.getProcessName();
        if (procName == null) {
            return false;
        } else if (procName.contains(":")) {
            return false;
        } else if (procName.equals(context.getPackageName())) {
            return true;
        } else if (procName.equals(context.getApplicationInfo().processName)) {
            return true;
        }
        return false;
    }

    /**
     * @return true if current thread is main thread
     */
    public static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    /**
     * 获取进程名称
     *
     * @return process name, may be null
     */
    public static String getProcessName() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        try {
            // Before Android P, the hidden static currentProcessName is invoked with a null
            // receiver. Any exception falls through to reading the proc file.
            @SuppressLint("PrivateApi") final Class<?> activityThread = Class.forName("android.app.ActivityThread");
            @SuppressWarnings("JavaReflectionMemberAccess") final Method methodCurrentProcessName = activityThread.getMethod("currentProcessName");
            methodCurrentProcessName.setAccessible(true);
            return (String) methodCurrentProcessName.invoke(null);
        } catch (final Exception ignored) {
        }
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/self/cmdline"));
            // cmdline holds NUL-terminated arguments rather than a line. trim removes every
            // character at or below a space, so trailing NUL bytes are dropped here.
            final String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                final String trimmed = processName.trim();
                if (!TextUtils.isEmpty(trimmed)) {
                    return trimmed;
                }
            }
        } catch (final Exception ignored) {
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (final Exception ignored) {
                }
            }
        }
        return null;
    }
}
