/*
 * Callback contract for a drawing surface's lifecycle: created, resized, updated and destroyed,
 * each call passing the Surface concerned.
 */
package ads.video.surface.listener.callback;

import android.view.Surface;

public interface SurfaceListener {

    void onSurfaceCreated(Surface surface);

    /**
     * Width and height come with the surface on each change.
     */
    void onSurfaceChanged(Surface surface, int width, int height);

    void onSurfaceUpdated(Surface surface);

    /**
     * The only callback here that returns a result, so every implementation must choose what to
     * return.
     */
    boolean onSurfaceDestroyed(Surface surface);
}
