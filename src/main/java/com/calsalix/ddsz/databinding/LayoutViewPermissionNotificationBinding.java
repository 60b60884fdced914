/*
 * Exposes a ConstraintLayout root for the ViewBinding contract; getRoot returns the public
 * rootView field, which nothing in this class assigns.
 */
package com.calsalix.ddsz.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutViewPermissionNotificationBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
