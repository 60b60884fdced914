/*
 * Exposes a FrameLayout as a view binding root; getRoot returns the public rootView field as
 * currently assigned.
 */
package com.calsalix.lib_common.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutPublicActivityBinding implements ViewBinding {
    @NonNull
    public FrameLayout rootView;

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
