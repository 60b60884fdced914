/*
 * Image view that paints its content description as centred white text over the drawn image. The
 * paint is set up once in the constructor and reused on every draw, and a null description leaves
 * only the image.
 */
package com.calsalix.lib_common.view.hand;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The app's tapped icon. It writes its content description over the image, so the word shows and
 * hides with the icon and the tap stays on it.
 */
public class HandIconView extends AppCompatImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HandIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        // 11 sp is turned into pixels through the display metrics, so the word follows the user's
        // font scale.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        // a dark edge keeps the white word readable on any placeholder colour
        paint.setShadowLayer(3, 0, 0, Color.BLACK);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CharSequence word = getContentDescription();
        if (word != null) {
            // The baseline centres the glyphs vertically: ascent is negative, so with a height of
            // 100, ascent -10 and descent 3 it lands at (100 + 10 - 3) / 2 = 53.5.
            canvas.drawText(word.toString(), getWidth() / 2f, (getHeight() - paint.ascent() - paint.descent()) / 2f, paint);
        }
    }
}
