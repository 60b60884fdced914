/*
 * Feeds each touch event first to a platform ScaleGestureDetector, whose callback reports the
 * scale factor, focus and focus shift since the last scale step, and then tracks one active
 * pointer for dragging. A drag starts once that pointer is touchSlop away from where it went down
 * and then reports movement since the last reported position. On the final lift, a fast enough
 * drag is reported as a fling with negated velocity, and up or cancel clear the pointer, the drag
 * flag and the velocity tracker.
 */
package base.editor.canvas.view.gesture.detector;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import base.touch.gesture.scale.listener.OnScaleDragListener;

/**
 * Pinch scale with the focus move, and one-finger drag once past the touch slop.
 */
public class ScaleDragDetector {
    public final ScaleGestureDetector scaleDetector;
    public final OnScaleDragListener listener;
    public final float touchSlop;
    public final float minFlingVelocity;
    public VelocityTracker velocityTracker;
    /**
     * Holds INVALID_POINTER_ID between gestures.
     */
    public int activePointerId = MotionEvent.INVALID_POINTER_ID;
    public float lastX, lastY, lastFocusX, lastFocusY;
    public boolean dragging;

    public ScaleDragDetector(Context context, OnScaleDragListener listener) {
        this.listener = listener;
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                // Records the starting focus so the first onScale reports its shift from here.
                lastFocusX = detector.getFocusX();
                lastFocusY = detector.getFocusY();
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // Returning false leaves the step unconsumed, so the detector measures the next
                // factor from the older span and the focus baseline also stays put.
                if (Float.isNaN(factor) || Float.isInfinite(factor) || factor <= 0) return false;
                float fx = detector.getFocusX();
                float fy = detector.getFocusY();
                listener.onScale(factor, fx, fy, fx - lastFocusX, fy - lastFocusY);
                lastFocusX = fx;
                lastFocusY = fy;
                return true;
            }
        });
    }

    public boolean isScaling() {
        return scaleDetector.isInProgress();
    }

    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        int index;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(0);
                // Each gesture gets a fresh tracker, recycled in the up and cancel branch.
                velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(event);
                lastX = event.getX();
                lastY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // findPointerIndex gives -1 when the active pointer is absent; clamping to 0 then
                // reads the first pointer instead.
                index = Math.max(0, event.findPointerIndex(activePointerId));
                float x = event.getX(index);
                float y = event.getY(index);
                float dx = x - lastX;
                float dy = y - lastY;
                // lastX stays at the down point until dragging starts, so the slop is measured
                // from there: with a slop of 8, a move to 5 does not drag, then a move to 9 does
                // and reports dx 9.
                if (!dragging) dragging = Math.hypot(dx, dy) >= touchSlop;
                if (dragging) {
                    listener.onDrag(dx, dy);
                    lastX = x;
                    lastY = y;
                }
                if (velocityTracker != null) velocityTracker.addMovement(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                index = event.getActionIndex();
                if (event.getPointerId(index) == activePointerId) {
                    // The active finger lifted: follow another one from where it is.
                    int newIndex = index == 0 ? 1 : 0;
                    // lastX and lastY move to the new finger so the next move does not jump by the
                    // distance between fingers.
                    activePointerId = event.getPointerId(newIndex);
                    lastX = event.getX(newIndex);
                    lastY = event.getY(newIndex);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging && velocityTracker != null) {
                    velocityTracker.addMovement(event);
                    // Units of 1000 give pixels per second, the same unit as minFlingVelocity.
                    velocityTracker.computeCurrentVelocity(1000);
                    float vx = velocityTracker.getXVelocity();
                    float vy = velocityTracker.getYVelocity();
                    if (Math.max(Math.abs(vx), Math.abs(vy)) >= minFlingVelocity) {
                        listener.onFling(-vx, -vy, event.getX(), event.getY());
                    }
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                // Reached by both up and cancel, so the tracker is always recycled when a gesture
                // ends.
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                dragging = false;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
        }
        // Returns true on every event, whether or not anything was reported.
        return true;
    }
}
