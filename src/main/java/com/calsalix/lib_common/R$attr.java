/*
 * Holds int constants for view attribute names; the values reappear in the PublicForm and
 * PublicTitleBar arrays of R$styleable, so the two classes must agree.
 */
package com.calsalix.lib_common;

public final class R$attr {
  public static final int formIcon = 2130903512;
  public static final int formSubTitle = 2130903513;
  public static final int formTitle = 2130903514;
  public static final int hasAvatar = 2130903532;
  public static final int hasBottomLine = 2130903533;
  public static final int hasCheckBox = 2130903534;
  public static final int hasRightArrow = 2130903535;
  public static final int rightContent = 2130904048;
  public static final int rightIcon = 2130904049;
  public static final int title = 2130904284;
  public static final int titleBarBg = 2130904285;
  public static final int titleLeftIconColor = 2130904289;

  /**
   * The private constructor means the class only carries static constants.
   */
  private R$attr() {
  }
}
