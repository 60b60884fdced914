/*
 * Wraps the views of the fragment_mine_account layout so callers reach them through typed fields
 * instead of repeated lookups. inflate builds the view tree from the layout and hands it to bind.
 * bind looks up each required child by ID, throws on the first one not found, and otherwise passes
 * all of them to the constructor. Callers can also call bind directly on a view tree they inflated
 * themselves, but its root must be a ConstraintLayout for the cast to succeed.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ddjs.ddsz.R;
import com.calsalix.ddsz.common.view.HandTitleBar;
import com.calsalix.lib_common.view.hand.HandTextView;

public final class FragmentMineAccountBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMineAccountAdd;

  @NonNull
  public final ImageView ivMineAccountShowType;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final HandTitleBar titleBar;

  /**
   * Called by bind only after all seven lookups have succeeded; the fields keep the root and five
   * of the children.
   */
  public FragmentMineAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMineAccountHeader, @NonNull ImageView ivMineAccountAdd,
      @NonNull ImageView ivMineAccountShowType, @NonNull LinearLayout llEmpty,
      @NonNull RecyclerView recyclerView, @NonNull HandTitleBar titleBar,
      @NonNull HandTextView tvAccountSize) {
    this.rootView = rootView;
    this.ivMineAccountAdd = ivMineAccountAdd;
    this.ivMineAccountShowType = ivMineAccountShowType;
    this.llEmpty = llEmpty;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent so the root gets layout parameters from it, but passes false so that
    // attaching is left to the branch below.
    View root = inflater.inflate(R.layout.fragment_mine_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineAccountBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block and skips the return, landing on the throw
    // below; id is set before every lookup, so it holds the first missing view in the order
    // checked here.
    missingId: {
      id = R.id.cl_mine_account_header;
      ConstraintLayout clMineAccountHeader = rootView.findViewById(id);
      if (clMineAccountHeader == null) {
        break missingId;
      }

      id = R.id.iv_mine_account_add;
      ImageView ivMineAccountAdd = rootView.findViewById(id);
      if (ivMineAccountAdd == null) {
        break missingId;
      }

      id = R.id.iv_mine_account_show_type;
      ImageView ivMineAccountShowType = rootView.findViewById(id);
      if (ivMineAccountShowType == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = rootView.findViewById(id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      HandTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_account_size;
      HandTextView tvAccountSize = rootView.findViewById(id);
      if (tvAccountSize == null) {
        break missingId;
      }

      // Reached only when none of the seven lookups returned null.
      return new FragmentMineAccountBinding((ConstraintLayout) rootView, clMineAccountHeader,
          ivMineAccountAdd, ivMineAccountShowType, llEmpty, recyclerView, titleBar, tvAccountSize);
    }
    // Example: if iv_mine_account_add is absent, id still holds that ID, and getResourceName turns
    // it into its full package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
