/*
 * Static helpers that install click listeners which play haptic feedback before running the
 * caller's listener. Before installing, one helper cancels the view's running property animation
 * and the other restores its scale to 1. A null view is ignored.
 */
package app.core.base;

import android.os.Build;
import android.view.HapticFeedbackConstants;
import android.view.View;


final public class ViewClickUtils {
    public static final void setHapticClickListener(View view, View.OnClickListener listener) {
        cancelAnimation(view);
        if (view != null) {
            // Replaces any earlier click listener on the view, and the haptic pulse comes before
            // the wrapped listener runs.
            view.setOnClickListener(v -> {
                    performHaptic(v);
                    listener.onClick(v);
            });
        }
    }

    public static final void setScaledClickListener(View view, View.OnClickListener listener) {
        resetScale(view);
        if (view != null) {
            view.setOnClickListener(v -> {
                    performHaptic(v);
                    listener.onClick(v);
            });
        }
    }

    public static final void cancelAnimation(View view) {
        if (view != null) {
            view.animate().cancel();
        }
    }

    public static final void performHaptic(View view) {
        // CONTEXT_CLICK needs API 23 (M), so older devices get no feedback.
        if (view != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            view.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK);
        }
    }

    public static final void resetScale(View view) {
        if (view != null) {
            // Scale 1.0 restores original size.
            view.setScaleX(1.0F);
            view.setScaleY(1.0F);
        }
    }
}
