/*
 * Holds typed references to the item row, its switch button and the title bar from the
 * fragment_privacy_setting layout. inflate creates the tree and delegates to bind. bind looks up
 * four views, including the tv_title text view, and throws naming the first one missing. When all
 * four are found, it wraps them together with the root, cast to ConstraintLayout.
 */
package com.calsalix.ddsz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ddjs.ddsz.R;
import com.calsalix.ddsz.common.view.HandSwitchButton;
import com.calsalix.ddsz.common.view.HandTitleBar;
import com.calsalix.lib_common.view.hand.HandTextView;

public final class FragmentPrivacySettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final HandSwitchButton switchButton;

  @NonNull
  public final HandTitleBar titleBar;

  public FragmentPrivacySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItem, @NonNull HandSwitchButton switchButton,
      @NonNull HandTitleBar titleBar, @NonNull HandTextView tvTitle) {
    this.rootView = rootView;
    this.clItem = clItem;
    this.switchButton = switchButton;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivacySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that the root is added to parent at most once, by the branch below.
    View root = inflater.inflate(R.layout.fragment_privacy_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivacySettingBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out here with id still set to that view's ID. For example, a missing
    // switch_button stops the search before title_bar and tv_title are looked up.
    missingId: {
      id = R.id.cl_item;
      ConstraintLayout clItem = rootView.findViewById(id);
      if (clItem == null) {
        break missingId;
      }

      id = R.id.switch_button;
      HandSwitchButton switchButton = rootView.findViewById(id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.title_bar;
      HandTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      HandTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentPrivacySettingBinding((ConstraintLayout) rootView, clItem, switchButton,
          titleBar, tvTitle);
    }
    // getResourceName turns the numeric ID into its package:type/name form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
