/*
 * Binds the views of the fragment_home layout to typed references. inflate builds the layout,
 * optionally adds it to a parent, and hands the root to bind. bind looks up each required view by
 * ID in a fixed order, then either constructs the binding or throws an exception naming the first
 * ID it could not find. An instance keeps the root and the views exposed as public final fields,
 * and getRoot returns that root.
 */
package com.calsalix.ddsz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ddjs.ddsz.R;
import com.calsalix.lib_common.view.hand.HandTextView;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it receives to ConstraintLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCat2;

  @NonNull
  public final ImageView ivMineAccountAdd;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View statusView;

  @NonNull
  public final HandTextView tvTips;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewCardBg;

  @NonNull
  public final View viewCardBgLine;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewTop;

  @NonNull
  public final View viewTopLine;

  public FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomBar, @NonNull ImageFilterView ivAvatar,
      @NonNull ImageFilterView ivAvatarBg, @NonNull ImageView ivCat2, @NonNull ImageView ivGetRed,
      @NonNull ImageView ivMineAccountAdd, @NonNull ImageView ivMusic, @NonNull ImageView ivSetting,
      @NonNull ImageView ivShop, @NonNull LinearLayout llVipCommon,
      @NonNull LinearLayout llVipUser, @NonNull RecyclerView recyclerView,
      @NonNull View statusView, @NonNull ConstraintLayout titleBar,
      @NonNull HandTextView tvNickName, @NonNull HandTextView tvNickName1,
      @NonNull HandTextView tvNickName2, @NonNull HandTextView tvTips, @NonNull View viewBottom,
      @NonNull View viewCardBg, @NonNull View viewCardBgLine, @NonNull View viewLine,
      @NonNull View viewTop, @NonNull View viewTopLine) {
    this.rootView = rootView;
    this.ivCat2 = ivCat2;
    this.ivMineAccountAdd = ivMineAccountAdd;
    this.ivSetting = ivSetting;
    this.recyclerView = recyclerView;
    this.statusView = statusView;
    this.tvTips = tvTips;
    this.viewBottom = viewBottom;
    this.viewCardBg = viewCardBg;
    this.viewCardBgLine = viewCardBgLine;
    this.viewLine = viewLine;
    this.viewTop = viewTop;
    this.viewTopLine = viewTopLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root instance on every call, the very view that bind received.
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params from the
    // parent's type while still returning the inflated root itself, which bind needs as the
    // starting point of its lookups.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // When attaching is requested, parent must be non-null or addView throws a
    // NullPointerException. With attachToParent false, a null parent is allowed.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is already attached at this point, so if bind throws for a missing ID, the partly
    // used root stays in the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup fails it still holds that view's ID for the
    // error message after the block.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the return and falls
    // through to the throw. Lookups run in the order listed, so only the first missing ID is
    // reported. For example, if both iv_avatar and tv_tips are absent, the message names
    // iv_avatar.
    missingId: {
      id = R.id.cl_bottom_bar;
      // findViewById searches rootView itself and all its descendants, so views nested inside
      // cl_bottom_bar or title_bar are still found.
      ConstraintLayout clBottomBar = rootView.findViewById(id);
      if (clBottomBar == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageFilterView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_bg;
      ImageFilterView ivAvatarBg = rootView.findViewById(id);
      if (ivAvatarBg == null) {
        break missingId;
      }

      id = R.id.iv_cat2;
      ImageView ivCat2 = rootView.findViewById(id);
      if (ivCat2 == null) {
        break missingId;
      }

      id = R.id.iv_get_red;
      ImageView ivGetRed = rootView.findViewById(id);
      if (ivGetRed == null) {
        break missingId;
      }

      id = R.id.iv_mine_account_add;
      ImageView ivMineAccountAdd = rootView.findViewById(id);
      if (ivMineAccountAdd == null) {
        break missingId;
      }

      id = R.id.iv_music;
      ImageView ivMusic = rootView.findViewById(id);
      if (ivMusic == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_shop;
      ImageView ivShop = rootView.findViewById(id);
      if (ivShop == null) {
        break missingId;
      }

      id = R.id.ll_vip_common;
      LinearLayout llVipCommon = rootView.findViewById(id);
      if (llVipCommon == null) {
        break missingId;
      }

      id = R.id.ll_vip_user;
      LinearLayout llVipUser = rootView.findViewById(id);
      if (llVipUser == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.statusView;
      View statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ConstraintLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      HandTextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_nick_name1;
      HandTextView tvNickName1 = rootView.findViewById(id);
      if (tvNickName1 == null) {
        break missingId;
      }

      id = R.id.tv_nick_name2;
      HandTextView tvNickName2 = rootView.findViewById(id);
      if (tvNickName2 == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      HandTextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = rootView.findViewById(id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.view_card_bg;
      View viewCardBg = rootView.findViewById(id);
      if (viewCardBg == null) {
        break missingId;
      }

      id = R.id.view_card_bg_line;
      View viewCardBgLine = rootView.findViewById(id);
      if (viewCardBgLine == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }

      id = R.id.view_top_line;
      View viewTopLine = rootView.findViewById(id);
      if (viewTopLine == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root passed in is not a ConstraintLayout. This
      // happens only after every ID has been found.
      return new FragmentHomeBinding((ConstraintLayout) rootView, clBottomBar, ivAvatar, ivAvatarBg,
          ivCat2, ivGetRed, ivMineAccountAdd, ivMusic, ivSetting, ivShop, llVipCommon, llVipUser,
          recyclerView, statusView, titleBar, tvNickName, tvNickName1, tvNickName2, tvTips,
          viewBottom, viewCardBg, viewCardBgLine, viewLine, viewTop, viewTopLine);
    }
    // getResourceName gives the full name in the form package:id/entry, so the message identifies
    // the layout ID rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
