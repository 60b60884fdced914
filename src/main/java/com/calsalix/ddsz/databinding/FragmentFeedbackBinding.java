/*
 * Binds the feedback screen's layout to typed fields using the same inflate-then-bind flow:
 * inflate builds R.layout.fragment_feedback and hands the root to bind, which resolves seven child
 * ids before constructing the binding. Only the root, etContent, titleBar and tvConfirm are
 * exposed as fields. bind still requires every one of the seven looked-up views to be present and
 * throws naming the first id that is absent.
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
import com.calsalix.lib_common.view.hand.HandEditTextView;
import com.calsalix.lib_common.view.hand.HandTextView;

public final class FragmentFeedbackBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final HandEditTextView etContent;

  @NonNull
  public final HandTitleBar titleBar;

  @NonNull
  public final HandTextView tvConfirm;

  /**
   * Stores references without checking them, so a direct caller must pass views taken from one
   * tree.
   */
  public FragmentFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull HandEditTextView etContact, @NonNull HandEditTextView etContent,
      @NonNull ImageView ivBg, @NonNull HandTitleBar titleBar, @NonNull HandTextView tvConfirm,
      @NonNull HandTextView tvTitle, @NonNull HandTextView tvTitle1) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.titleBar = titleBar;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters during inflation, but the root is added to it only
    // when attachToParent is true, and that case requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order and stop at the first null. For example, if both iv_bg and
    // tv_title are absent, id is left at R.id.iv_bg and the error names iv_bg.
    missingId: {
      id = R.id.et_contact;
      HandEditTextView etContact = rootView.findViewById(id);
      if (etContact == null) {
        break missingId;
      }

      id = R.id.et_content;
      HandEditTextView etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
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

      id = R.id.tv_title;
      HandTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      HandTextView tvTitle1 = rootView.findViewById(id);
      if (tvTitle1 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; otherwise a ClassCastException
      // is thrown even after every lookup succeeded.
      return new FragmentFeedbackBinding((ConstraintLayout) rootView, etContact, etContent, ivBg,
          titleBar, tvConfirm, tvTitle, tvTitle1);
    }
    // The numeric id is resolved to its resource name so the NullPointerException message
    // identifies the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
