/*
 * Binds the fragment_personal_center layout, exposing its title bar and logout text view as
 * fields. bind requires five views: two HandForm rows, a LinearLayout group, the title bar and the
 * logout view. It throws with the resource name of the first one missing; inflate builds the tree
 * from the layout and delegates to bind. The root view is cast to ConstraintLayout, so a different
 * root type fails with a ClassCastException.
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
import com.calsalix.ddsz.common.view.HandForm;
import com.calsalix.ddsz.common.view.HandTitleBar;
import com.calsalix.lib_common.view.hand.HandTextView;

public final class FragmentPersonalCenterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final HandTitleBar titleBar;

  @NonNull
  public final HandTextView tvLogout;

  /**
   * Called by bind once all five lookups have succeeded; of the arguments, the fields keep the
   * root, the title bar and the logout view.
   */
  public FragmentPersonalCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull HandForm formAvatar, @NonNull HandForm formWechatNickname,
      @NonNull LinearLayout llGroup1, @NonNull HandTitleBar titleBar,
      @NonNull HandTextView tvLogout) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvLogout = tvLogout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false lets the root take the parent's layout parameters without
    // being added twice when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_personal_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalCenterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below; the first null leaves id on that view's ID and jumps to the
    // throw, so the views after it are never looked up.
    missingId: {
      id = R.id.form_avatar;
      HandForm formAvatar = rootView.findViewById(id);
      if (formAvatar == null) {
        break missingId;
      }

      id = R.id.form_wechat_nickname;
      HandForm formWechatNickname = rootView.findViewById(id);
      if (formWechatNickname == null) {
        break missingId;
      }

      id = R.id.ll_group1;
      LinearLayout llGroup1 = rootView.findViewById(id);
      if (llGroup1 == null) {
        break missingId;
      }

      id = R.id.title_bar;
      HandTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      HandTextView tvLogout = rootView.findViewById(id);
      if (tvLogout == null) {
        break missingId;
      }

      return new FragmentPersonalCenterBinding((ConstraintLayout) rootView, formAvatar,
          formWechatNickname, llGroup1, titleBar, tvLogout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
