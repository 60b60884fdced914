/*
 * Binds the three tab labels of the background tab strip to typed fields. inflate creates the
 * layout and passes its root to bind, which looks up tv_tab1, tv_tab2 and tv_tab3 in that order.
 * It returns a holder only when all three are found; otherwise it throws naming the first missing
 * id.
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
import com.calsalix.lib_common.view.hand.HandTextView;

public final class LayoutBgTabViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found by the id tv_tab1; the field names do not match the layout ids, so look up views by the
   * ids used in bind.
   */
  @NonNull
  public final HandTextView tabView1;

  @NonNull
  public final HandTextView tabView2;

  @NonNull
  public final HandTextView tabView3;

  public LayoutBgTabViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull HandTextView tabView1, @NonNull HandTextView tabView2,
      @NonNull HandTextView tabView3) {
    this.rootView = rootView;
    this.tabView1 = tabView1;
    this.tabView2 = tabView2;
    this.tabView3 = tabView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBgTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout parameters; when
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_bg_tab_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBgTabViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // Any null lookup breaks out at once, so later tabs are not searched; for example, a missing
      // tv_tab2 means the message names tv_tab2 and tv_tab3 is never checked.
      id = R.id.tv_tab1;
      HandTextView tabView1 = rootView.findViewById(id);
      if (tabView1 == null) {
        break missingId;
      }

      id = R.id.tv_tab2;
      HandTextView tabView2 = rootView.findViewById(id);
      if (tabView2 == null) {
        break missingId;
      }

      id = R.id.tv_tab3;
      HandTextView tabView3 = rootView.findViewById(id);
      if (tabView3 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutBgTabViewBinding((ConstraintLayout) rootView, tabView1, tabView2, tabView3);
    }
    // id holds the lookup that failed, turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
