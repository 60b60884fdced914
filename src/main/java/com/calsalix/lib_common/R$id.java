/*
 * Holds int constants naming view ids that layouts and the base classes look up.
 */
package com.calsalix.lib_common;

public final class R$id {
  public static final int check_box = 2131230919;
  public static final int cl_form_root = 2131230934;
  public static final int cl_root = 2131230939;
  /**
   * fl_root is the container that BaseFragmentActivity fills with its fragment.
   */
  public static final int fl_root = 2131231060;
  public static final int iv_back = 2131231143;
  public static final int iv_form_arrow = 2131231161;
  public static final int iv_form_avatar = 2131231162;
  public static final int iv_icon = 2131231165;
  public static final int iv_right_content = 2131231188;
  /**
   * BaseFragment and BaseBindingFragment look up statusView and, when a layout has it, set its
   * height to the status bar height.
   */
  public static final int statusView = 2131232156;
  public static final int title_bar = 2131232207;
  public static final int tv_form_sub_title = 2131232278;
  public static final int tv_form_title = 2131232279;
  public static final int tv_right_content = 2131232298;
  public static final int tv_title = 2131232308;
  public static final int view_form_bottom_line = 2131232336;
  public static final int web_view = 2131232358;

  private R$id() {
  }
}
