/*
 * Holds the paint-choosing screen's tab view, title bar and view pager, taken from the
 * fragment_choose_paint layout. inflate creates the tree and hands it to bind. bind checks the
 * three views in the order tab_view, title_bar, view_pager, and stops at the first one missing.
 */
package com.calsalix.ddsz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ddjs.ddsz.R;
import com.calsalix.ddsz.common.view.HandTitleBar;
import com.calsalix.ddsz.edit.view.PaintTabView;

public final class FragmentChoosePaintBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PaintTabView tabView;

  @NonNull
  public final HandTitleBar titleBar;

  @NonNull
  public final ViewPager2 viewPager;

  public FragmentChoosePaintBinding(@NonNull ConstraintLayout rootView,
      @NonNull PaintTabView tabView, @NonNull HandTitleBar titleBar,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabView = tabView;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChoosePaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view itself. The single addView below is
    // then the only attach, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_choose_paint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChoosePaintBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labelled block through break skips the return. Control falls to the throw, with
    // id naming the view whose lookup returned null.
    missingId: {
      id = R.id.tab_view;
      PaintTabView tabView = rootView.findViewById(id);
      if (tabView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      HandTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentChoosePaintBinding((ConstraintLayout) rootView, tabView, titleBar,
          viewPager);
    }
    // getResourceName returns the form package:type/entry. A missing view_pager, for example,
    // yields a message ending in id/view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
