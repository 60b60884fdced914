/*
 * Groups attribute constants into arrays for the PublicForm and PublicTitleBar styles, with index
 * constants giving each attribute's position in its array.
 */
package com.calsalix.lib_common;

public final class R$styleable {
  public static final int[] PublicForm = { 2130903512, 2130903513, 2130903514, 2130903532, 2130903533, 2130903534, 2130903535 };
  /**
   * Each index selects an entry of PublicForm: PublicForm_formTitle = 2 picks 2130903514, which
   * equals R$attr.formTitle, so reordering the array breaks every index.
   */
  public static final int PublicForm_formIcon = 0;
  public static final int PublicForm_formSubTitle = 1;
  public static final int PublicForm_formTitle = 2;
  public static final int PublicForm_hasAvatar = 3;
  public static final int PublicForm_hasBottomLine = 4;
  public static final int PublicForm_hasCheckBox = 5;
  public static final int PublicForm_hasRightArrow = 6;
  public static final int[] PublicTitleBar = { 2130904048, 2130904049, 2130904284, 2130904285, 2130904289 };
  public static final int PublicTitleBar_rightContent = 0;
  public static final int PublicTitleBar_rightIcon = 1;
  public static final int PublicTitleBar_title = 2;
  public static final int PublicTitleBar_titleBarBg = 3;
  public static final int PublicTitleBar_titleLeftIconColor = 4;

  private R$styleable() {
  }
}
