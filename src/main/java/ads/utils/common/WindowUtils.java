/*
 * Thin wrappers that apply a soft-input mode, or a full-width, wrap-content size with even
 * padding, to a Window.
 */
package ads.utils.common;

import android.view.ViewGroup;
import android.view.Window;

/**
 * Window setup for the app's dialogs.
 */
public final class WindowUtils {
    public static void setSoftInputMode(Window window, int mode) {
        window.setSoftInputMode(mode);
    }

    /** Full width with the given padding around the content. */
    public static void setWindowLayout(Window window, int padding) {
        // The padding goes on the decor view, so one value insets the content equally on all four
        // sides.
        window.getDecorView().setPadding(padding, padding, padding, padding);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
