/*
 * Builder that collects text and a color and, on apply, writes a SpannableString of the text into
 * the EditText, with the color set as a background span.
 */
package app.lib.android.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.widget.EditText;

/**
 * Puts the text into an EditText with a background colour span behind the whole text.
 */
public class TextBackgroundHelper {
    private final EditText editText;
    /**
     * Starts empty and stays non-null, since setText turns null into an empty string.
     */
    private String text = "";
    private int color;

    private TextBackgroundHelper(EditText editText) {
        this.editText = editText;
    }

    public static TextBackgroundHelper create(EditText editText) {
        return new TextBackgroundHelper(editText);
    }

    public TextBackgroundHelper setText(String text) {
        this.text = text == null ? "" : text;
        return this;
    }

    public TextBackgroundHelper setColor(int color) {
        this.color = color;
        return this;
    }

    public void apply() {
        SpannableString spannable = new SpannableString(text);
        // A color of 0 or empty text leaves the span off; SPAN_EXCLUSIVE_INCLUSIVE makes the span
        // also cover text typed at its end.
        if (color != 0 && text.length() > 0) {
            spannable.setSpan(new BackgroundColorSpan(color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        editText.setText(spannable);
    }
}
