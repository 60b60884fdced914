/*
 * A self-drawn toggle whose only state is checked. Every click goes through toggle into
 * setChecked, which stores the value, repaints and then tells the listener.
 */
package com.calsalix.ddsz.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch: a rounded track (green on, grey off) with a white knob; a tap toggles it.
 */
public class HandSwitchButton extends View {

    public interface CheckedChangeListener {
        void onCheckedChanged(HandSwitchButton buttonView, boolean isChecked);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Defaults to false, so a new button draws in the off state.
     */
    private boolean checked;
    private CheckedChangeListener listener;

    public HandSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(v -> toggle());
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * The listener hears only real changes.
     */
    public void setChecked(boolean checked) {
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        // The field is set before the listener runs, so isChecked inside the callback already
        // returns the new value.
        invalidate();
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    public void toggle() {
        setChecked(!checked);
    }

    public void setOnCheckedChangeListener(CheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The corner radius is half the height, which gives round ends, and the knob centre sits r
        // in from one end. Example: a 100×40 view gives r 20, the knob at x 20 when off or 80 when
        // on, with radius 20 − 4 = 16.
        float w = getWidth(), h = getHeight(), r = h / 2f;
        paint.setColor(checked ? 0xFF2E7D32 : 0xFFBDBDBD);
        canvas.drawRoundRect(0, 0, w, h, r, r, paint);
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(checked ? w - r : r, r, r - h / 10f, paint);
    }
}
