/*
 * Exposes a ConstraintLayout as a view binding root; getRoot returns the public rootView field
 * exactly as it was assigned.
 */
package com.calsalix.lib_common.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutPublicFormBinding implements ViewBinding {
    @NonNull
    public ConstraintLayout rootView;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
