/*
 * Forwards a click to onSingleClick only when more than minIntervalMillis has passed since the
 * last forwarded click.
 */
package app.core.ui.click;

import android.view.View;

public abstract class ThrottledClickListener implements View.OnClickListener {

    public int minIntervalMillis = 1000;

    public long lastClickTime = 0L;

    public abstract void onSingleClick(View v);

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        // The first click passes because lastClickTime starts at 0.
        if (now - lastClickTime > minIntervalMillis) {
            lastClickTime = now;
            onSingleClick(v);
        }
    }

}
