package ads.sdk.ChooseBookEvent.util;

import android.view.View;
import android.view.ViewGroup;

public final class ChooseEvent {
    /** Takes the view out of its current parent so it can be added to another. */
    public static void attachView(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
