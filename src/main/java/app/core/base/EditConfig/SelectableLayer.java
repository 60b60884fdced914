package app.core.base.EditConfig;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;

import app.anim.host.Dispatcher;

final public class SelectableLayer {

    /**
     * Shared instance; each lookup resolves resources through Dispatcher.getContext().
     */
    public static final ResourceHelper INSTANCE = new ResourceHelper();

    public static final class ResourceHelper {

        public ResourceHelper() {
        }

        public int getColor(@ColorRes int resId) {
            return Dispatcher.getContext().getResources().getColor(resId);
        }

        public int getDimen(@DimenRes int resId) {
            // Rounds to whole pixels; a nonzero dimension yields at least 1 pixel.
            return Dispatcher.getContext().getResources().getDimensionPixelSize(resId);
        }
    }
}
