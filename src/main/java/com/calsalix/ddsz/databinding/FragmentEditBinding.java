/*
 * Gives typed access to the views of an editing layout: a title bar, the editing view, main, sub
 * and pager menus, a color picker and two plain views for adding and removing pages. inflate
 * builds the tree and hands its root to bind, which looks up nine children in a fixed order and
 * only then calls the constructor. Any missing child stops binding with an exception, so bind
 * never returns an instance with a null field.
 */
package com.calsalix.ddsz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ddjs.ddsz.R;
import com.calsalix.ddsz.common.view.HandTitleBar;
import com.calsalix.ddsz.edit.view.HandEditView;
import com.calsalix.ddsz.edit.view.color.ColorPickerBottomView;
import com.calsalix.ddsz.edit.view.menu.MenuPagerView;
import com.calsalix.ddsz.edit.view.menu.MenuSubView;
import com.calsalix.ddsz.edit.view.menu.MenuView;

public final class FragmentEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View addPage;

  @NonNull
  public final ColorPickerBottomView colorBottomView;

  @NonNull
  public final HandEditView handEditView;

  @NonNull
  public final MenuView menuView;

  @NonNull
  public final MenuPagerView pagerMenuView;

  @NonNull
  public final View removePage;

  @NonNull
  public final MenuSubView subMenuView;

  @NonNull
  public final HandTitleBar titleBar;

  /**
   * Expects the views exactly as bind found them; it does no lookups of its own, and rootView is
   * the layout root, not one of its children.
   */
  public FragmentEditBinding(@NonNull ConstraintLayout rootView, @NonNull View addPage,
      @NonNull ColorPickerBottomView colorBottomView, @NonNull HandEditView handEditView,
      @NonNull LinearLayout llParentPager, @NonNull MenuView menuView,
      @NonNull MenuPagerView pagerMenuView, @NonNull View removePage,
      @NonNull MenuSubView subMenuView, @NonNull HandTitleBar titleBar) {
    this.rootView = rootView;
    this.addPage = addPage;
    this.colorBottomView = colorBottomView;
    this.handEditView = handEditView;
    this.menuView = menuView;
    this.pagerMenuView = pagerMenuView;
    this.removePage = removePage;
    this.subMenuView = subMenuView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; when attachToParent is true the parent
    // must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditBinding bind(@NonNull View rootView) {
    // Looks up each required child; the id of the first missing one is reported.
    int id;
    // Lookups run in declaration order and stop at the first miss: if hand_edit_view is absent, id
    // stays R.id.hand_edit_view, the two views already found are dropped and the later six lookups
    // never run.
    missingId: {
      id = R.id.addPage;
      View addPage = rootView.findViewById(id);
      if (addPage == null) {
        break missingId;
      }

      id = R.id.color_bottom_view;
      ColorPickerBottomView colorBottomView = rootView.findViewById(id);
      if (colorBottomView == null) {
        break missingId;
      }

      id = R.id.hand_edit_view;
      HandEditView handEditView = rootView.findViewById(id);
      if (handEditView == null) {
        break missingId;
      }

      // This lookup decides success like the others: a layout without ll_parent_pager makes bind
      // throw.
      id = R.id.ll_parent_pager;
      LinearLayout llParentPager = rootView.findViewById(id);
      if (llParentPager == null) {
        break missingId;
      }

      id = R.id.menu_view;
      MenuView menuView = rootView.findViewById(id);
      if (menuView == null) {
        break missingId;
      }

      id = R.id.pager_menu_view;
      MenuPagerView pagerMenuView = rootView.findViewById(id);
      if (pagerMenuView == null) {
        break missingId;
      }

      id = R.id.removePage;
      View removePage = rootView.findViewById(id);
      if (removePage == null) {
        break missingId;
      }

      id = R.id.sub_menu_view;
      MenuSubView subMenuView = rootView.findViewById(id);
      if (subMenuView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      HandTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // Casting needs a ConstraintLayout at the root of fragment_edit; any other root type throws
      // ClassCastException here.
      return new FragmentEditBinding((ConstraintLayout) rootView, addPage, colorBottomView,
          handEditView, llParentPager, menuView, pagerMenuView, removePage, subMenuView, titleBar);
    }
    // Reached only through a break; the resource name, ending in id/title_bar for example, makes
    // the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
