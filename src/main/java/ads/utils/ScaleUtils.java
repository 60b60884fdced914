/*
 * Caches the rounded system display density in a static, where 0 means not yet computed. For
 * example, a density of 2.75 gives 3.
 */
package ads.utils;

import android.content.res.Resources;

/**
 * Whole factor between screen pixels and the coordinates a page is saved in, at least 1.
 */
public class ScaleUtils {
    public static int scale;

    public static int getScale() {
        if (scale == 0) init();
        return scale;
    }

    public static void init() {
        scale = Math.max(1, Math.round(Resources.getSystem().getDisplayMetrics().density));
    }
}
