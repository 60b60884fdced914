/*
 * Subclass of AppCompatTextView with no added behaviour; its two constructors pass through to the
 * parent for use from code or XML.
 */
package com.calsalix.lib_common.view.hand;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The app's text view.
 */
public class HandTextView extends AppCompatTextView {
    public HandTextView(Context context) {
        super(context);
    }

    public HandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
