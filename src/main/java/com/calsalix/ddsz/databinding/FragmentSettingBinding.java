/*
 * Binds the views of the settings screen layout to typed fields, so callers reach the ad slot,
 * each settings row and the title bar without doing their own lookups. inflate builds the layout
 * and hands its root to bind. bind finds every required child by id in a fixed order, then either
 * builds the holder or throws an exception naming the first id it could not find. The fields are
 * set once in the constructor and point at views inside the root's hierarchy.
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
import com.calsalix.lib_ad.template.AdNativeView;

public final class FragmentSettingBinding implements ViewBinding {
  /**
   * The layout's top container, which is the same view that was passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AdNativeView adNative;

  @NonNull
  public final HandForm formAbout;

  @NonNull
  public final HandForm formFeedback;

  @NonNull
  public final HandForm formMusic;

  @NonNull
  public final HandForm formNoAd;

  @NonNull
  public final HandForm formPersonalCenter;

  @NonNull
  public final HandForm formPrivacy;

  @NonNull
  public final HandForm formPrivacySetting;

  @NonNull
  public final HandForm formPush;

  @NonNull
  public final HandForm formThemeChange;

  @NonNull
  public final HandForm formUserAgreement;

  @NonNull
  public final HandForm formVip;

  @NonNull
  public final HandTitleBar titleBar;

  /**
   * Stores the given references as they are; bind passes them in the same order it looked them up.
   */
  public FragmentSettingBinding(@NonNull ConstraintLayout rootView, @NonNull AdNativeView adNative,
      @NonNull HandForm formAbout, @NonNull HandForm formComment, @NonNull HandForm formContactUs,
      @NonNull HandForm formFeedback, @NonNull HandForm formMusic, @NonNull HandForm formNoAd,
      @NonNull HandForm formPersonalCenter, @NonNull HandForm formPrivacy,
      @NonNull HandForm formPrivacySetting, @NonNull HandForm formPush,
      @NonNull HandForm formThemeChange, @NonNull HandForm formUserAgreement,
      @NonNull HandForm formVip, @NonNull LinearLayout llGroup1, @NonNull LinearLayout llGroup2,
      @NonNull LinearLayout llGroup3, @NonNull LinearLayout llGroupMusic,
      @NonNull HandTitleBar titleBar) {
    this.rootView = rootView;
    this.adNative = adNative;
    this.formAbout = formAbout;
    this.formFeedback = formFeedback;
    this.formMusic = formMusic;
    this.formNoAd = formNoAd;
    this.formPersonalCenter = formPersonalCenter;
    this.formPrivacy = formPrivacy;
    this.formPrivacySetting = formPrivacySetting;
    this.formPush = formPush;
    this.formThemeChange = formThemeChange;
    this.formUserAgreement = formUserAgreement;
    this.formVip = formVip;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same container every time, the one whose children the fields point into.
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot set to false so the parent can still supply layout parameters for
    // the new root, while adding the root stays under the caller's control.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The labeled block lets any failed lookup jump straight to the throw below and skip
    // construction; reaching the return without a break is the only success path.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the first one in
      // this order is reported; for example, if both form_music and title_bar are absent, the
      // message names form_music.
      id = R.id.ad_native;
      AdNativeView adNative = rootView.findViewById(id);
      if (adNative == null) {
        break missingId;
      }

      id = R.id.form_about;
      HandForm formAbout = rootView.findViewById(id);
      if (formAbout == null) {
        break missingId;
      }

      id = R.id.form_comment;
      HandForm formComment = rootView.findViewById(id);
      if (formComment == null) {
        break missingId;
      }

      id = R.id.form_contact_us;
      HandForm formContactUs = rootView.findViewById(id);
      if (formContactUs == null) {
        break missingId;
      }

      id = R.id.form_feedback;
      HandForm formFeedback = rootView.findViewById(id);
      if (formFeedback == null) {
        break missingId;
      }

      id = R.id.form_music;
      HandForm formMusic = rootView.findViewById(id);
      if (formMusic == null) {
        break missingId;
      }

      id = R.id.form_no_ad;
      HandForm formNoAd = rootView.findViewById(id);
      if (formNoAd == null) {
        break missingId;
      }

      id = R.id.form_personal_center;
      HandForm formPersonalCenter = rootView.findViewById(id);
      if (formPersonalCenter == null) {
        break missingId;
      }

      id = R.id.form_privacy;
      HandForm formPrivacy = rootView.findViewById(id);
      if (formPrivacy == null) {
        break missingId;
      }

      id = R.id.form_privacy_setting;
      HandForm formPrivacySetting = rootView.findViewById(id);
      if (formPrivacySetting == null) {
        break missingId;
      }

      id = R.id.form_push;
      HandForm formPush = rootView.findViewById(id);
      if (formPush == null) {
        break missingId;
      }

      id = R.id.form_theme_change;
      HandForm formThemeChange = rootView.findViewById(id);
      if (formThemeChange == null) {
        break missingId;
      }

      id = R.id.form_user_agreement;
      HandForm formUserAgreement = rootView.findViewById(id);
      if (formUserAgreement == null) {
        break missingId;
      }

      id = R.id.form_vip;
      HandForm formVip = rootView.findViewById(id);
      if (formVip == null) {
        break missingId;
      }

      id = R.id.ll_group1;
      LinearLayout llGroup1 = rootView.findViewById(id);
      if (llGroup1 == null) {
        break missingId;
      }

      id = R.id.ll_group2;
      LinearLayout llGroup2 = rootView.findViewById(id);
      if (llGroup2 == null) {
        break missingId;
      }

      id = R.id.ll_group3;
      LinearLayout llGroup3 = rootView.findViewById(id);
      if (llGroup3 == null) {
        break missingId;
      }

      id = R.id.ll_group_music;
      LinearLayout llGroupMusic = rootView.findViewById(id);
      if (llGroupMusic == null) {
        break missingId;
      }

      id = R.id.title_bar;
      HandTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose top view is another type fails
      // here with ClassCastException even after every child was found.
      return new FragmentSettingBinding((ConstraintLayout) rootView, adNative, formAbout,
          formComment, formContactUs, formFeedback, formMusic, formNoAd, formPersonalCenter,
          formPrivacy, formPrivacySetting, formPush, formThemeChange, formUserAgreement, formVip,
          llGroup1, llGroup2, llGroup3, llGroupMusic, titleBar);
    }
    // id still holds the last lookup attempted, which is the one that returned null;
    // getResourceName turns it into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
