/*
 * Binds the fragment_login layout. bind checks, in order, that iv_icon, title_bar, tv_login and
 * tv_logout all exist under the root, then builds an instance holding the root and the two text
 * views. inflate creates the layout, optionally adds it to a parent and delegates to bind. Any
 * absent ID stops the checks there and raises a NullPointerException naming it.
 */
package com.calsalix.ddsz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ddjs.ddsz.R;
import com.calsalix.ddsz.common.view.HandTitleBar;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvLogout;

  public FragmentLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull HandTitleBar titleBar, @NonNull TextView tvLogin,
      @NonNull TextView tvLogout) {
    this.rootView = rootView;
    this.tvLogin = tvLogin;
    this.tvLogout = tvLogout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID before searching, so a break leaves the first missing one in id.
    // For example, if title_bar is absent, the checks for tv_login and tv_logout never run and the
    // message names title_bar.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.title_bar;
      HandTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = rootView.findViewById(id);
      if (tvLogout == null) {
        break missingId;
      }

      return new FragmentLoginBinding((ConstraintLayout) rootView, ivIcon, titleBar, tvLogin,
          tvLogout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
