/*
 * Gives typed access to the cover image, menu view and title bar of the
 * fragment_mine_account_detail layout. inflate creates the view tree and passes it to bind. bind
 * checks each of the three views in turn and throws naming the first one absent; otherwise it
 * builds the binding around the root, which must be a ConstraintLayout.
 */
package com.calsalix.ddsz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ddjs.ddsz.R;
import com.calsalix.ddsz.common.view.HandTitleBar;
import com.calsalix.ddsz.edit.view.menu.MenuView;

public final class FragmentMineAccountDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final MenuView menuView;

  @NonNull
  public final HandTitleBar titleBar;

  public FragmentMineAccountDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCover, @NonNull MenuView menuView, @NonNull HandTitleBar titleBar) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.menuView = menuView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineAccountDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout parameters; attaching happens just below, and only when
    // asked for.
    View root = inflater.inflate(R.layout.fragment_mine_account_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineAccountDetailBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out skips the return, and id keeps the ID of the lookup that failed. For example,
    // when only the menu view is absent, id is R.id.menu_view and the throw below reports it by
    // resource name.
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.menu_view;
      MenuView menuView = rootView.findViewById(id);
      if (menuView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      HandTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      return new FragmentMineAccountDetailBinding((ConstraintLayout) rootView, ivCover, menuView,
          titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
