/*
 * Callback that hands over a Surface once it is ready for use.
 */
package ads.video.surface.listener.callback;

import android.view.Surface;

public interface SurfaceReadyListener {

    /**
     * Single-method interface, so a lambda can implement it.
     */
    void onSurfaceReady(Surface surface);
}
