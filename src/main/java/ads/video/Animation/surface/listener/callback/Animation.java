package ads.video.Animation.surface.listener.callback;

import android.view.Surface;

public interface Animation {

    /**
     * Single-method interface, so a lambda can implement it.
     */
    void onSurfaceReady(Surface surface);
}
