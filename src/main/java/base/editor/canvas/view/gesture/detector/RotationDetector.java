/*
 * Turns two-finger touch events into rotation callbacks. A second finger going down starts a
 * gesture by measuring the angle of the line from pointer 0 to pointer 1; each move reports the
 * wrapped change since the last accepted angle and the midpoint of the two fingers. Lifting one of
 * two fingers, lifting the last finger or a cancel ends it with the summed angle. The listener can
 * refuse to start, and a move it rejects keeps the old reference angle, so the change builds up
 * until accepted.
 */
package base.editor.canvas.view.gesture.detector;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Two-finger rotation: getAngle is the turn in degrees since the previous accepted event.
 */
public class RotationDetector {
    public final OnRotateListener listener;
    public boolean rotating;
    public float lastAngle, angle, totalAngle, focusX, focusY;

    public RotationDetector(Context context, OnRotateListener listener) {
        this.listener = listener;
    }

    public float getAngle() {
        return angle;
    }

    public float getFocusX() {
        return focusX;
    }

    public float getFocusY() {
        return focusY;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    lastAngle = fingerAngle(event);
                    angle = 0;
                    totalAngle = 0;
                    updateFocus(event);
                    rotating = listener.onRotateBegin(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (rotating && event.getPointerCount() >= 2) {
                    float now = fingerAngle(event);
                    angle = now - lastAngle;
                    // Wraps the change into -180..180: moving from 170 to -170 degrees gives -340,
                    // which becomes 20.
                    if (angle > 180) angle -= 360;
                    if (angle < -180) angle += 360;
                    updateFocus(event);
                    if (listener.onRotate(this)) {
                        lastAngle = now;
                        totalAngle += angle;
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // POINTER_UP ends the gesture only when it leaves one finger; with three fingers
                // down, lifting one keeps rotating.
                if (rotating && (event.getActionMasked() != MotionEvent.ACTION_POINTER_UP || event.getPointerCount() == 2)) {
                    rotating = false;
                    listener.onRotateEnd(this, totalAngle != 0, totalAngle);
                }
                break;
        }
        return rotating;
    }

    private float fingerAngle(MotionEvent event) {
        // atan2 gives -180..180 degrees, always from pointers 0 and 1 even when more fingers are
        // down.
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }

    private void updateFocus(MotionEvent event) {
        focusX = (event.getX(0) + event.getX(1)) / 2f;
        focusY = (event.getY(0) + event.getY(1)) / 2f;
    }

    public interface OnRotateListener {
        boolean onRotateBegin(RotationDetector rotateDetector);

        boolean onRotate(RotationDetector rotateDetector);

        void onRotateEnd(RotationDetector rotateDetector, boolean rotated, float angle);
    }
}
