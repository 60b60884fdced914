/*
 * Keeps a confirm control and a length counter in step with an edit field: after each change it
 * enables the confirm view only when text is present and writes the current character count over a
 * fixed 15.
 */
package ads.ui.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * 编辑框文本变化监听器
 */
public final class LengthWatcher implements TextWatcher {
    public final TextView confirmView;
    public final TextView lengthView;

    public LengthWatcher(TextView confirmView, TextView lengthView) {
        this.confirmView = confirmView;
        this.lengthView = lengthView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // no-op
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // no-op
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Null and empty text both count as no text, so clearing the field disables confirmation
        // again.
        boolean hasText = (s != null) && (s.toString().length() > 0);
        
        if (hasText) {
            if (confirmView != null) confirmView.setClickable(true);
            if (confirmView != null) confirmView.setAlpha(1.0f);
        } else {
            if (confirmView != null) confirmView.setClickable(false);
            // Half alpha dims the disabled confirm view, and the 1.0 alpha above restores it.
            if (confirmView != null) confirmView.setAlpha(0.5f);
        }
        
        if (lengthView != null) {
            String text = (s != null) ? s.toString() : "";
            // For example, "abc" shows "3/15"; the 15 is only displayed, and nothing here limits
            // the input.
            lengthView.setText(text.length() + "/15");
        }
    }
}
