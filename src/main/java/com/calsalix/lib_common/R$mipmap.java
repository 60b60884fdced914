/*
 * Holds int constants naming the back and arrow icon images.
 */
package com.calsalix.lib_common;

public final class R$mipmap {
  public static final int icon_home_quick_arrow = 2131558460;
  public static final int icon_public_back = 2131558502;

  private R$mipmap() {
  }
}
