/*
 * A rectangle drawn as a horizontal hue gradient under a vertical transparent-to-black one, with
 * hsv holding the picked colour. onSizeChanged builds both shaders for the current size.
 * onTouchEvent maps a touch to hue and value, with saturation fixed at 1. onDraw places the ring
 * from the same hsv, so setColor and touches move it in the same way.
 */
package com.calsalix.ddsz.edit.view.colorpicker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Hue across, brightness down; a touch picks the colour under the finger.
 */
public class ColorPickerView extends View {

    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    /**
     * Red at both ends closes the hue circle, so the left and right edges show the same colour.
     */
    private static final int[] HUES = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED};
    private final Paint huePaint = new Paint();
    private final Paint shadePaint = new Paint();
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Starts at hue 0, saturation 1 and value 1, so the ring first sits at the top left.
     */
    private final float[] hsv = {0f, 1f, 1f};
    private OnColorChangedListener listener;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(4f);
        markPaint.setColor(Color.WHITE);
    }

    public void setColor(int color) {
        // Only hue and value place the ring, so any saturation in the given colour does not move
        // it. The listener is not called here.
        Color.colorToHSV(color, hsv);
        invalidate();
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        huePaint.setShader(new LinearGradient(0, 0, w, 0, HUES, null, Shader.TileMode.CLAMP));
        shadePaint.setShader(new LinearGradient(0, 0, 0, h, Color.TRANSPARENT, Color.BLACK, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), huePaint);
        canvas.drawRect(0, 0, getWidth(), getHeight(), shadePaint);
        canvas.drawCircle(hsv[0] / 360f * getWidth(), (1f - hsv[2]) * getHeight(), 16f, markPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before layout the size is 0, and the divisions below would give NaN or infinity.
        if (getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        float x = Math.max(0f, Math.min(event.getX(), getWidth()));
        float y = Math.max(0f, Math.min(event.getY(), getHeight()));
        // Example: on a 300×300 view, a touch at (150, 75) gives hue 180 and value 0.75.
        hsv[0] = Math.min(359.9f, x / getWidth() * 360f);
        hsv[1] = 1f;
        hsv[2] = 1f - y / getHeight();
        invalidate();
        if (listener != null) {
            listener.onColorChanged(Color.HSVToColor(hsv));
        }
        // Returning true keeps the gesture, so moves go on updating the colour while the finger
        // drags.
        return true;
    }
}
