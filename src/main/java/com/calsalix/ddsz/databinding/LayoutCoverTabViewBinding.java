/*
 * Wraps a tab-strip layout whose root is a ConstraintLayout holding four HandTextView tabs, so
 * callers reach each tab through a field instead of repeated lookups. inflate builds the tree from
 * layout_cover_tab_view and hands it to bind; bind can also be called on a tree that already
 * exists. bind resolves every tab before it constructs the binding, so a built instance never
 * holds a null tab.
 */
package com.calsalix.ddsz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ddjs.ddsz.R;
import com.calsalix.lib_common.view.hand.HandTextView;

public final class LayoutCoverTabViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final HandTextView tvTab1;

  @NonNull
  public final HandTextView tvTab2;

  @NonNull
  public final HandTextView tvTab3;

  @NonNull
  public final HandTextView tvTab4;

  public LayoutCoverTabViewBinding(@NonNull ConstraintLayout rootView, @NonNull HandTextView tvTab1,
      @NonNull HandTextView tvTab2, @NonNull HandTextView tvTab3, @NonNull HandTextView tvTab4) {
    this.rootView = rootView;
    this.tvTab1 = tvTab1;
    this.tvTab2 = tvTab2;
    this.tvTab3 = tvTab3;
    this.tvTab4 = tvTab4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCoverTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // left to the lines below, so attachToParent true needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.layout_cover_tab_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCoverTabViewBinding bind(@NonNull View rootView) {
    // id keeps the last id looked up, so the error after the block names the first absent view.
    // For example, if tv_tab3 is missing, tv_tab1 and tv_tab2 resolve, id stays R.id.tv_tab3 and
    // the message ends with that id's full resource name.
    int id;
    missingId: {
      id = R.id.tv_tab1;
      HandTextView tvTab1 = rootView.findViewById(id);
      if (tvTab1 == null) {
        break missingId;
      }

      id = R.id.tv_tab2;
      HandTextView tvTab2 = rootView.findViewById(id);
      if (tvTab2 == null) {
        break missingId;
      }

      id = R.id.tv_tab3;
      HandTextView tvTab3 = rootView.findViewById(id);
      if (tvTab3 == null) {
        break missingId;
      }

      id = R.id.tv_tab4;
      HandTextView tvTab4 = rootView.findViewById(id);
      if (tvTab4 == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here rather than the NullPointerException below.
      return new LayoutCoverTabViewBinding((ConstraintLayout) rootView, tvTab1, tvTab2, tvTab3,
          tvTab4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
