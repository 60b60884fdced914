/*
 * Exposes a PaintRecyclerView as a binding root; with no inflate or bind, rootView stays null
 * until some caller assigns it.
 */
package com.calsalix.ddsz.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calsalix.ddsz.edit.view.PaintRecyclerView;

public final class LayoutPaintPageItemBinding implements ViewBinding {
  @NonNull
  public PaintRecyclerView rootView;

  @Override
  @NonNull
  public PaintRecyclerView getRoot() {
    return rootView;
  }

}
