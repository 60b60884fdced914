/*
 * Wraps a ConstraintLayout as a ViewBinding; rootView has no constructor, so the caller assigns it
 * directly, and getRoot returns that field.
 */
package com.calsalix.ddsz.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutChooseBookItemBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
