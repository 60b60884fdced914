/*
 * Holds int constants naming shared dimensions such as margins, form height, text size and icon
 * sizes; only the static fields are used.
 */
package com.calsalix.lib_common;

public final class R$dimen {
  public static final int home_best_access_arrow_size = 2131099825;
  public static final int public_content_margin = 2131100466;
  public static final int public_form_height = 2131100467;
  public static final int public_main_text_size = 2131100468;
  public static final int public_title_bar_back_size = 2131100469;

  private R$dimen() {
  }
}
