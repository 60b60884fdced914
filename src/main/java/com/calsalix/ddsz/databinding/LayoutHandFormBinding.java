/*
 * Binds a form-row layout holding a left icon, title and subtitle texts, two right-side images, a
 * HandSwitchButton and a divider, all under a ConstraintLayout root. inflate builds the tree from
 * layout_hand_form and passes it to bind. bind checks seven ids in the order listed and throws on
 * the first one missing, so a built binding always has every field set.
 */
package com.calsalix.ddsz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ddjs.ddsz.R;
import com.calsalix.ddsz.common.view.HandSwitchButton;
import com.calsalix.lib_common.view.hand.HandTextView;

public final class LayoutHandFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageFilterView ivRight;

  @NonNull
  public final ImageView ivRightIcon;

  @NonNull
  public final HandSwitchButton switchButton;

  @NonNull
  public final HandTextView tvSubTitle;

  @NonNull
  public final HandTextView tvTitle;

  /**
   * Typed as a plain View, so any widget carrying the view_line id satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  public LayoutHandFormBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ImageFilterView ivRight, @NonNull ImageView ivRightIcon,
      @NonNull HandSwitchButton switchButton, @NonNull HandTextView tvSubTitle,
      @NonNull HandTextView tvTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivRight = ivRight;
    this.ivRightIcon = ivRightIcon;
    this.switchButton = switchButton;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHandFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachToParent true with a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.layout_hand_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHandFormBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup. If switch_button is missing, icon, right image and
    // right icon resolve, id ends as R.id.switch_button, and the message ends with that id's
    // resource name, such as package:id/switch_button.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageFilterView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_right_icon;
      ImageView ivRightIcon = rootView.findViewById(id);
      if (ivRightIcon == null) {
        break missingId;
      }

      id = R.id.switch_button;
      HandSwitchButton switchButton = rootView.findViewById(id);
      if (switchButton == null) {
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

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the unchecked cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new LayoutHandFormBinding((ConstraintLayout) rootView, ivIcon, ivRight, ivRightIcon,
          switchButton, tvSubTitle, tvTitle, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
