/*
 * Makes every scroll run for one duration fixed at construction: both startScroll overloads pass
 * scrollDuration to Scroller, whatever duration the caller asks for.
 */
package ads.core.widget;

import android.content.Context;
import android.widget.Scroller;

public class FixedDurationScroller extends Scroller {
    /**
     * The constructor always replaces this default of 800.
     */
    public int scrollDuration = 800;

    /**
     * duration is in milliseconds, as Scroller expects; 1500 makes every scroll take 1.5 s.
     */
    public FixedDurationScroller(Context context, int duration) {
        super(context);
        scrollDuration = duration;
    }

    @Override public void startScroll(int startX, int startY, int dx, int dy) {
        // Sends the overload without a duration to the fixed duration as well.
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }

    // Always scrolls with the fixed duration, ignoring the requested one.
    @Override public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }
}
