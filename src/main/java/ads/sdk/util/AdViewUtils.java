/*
 * Detaches a view from its parent ViewGroup; a view with no parent, or with a parent that is not a
 * ViewGroup, is left where it is.
 */
package ads.sdk.util;

import android.view.View;
import android.view.ViewGroup;

public final class AdViewUtils {
    /** Takes the view out of its current parent so it can be added to another. */
    public static void removeFromParent(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
