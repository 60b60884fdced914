/*
 * Loads the native alog code whenever the callback runs, trying the module-aware Librarian loader
 * first.
 */
package app.log.room.buffer;

import base.AppContext;

import com.bytedance.android.alog.a_2;
import com.bytedance.librarian.Librarian;

/**
 * Loads the native "alog" library, falling back to {@link System#loadLibrary(String)}.
 */
public class AlogLibraryLoader implements a_2 {
    @Override
    public void a(String so) {
        try {
            // Any Throwable here, such as a link error, triggers the System.loadLibrary fallback.
            // The argument is ignored.
            Librarian.loadLibraryForModule("alog", AppContext.getContext());
        } catch (Throwable e) {
            // A failure of this fallback is not caught and reaches the caller.
            System.loadLibrary("alog");
        }

    }
}
