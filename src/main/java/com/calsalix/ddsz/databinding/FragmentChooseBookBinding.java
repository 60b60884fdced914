/*
 * Binding for fragment_choose_book. inflate builds the layout unattached, adds it to parent only
 * when asked, and passes the root to bind. bind looks up title_bar, recycler_view and tv_confirm
 * in that order. It stops at the first one findViewById cannot find and throws a
 * NullPointerException with that ID's resource name.
 */
package com.calsalix.ddsz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calsalix.lib_common.view.hand.HandTextView;
import androidx.viewbinding.ViewBinding;

import com.ddjs.ddsz.R;
import com.calsalix.ddsz.common.view.HandTitleBar;

/**
 * Typed references to the views of fragment_choose_book.
 */
public final class FragmentChooseBookBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final HandTitleBar titleBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This field is the view with ID tv_confirm; the field name and the ID differ.
   */
  @NonNull
  public final HandTextView confirmButton;

  public FragmentChooseBookBinding(@NonNull ConstraintLayout rootView, @NonNull HandTitleBar titleBar, @NonNull RecyclerView recyclerView, @NonNull HandTextView confirmButton) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.recyclerView = recyclerView;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the parent supply layout params, and the add is
    // left to the line below. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_choose_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseBookBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_bar;
      HandTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      HandTextView confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with any other root type throws
      // ClassCastException here.
      return new FragmentChooseBookBinding((ConstraintLayout) rootView, titleBar, recyclerView, confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
