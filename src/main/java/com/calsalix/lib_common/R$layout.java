/*
 * Holds int constants naming layouts; BaseFragmentActivity inflates layout_public_activity, which
 * must hold the fl_root container.
 */
package com.calsalix.lib_common;

public final class R$layout {
  public static final int layout_base_web_view = 2131427565;
  public static final int layout_public_activity = 2131427599;
  public static final int layout_public_form = 2131427604;
  public static final int layout_public_title_bar = 2131427606;

  private R$layout() {
  }
}
