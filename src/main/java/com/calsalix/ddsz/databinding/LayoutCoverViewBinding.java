/*
 * Binds the cover layout, whose ConstraintLayout root holds a cover image, account name and count
 * texts, an account settings icon and an account container, among other views. inflate builds the
 * tree from layout_cover_view and passes it to bind. bind looks up each required id in turn and
 * throws as soon as one is absent. The constructor receives every resolved view but stores only
 * the root, the account container, the settings icon, the cover image and the two account texts as
 * fields.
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
import com.calsalix.lib_common.view.hand.HandTextView;

public final class LayoutCoverViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMineAccount;

  @NonNull
  public final ImageView ivAccountSetting;

  @NonNull
  public final ImageFilterView ivCover;

  @NonNull
  public final HandTextView tvAccountCount;

  @NonNull
  public final HandTextView tvAccountName;

  /**
   * Parameters follow the order in which bind resolves the views, so changing this list also means
   * changing the constructor call at the end of bind.
   */
  public LayoutCoverViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCoverContent, @NonNull ConstraintLayout clRoot,
      @NonNull ConstraintLayout clCreateBook,
      @NonNull ConstraintLayout clMineAccount, @NonNull ImageView ivAccountSetting,
      @NonNull ImageFilterView ivCover, @NonNull ImageView ivCoverPen,
      @NonNull ImageView ivCoverPenGif, @NonNull HandTextView tvAccountCount,
      @NonNull HandTextView tvAccountName) {
    this.rootView = rootView;
    this.clMineAccount = clMineAccount;
    this.ivAccountSetting = ivAccountSetting;
    this.ivCover = ivCover;
    this.tvAccountCount = tvAccountCount;
    this.tvAccountName = tvAccountName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCoverViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching; when attachToParent is true, parent must be
    // non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.layout_cover_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCoverViewBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so a failed check leaves it naming the first missing
    // view for the message after the block.
    int id;
    missingId: {
      id = R.id.cl_cover_content;
      ConstraintLayout clCoverContent = rootView.findViewById(id);
      if (clCoverContent == null) {
        break missingId;
      }

      // clRoot is the root view itself, so it needs no lookup and cannot be missing. The cast
      // throws ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.cl_create_book;
      ConstraintLayout clCreateBook = rootView.findViewById(id);
      if (clCreateBook == null) {
        break missingId;
      }

      id = R.id.cl_mine_account;
      ConstraintLayout clMineAccount = rootView.findViewById(id);
      if (clMineAccount == null) {
        break missingId;
      }

      id = R.id.iv_account_setting;
      ImageView ivAccountSetting = rootView.findViewById(id);
      if (ivAccountSetting == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageFilterView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      // The pen image and pen animation views are still required: if either id is absent, bind
      // throws, even though neither is kept as a field.
      id = R.id.iv_cover_pen;
      ImageView ivCoverPen = rootView.findViewById(id);
      if (ivCoverPen == null) {
        break missingId;
      }

      id = R.id.iv_cover_pen_gif;
      ImageView ivCoverPenGif = rootView.findViewById(id);
      if (ivCoverPenGif == null) {
        break missingId;
      }

      id = R.id.tv_account_count;
      HandTextView tvAccountCount = rootView.findViewById(id);
      if (tvAccountCount == null) {
        break missingId;
      }

      id = R.id.tv_account_name;
      HandTextView tvAccountName = rootView.findViewById(id);
      if (tvAccountName == null) {
        break missingId;
      }

      return new LayoutCoverViewBinding((ConstraintLayout) rootView, clCoverContent, clRoot,
          clCreateBook, clMineAccount, ivAccountSetting, ivCover, ivCoverPen, ivCoverPenGif,
          tvAccountCount, tvAccountName);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message reads
    // as a layout id rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
