/*
 * Holds typed references to the views of the text-editing layout, so callers reach them as fields
 * instead of repeating id lookups. inflate builds the tree from R.layout.fragment_edit_text and
 * passes its root to bind, which looks up each child id in turn and only then calls the
 * constructor. Every field is final and set once, so a binding describes exactly one inflated
 * tree, and a new tree needs a new bind call. If any expected id is absent, bind throws rather
 * than returning a partly filled binding.
 */
package com.calsalix.ddsz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ddjs.ddsz.R;
import com.calsalix.ddsz.common.view.HandTitleBar;
import com.calsalix.ddsz.edit.WheelView;
import com.calsalix.ddsz.edit.view.TextColorRecyclerView;
import com.calsalix.ddsz.edit.view.TextFontRecyclerView;
import com.calsalix.ddsz.edit.view.color.ColorPickerBottomView;
import com.calsalix.lib_common.view.hand.HandEditTextView;
import com.calsalix.lib_common.view.hand.HandTextView;

public final class FragmentEditTextBinding implements ViewBinding {
  /**
   * Top-level layout of the tree. It is the same view that was passed to bind and is returned by
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ColorPickerBottomView colorBottomView;

  @NonNull
  public final HandEditTextView etContent;

  @NonNull
  public final TextFontRecyclerView fontRecyclerView;

  @NonNull
  public final ImageView ivFontBgColor;

  @NonNull
  public final ImageView ivFontColor;

  @NonNull
  public final ImageView ivFontType;

  @NonNull
  public final LinearLayout llFontBgColor;

  @NonNull
  public final LinearLayout llFontColor;

  @NonNull
  public final LinearLayout llFontParent;

  @NonNull
  public final LinearLayout llFontType;

  @NonNull
  public final TextColorRecyclerView recyclerView;

  @NonNull
  public final HandTitleBar titleBar;

  @NonNull
  public final HandTextView tvConfirm;

  @NonNull
  public final HandTextView tvFontBgColor;

  @NonNull
  public final HandTextView tvFontColor;

  @NonNull
  public final HandTextView tvFontType;

  @NonNull
  public final View viewKeyboardHeight;

  @NonNull
  public final WheelView wheelView;

  public FragmentEditTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout clBottomBar, @NonNull ColorPickerBottomView colorBottomView,
      @NonNull HandEditTextView etContent, @NonNull TextFontRecyclerView fontRecyclerView,
      @NonNull ImageView ivFontBgColor, @NonNull ImageView ivFontColor,
      @NonNull ImageView ivFontType, @NonNull LinearLayout llFontBgColor,
      @NonNull LinearLayout llFontColor, @NonNull LinearLayout llFontParent,
      @NonNull LinearLayout llFontType, @NonNull TextColorRecyclerView recyclerView,
      @NonNull HandTitleBar titleBar, @NonNull HandTextView tvConfirm,
      @NonNull HandTextView tvFontBgColor, @NonNull HandTextView tvFontColor,
      @NonNull HandTextView tvFontType, @NonNull View viewKeyboardHeight,
      @NonNull WheelView wheelView) {
    this.rootView = rootView;
    this.colorBottomView = colorBottomView;
    this.etContent = etContent;
    this.fontRecyclerView = fontRecyclerView;
    this.ivFontBgColor = ivFontBgColor;
    this.ivFontColor = ivFontColor;
    this.ivFontType = ivFontType;
    this.llFontBgColor = llFontBgColor;
    this.llFontColor = llFontColor;
    this.llFontParent = llFontParent;
    this.llFontType = llFontType;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvConfirm = tvConfirm;
    this.tvFontBgColor = tvFontBgColor;
    this.tvFontColor = tvFontColor;
    this.tvFontType = tvFontType;
    this.viewKeyboardHeight = viewKeyboardHeight;
    this.wheelView = wheelView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching applies the parent's layout parameters to the
    // root. Adding the root by hand afterwards keeps a single path into bind for both the attached
    // and the detached case.
    View root = inflater.inflate(R.layout.fragment_edit_text, parent, false);
    // parent is @Nullable, but passing null together with attachToParent true fails at addView
    // with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditTextBinding bind(@NonNull View rootView) {
    // id always holds the most recent id tried, so after a break it names the view that was
    // missing rather than the first or last one in the list.
    int id;
    // A null lookup breaks out of this labelled block and skips construction, so the return inside
    // is reached only when every view was found. The order decides which id is reported: if both
    // et_content and wheel_view are absent, id is left at R.id.et_content and the message names
    // et_content.
    missingId: {
      id = R.id.cl_bottom_bar;
      LinearLayout clBottomBar = rootView.findViewById(id);
      if (clBottomBar == null) {
        break missingId;
      }

      id = R.id.color_bottom_view;
      ColorPickerBottomView colorBottomView = rootView.findViewById(id);
      if (colorBottomView == null) {
        break missingId;
      }

      id = R.id.et_content;
      HandEditTextView etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.font_recycler_view;
      TextFontRecyclerView fontRecyclerView = rootView.findViewById(id);
      if (fontRecyclerView == null) {
        break missingId;
      }

      id = R.id.iv_font_bg_color;
      ImageView ivFontBgColor = rootView.findViewById(id);
      if (ivFontBgColor == null) {
        break missingId;
      }

      id = R.id.iv_font_color;
      ImageView ivFontColor = rootView.findViewById(id);
      if (ivFontColor == null) {
        break missingId;
      }

      id = R.id.iv_font_type;
      ImageView ivFontType = rootView.findViewById(id);
      if (ivFontType == null) {
        break missingId;
      }

      id = R.id.ll_font_bg_color;
      LinearLayout llFontBgColor = rootView.findViewById(id);
      if (llFontBgColor == null) {
        break missingId;
      }

      id = R.id.ll_font_color;
      LinearLayout llFontColor = rootView.findViewById(id);
      if (llFontColor == null) {
        break missingId;
      }

      id = R.id.ll_font_parent;
      LinearLayout llFontParent = rootView.findViewById(id);
      if (llFontParent == null) {
        break missingId;
      }

      id = R.id.ll_font_type;
      LinearLayout llFontType = rootView.findViewById(id);
      if (llFontType == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      TextColorRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      HandTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      HandTextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_font_bg_color;
      HandTextView tvFontBgColor = rootView.findViewById(id);
      if (tvFontBgColor == null) {
        break missingId;
      }

      id = R.id.tv_font_color;
      HandTextView tvFontColor = rootView.findViewById(id);
      if (tvFontColor == null) {
        break missingId;
      }

      id = R.id.tv_font_type;
      HandTextView tvFontType = rootView.findViewById(id);
      if (tvFontType == null) {
        break missingId;
      }

      id = R.id.view_keyboard_height;
      View viewKeyboardHeight = rootView.findViewById(id);
      if (viewKeyboardHeight == null) {
        break missingId;
      }

      id = R.id.wheel_view;
      WheelView wheelView = rootView.findViewById(id);
      if (wheelView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, even when all children were found.
      return new FragmentEditTextBinding((ConstraintLayout) rootView, clBottomBar,
          colorBottomView, etContent, fontRecyclerView, ivFontBgColor, ivFontColor, ivFontType,
          llFontBgColor, llFontColor, llFontParent, llFontType, recyclerView, titleBar, tvConfirm,
          tvFontBgColor, tvFontColor, tvFontType, viewKeyboardHeight, wheelView);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing
    // et_content is reported with an entry ending in id/et_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
