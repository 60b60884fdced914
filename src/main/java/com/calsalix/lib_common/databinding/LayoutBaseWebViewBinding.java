/*
 * Exposes a LinearLayout as a view binding root; getRoot returns whatever is stored in the public
 * rootView field.
 */
package com.calsalix.lib_common.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutBaseWebViewBinding implements ViewBinding {
    @NonNull
    public LinearLayout rootView;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
