/*
 * Resolves color and dimension resource ids against the application context from AppInitializer,
 * through one shared ResourceHelper.
 */
package app.core.base;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;

import ads.core.common.init.AppInitializer;

final public class ResUtils {

    /**
     * Shared instance; each lookup resolves resources through AppInitializer.getContext().
     */
    public static final ResourceHelper INSTANCE = new ResourceHelper();

    public static final class ResourceHelper {

        public ResourceHelper() {
        }

        public int getColor(@ColorRes int resId) {
            // Returns a packed ARGB int, using the single-argument getColor with no theme.
            return AppInitializer.getContext().getResources().getColor(resId);
        }

        public int getDimen(@DimenRes int resId) {
            // Rounds to whole pixels; a nonzero dimension yields at least 1 pixel.
            return AppInitializer.getContext().getResources().getDimensionPixelSize(resId);
        }
    }
}
