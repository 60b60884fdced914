/*
 * Wraps a BackgroundRecyclerView as a ViewBinding; with no constructor or bind method, the caller
 * sets rootView by assigning the public field, and getRoot returns whatever it holds.
 */
package com.calsalix.ddsz.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calsalix.ddsz.edit.view.BackgroundRecyclerView;

public final class LayoutBackgroundPageItemBinding implements ViewBinding {
  @NonNull
  public BackgroundRecyclerView rootView;

  @Override
  @NonNull
  public BackgroundRecyclerView getRoot() {
    return rootView;
  }
}
