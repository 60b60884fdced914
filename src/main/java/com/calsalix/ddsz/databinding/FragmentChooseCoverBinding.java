/*
 * Binding for fragment_choose_cover, built the same way as the other choose-screen bindings. bind
 * checks title_bar, view_pager and tab_view in that order. The first null lookup ends the labelled
 * block, and the code after it throws, naming that ID.
 */
package com.calsalix.ddsz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.calsalix.ddsz.edit.view.CoverTabView;
import androidx.viewbinding.ViewBinding;

import com.ddjs.ddsz.R;
import com.calsalix.ddsz.common.view.HandTitleBar;

/**
 * Typed references to the views of fragment_choose_cover.
 */
public final class FragmentChooseCoverBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final HandTitleBar titleBar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * R.id.tab_view is also used by the background binding, which reads it as a BackgroundTabView;
   * here it is a CoverTabView.
   */
  @NonNull
  public final CoverTabView tabView;

  public FragmentChooseCoverBinding(@NonNull ConstraintLayout rootView, @NonNull HandTitleBar titleBar, @NonNull ViewPager2 viewPager, @NonNull CoverTabView tabView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
    this.tabView = tabView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_choose_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind gets the inflated root either way, because inflate was called with attach false.
    return bind(root);
  }

  @NonNull
  public static FragmentChooseCoverBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      id = R.id.tab_view;
      CoverTabView tabView = rootView.findViewById(id);
      if (tabView == null) {
        break missingId;
      }

      return new FragmentChooseCoverBinding((ConstraintLayout) rootView, titleBar, viewPager, tabView);
    }
    // This is reached only by a break, so id holds the ID whose lookup returned null. For example,
    // it is view_pager when title_bar was found but view_pager was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
