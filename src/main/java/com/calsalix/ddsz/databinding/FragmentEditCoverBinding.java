/*
 * Gives typed access to the views of a layout built around a cover view, with a text field for the
 * cover name, a scrolling list, a title bar and a divider line. inflate creates the tree and
 * passes its root to bind, which checks ten children in a fixed order before calling the
 * constructor. A missing child ends binding with an exception that names it.
 */
package com.calsalix.ddsz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ddjs.ddsz.R;
import com.calsalix.ddsz.common.view.HandCoverView;
import com.calsalix.ddsz.common.view.HandTitleBar;
import com.calsalix.lib_common.view.hand.HandEditTextView;
import com.calsalix.lib_common.view.hand.HandTextView;

public final class FragmentEditCoverBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final HandCoverView coverView;

  @NonNull
  public final HandEditTextView etCoverName;

  @NonNull
  public final LinearLayout llCover;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final HandTitleBar titleBar;

  @NonNull
  public final View viewLine;

  /**
   * Arguments arrive in the order bind looks them up; rootView is the inflated root, not a
   * looked-up child.
   */
  public FragmentEditCoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull HandCoverView coverView, @NonNull HandEditTextView etCoverName,
      @NonNull LinearLayout llCover, @NonNull LinearLayout llCoverName,
      @NonNull RecyclerView recyclerView, @NonNull HandTitleBar titleBar,
      @NonNull HandTextView tvCover, @NonNull HandTextView tvCoverName,
      @NonNull HandTextView tvGroupName, @NonNull View viewLine) {
    this.rootView = rootView;
    this.coverView = coverView;
    this.etCoverName = etCoverName;
    this.llCover = llCover;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then adding the root by hand keeps parent-based layout
    // params while letting this method choose whether to attach; a null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.fragment_edit_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditCoverBinding bind(@NonNull View rootView) {
    // Looks up each required child; the id of the first missing one is reported.
    int id;
    // Each failed lookup breaks straight to the throw below: with no recycler_view, the first four
    // views are found, id holds R.id.recycler_view, and title_bar and the four lookups after it
    // are never run.
    missingId: {
      id = R.id.cover_view;
      HandCoverView coverView = rootView.findViewById(id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.et_cover_name;
      HandEditTextView etCoverName = rootView.findViewById(id);
      if (etCoverName == null) {
        break missingId;
      }

      id = R.id.ll_cover;
      LinearLayout llCover = rootView.findViewById(id);
      if (llCover == null) {
        break missingId;
      }

      id = R.id.ll_cover_name;
      LinearLayout llCoverName = rootView.findViewById(id);
      if (llCoverName == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      HandTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The three text views are required too; a layout missing any of them, for example
      // tv_group_name, makes bind throw even if every other view is present.
      id = R.id.tv_cover;
      HandTextView tvCover = rootView.findViewById(id);
      if (tvCover == null) {
        break missingId;
      }

      id = R.id.tv_cover_name;
      HandTextView tvCoverName = rootView.findViewById(id);
      if (tvCoverName == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      HandTextView tvGroupName = rootView.findViewById(id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // Casting assumes fragment_edit_cover has a ConstraintLayout root; otherwise a
      // ClassCastException escapes instead of the missing-view error.
      return new FragmentEditCoverBinding((ConstraintLayout) rootView, coverView, etCoverName,
          llCover, llCoverName, recyclerView, titleBar, tvCover, tvCoverName, tvGroupName, viewLine);
    }
    // Only a break reaches here, and id then holds the failed lookup; its resource name gives the
    // message a readable view id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
