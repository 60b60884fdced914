/*
 * Holds int constants naming the two form background shapes.
 */
package com.calsalix.lib_common;

public final class R$drawable {
  public static final int shape_public_form = 2131165679;
  public static final int shape_public_form_dash_line = 2131165680;

  private R$drawable() {
  }
}
