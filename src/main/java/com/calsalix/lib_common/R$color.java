/*
 * Holds int constants naming the library's shared colors, each a static field read directly, with
 * no instances because the constructor is private.
 */
package com.calsalix.lib_common;

public final class R$color {
  public static final int public_black = 2131034786;
  public static final int public_form_title_text_color = 2131034787;
  public static final int public_main_text_color = 2131034788;
  public static final int public_title_text_color = 2131034789;
  public static final int public_transparent_color = 2131034790;
  public static final int public_white = 2131034791;

  private R$color() {
  }
}
