/*
 * Binds the cutout editor layout, which holds the original and preview cutout views, an image
 * view, several linear-layout controls and a title bar. inflate creates fragment_cutout and passes
 * its root to bind. bind looks up ten required views one after another and stops at the first
 * null, reporting that ID through a NullPointerException. The fields keep references to the views
 * found, so a screen can wire undo, redo, restore, save and preview handling without further
 * lookups.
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
import com.calsalix.ddsz.editor.CutoutOriginal;
import com.calsalix.ddsz.editor.CutoutPreview;

public final class FragmentCutoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CutoutOriginal cutoutOriginal;

  @NonNull
  public final CutoutPreview cutoutPreview;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final LinearLayout llPreview;

  @NonNull
  public final LinearLayout llRedo;

  @NonNull
  public final LinearLayout llRestore;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final LinearLayout llUndo;

  @NonNull
  public final HandTitleBar titleBar;

  public FragmentCutoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CutoutOriginal cutoutOriginal, @NonNull CutoutPreview cutoutPreview,
      @NonNull ImageView ivContent, @NonNull LinearLayout llAction, @NonNull LinearLayout llPreview,
      @NonNull LinearLayout llRedo, @NonNull LinearLayout llRestore, @NonNull LinearLayout llSave,
      @NonNull LinearLayout llUndo, @NonNull HandTitleBar titleBar) {
    this.rootView = rootView;
    this.cutoutOriginal = cutoutOriginal;
    this.cutoutPreview = cutoutPreview;
    this.ivContent = ivContent;
    this.llPreview = llPreview;
    this.llRedo = llRedo;
    this.llRestore = llRestore;
    this.llSave = llSave;
    this.llUndo = llUndo;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCutoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false and added afterwards only on request. This
    // keeps the root passed to bind the inflated layout itself, and it requires a non-null parent
    // when attaching.
    View root = inflater.inflate(R.layout.fragment_cutout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCutoutBinding bind(@NonNull View rootView) {
    int id;
    // Each of the ten steps overwrites id and then searches the whole subtree under rootView. Say
    // ll_redo is absent: cutout_original through ll_preview are found, the ll_redo lookup returns
    // null, and the break leaves id equal to R.id.ll_redo for the message below.
    missingId: {
      id = R.id.cutout_original;
      CutoutOriginal cutoutOriginal = rootView.findViewById(id);
      if (cutoutOriginal == null) {
        break missingId;
      }

      id = R.id.cutout_preview;
      CutoutPreview cutoutPreview = rootView.findViewById(id);
      if (cutoutPreview == null) {
        break missingId;
      }

      id = R.id.iv_content;
      ImageView ivContent = rootView.findViewById(id);
      if (ivContent == null) {
        break missingId;
      }

      // ll_action must be present for bind to succeed, just like the views that back fields.
      id = R.id.ll_action;
      LinearLayout llAction = rootView.findViewById(id);
      if (llAction == null) {
        break missingId;
      }

      id = R.id.ll_preview;
      LinearLayout llPreview = rootView.findViewById(id);
      if (llPreview == null) {
        break missingId;
      }

      id = R.id.ll_redo;
      LinearLayout llRedo = rootView.findViewById(id);
      if (llRedo == null) {
        break missingId;
      }

      id = R.id.ll_restore;
      LinearLayout llRestore = rootView.findViewById(id);
      if (llRestore == null) {
        break missingId;
      }

      id = R.id.ll_save;
      LinearLayout llSave = rootView.findViewById(id);
      if (llSave == null) {
        break missingId;
      }

      id = R.id.ll_undo;
      LinearLayout llUndo = rootView.findViewById(id);
      if (llUndo == null) {
        break missingId;
      }

      id = R.id.title_bar;
      HandTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // This return is reached only when all ten lookups succeeded. The cast also requires the
      // layout root to be a ConstraintLayout.
      return new FragmentCutoutBinding((ConstraintLayout) rootView, cutoutOriginal, cutoutPreview,
          ivContent, llAction, llPreview, llRedo, llRestore, llSave, llUndo, titleBar);
    }
    // getResourceName turns the failing numeric ID back into its package:id/name form for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
