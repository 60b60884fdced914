/*
 * Wraps a CoverRecyclerView as a ViewBinding; the caller assigns the public rootView field
 * directly, and getRoot returns its current value.
 */
package com.calsalix.ddsz.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calsalix.ddsz.edit.view.CoverRecyclerView;

public final class LayoutCoverPageItemBinding implements ViewBinding {
  @NonNull
  public CoverRecyclerView rootView;

  @Override
  @NonNull
  public CoverRecyclerView getRoot() {
    return rootView;
  }
}
