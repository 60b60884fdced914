/*
 * Listener for scale, drag and fling gestures: one onScale form also passes the dx and dy move,
 * and onFling passes vx, vy, x and y.
 */
package base.touch.gesture.scale.listener;

/**
 * Callbacks of ScaleDragDetector; dx and dy are the moves since the previous event.
 */
public interface OnScaleDragListener {
    void onScale(float scale, float focusX, float focusY);

    void onScale(float scale, float focusX, float focusY, float dx, float dy);

    void onDrag(float dx, float dy);

    void onFling(float vx, float vy, float x, float y);
}
