/*
 * Gives typed access to the views of one dialog layout: inflate builds the view tree and passes
 * its root to bind, which finds the background container, close icon, confirm text and two title
 * texts and hands them to the constructor. Fields are final and set once, so an instance stays
 * tied to the tree it was bound from.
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
import com.calsalix.lib_common.view.hand.HandTextView;

public final class FragmentDialogAdTipsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAdTipsBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final HandTextView tvConfirm;

  @NonNull
  public final HandTextView tvSubTitle;

  @NonNull
  public final HandTextView tvTitle;

  public FragmentDialogAdTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAdTipsBg, @NonNull ImageView ivClose,
      @NonNull HandTextView tvConfirm, @NonNull HandTextView tvSubTitle,
      @NonNull HandTextView tvTitle) {
    this.rootView = rootView;
    this.clAdTipsBg = clAdTipsBg;
    this.ivClose = ivClose;
    this.tvConfirm = tvConfirm;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogAdTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params suited to that
    // parent; attaching happens next, so attachToParent true needs a non-null parent or addView
    // fails.
    View root = inflater.inflate(R.layout.fragment_dialog_ad_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogAdTipsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the id of the first missing one is reported.
    int id;
    // A failed lookup breaks out of this block past the return and reaches the throw, with id
    // still set to the view that was not found.
    missingId: {
      id = R.id.cl_ad_tips_bg;
      ConstraintLayout clAdTipsBg = rootView.findViewById(id);
      if (clAdTipsBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      HandTextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      HandTextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      HandTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException instead
      // of the missing-view error.
      return new FragmentDialogAdTipsBinding((ConstraintLayout) rootView, clAdTipsBg, ivClose,
          tvConfirm, tvSubTitle, tvTitle);
    }
    // The numeric id becomes its resource name, so the message names the view instead of showing a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
