/*
 * Subclass of AppCompatEditText that adds no behaviour; both constructors pass straight to the
 * parent, so it works from code and from XML layouts.
 */
package com.calsalix.lib_common.view.hand;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The app's text input.
 */
public class HandEditTextView extends AppCompatEditText {
    public HandEditTextView(Context context) {
        super(context);
    }

    public HandEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
