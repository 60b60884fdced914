/*
 * Maps drawable resource names to the int ids that Android resource calls such as
 * Resources.getDrawable or ImageView.setImageResource take. The values run from 0x7f070006 to
 * 0x7f070254 with no gap and no repeat, each one higher than the field before it. The fields are
 * laid out in character-code order of their names. There are no methods, no mutable state and no
 * required call order; the class is only a table of int constants that other code reads. Each
 * field is a compile-time constant, so Java copies its value into every class that uses it, and a
 * changed value here reaches a caller only when that caller is compiled again.
 */
package com.calsalix.ddsz;

/**
 * Declared final with a private constructor at the bottom, so it has no instances and no
 * subclasses; callers read the fields directly, as in R$drawable.ic_launcher. Every field is a
 * plain int with no type marker, so the compiler will not stop one of these ids from being passed
 * where a string, layout or color id is expected. Android finds such a mismatch only when it looks
 * the id up at run time.
 */
public final class R$drawable {
  /**
   * Smallest id in the table. Subtracting 0x7f070006 from any field gives its zero-based place in
   * this list. Here that is 0; for arrow_down it is 0x7f070055 - 0x7f070006 = 0x4f = 79; and for
   * the last field it is 0x254 - 0x6 = 590.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070006;

  public static final int abc_action_bar_item_background_material = 0x7f070007;

  public static final int abc_btn_borderless_material = 0x7f070008;

  public static final int abc_btn_check_material = 0x7f070009;

  /**
   * This follows abc_btn_check_material one step up, 0x7f070009 then 0x7f07000a. When one name is
   * the start of another, the shorter name sorts first. The same rule orders clear_button_bg,
   * clear_button_bg_enable and clear_button_bg_selector as 0x7f07006a, 0x7f07006b and 0x7f07006c.
   */
  public static final int abc_btn_check_material_anim = 0x7f07000a;

  /**
   * The _000 and _015 names differ only in their suffix and take neighboring ids, 0x7f07000b and
   * 0x7f07000c. In this table a number inside a name never feeds the id; the id follows only from
   * where the name falls in the sorted list.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000b;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000c;

  public static final int abc_btn_colored_material = 0x7f07000d;

  public static final int abc_btn_default_mtrl_shape = 0x7f07000e;

  public static final int abc_btn_radio_material = 0x7f07000f;

  public static final int abc_btn_radio_material_anim = 0x7f070010;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070011;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070012;

  /**
   * These suffixes are zero-padded, 00001 and 00012, so character order matches numeric order and
   * the ids 0x7f070013 and 0x7f070014 rise with the number. The unpadded tt_live_loading_ names
   * near the end do not behave this way.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070013;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070014;

  public static final int abc_cab_background_internal_bg = 0x7f070015;

  /**
   * abc_cab_background_top_material (0x7f070016) comes before abc_cab_background_top_mtrl_alpha
   * (0x7f070017) because at the first differing character 'a' has a lower code than 't'. The same
   * comparison puts each _material name just before its _mtrl_alpha partner, as with the list
   * divider pair at 0x7f07002a/0x7f07002b and the tab indicator pair at 0x7f070049/0x7f07004a.
   */
  public static final int abc_cab_background_top_material = 0x7f070016;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f070017;

  public static final int abc_control_background_material = 0x7f070018;

  public static final int abc_dialog_material_background = 0x7f070019;

  public static final int abc_edit_text_material = 0x7f07001a;

  /**
   * First of the abc_ic_ names. That run ends at abc_ic_voice_search_api_material, 0x7f070027, so
   * it is thirteen consecutive ids, 0x1b through 0x27 in the low bits.
   */
  public static final int abc_ic_ab_back_material = 0x7f07001b;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07001c;

  public static final int abc_ic_clear_material = 0x7f07001d;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f07001e;

  public static final int abc_ic_go_search_api_material = 0x7f07001f;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070020;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070021;

  public static final int abc_ic_menu_overflow_material = 0x7f070022;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070023;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070024;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070025;

  public static final int abc_ic_search_api_material = 0x7f070026;

  public static final int abc_ic_voice_search_api_material = 0x7f070027;

  /**
   * Its id 0x7f070028 is one above abc_ic_voice_search_api_material because no name sorts between
   * "abc_ic_v" and "abc_it"; 'c' before 't' sends every abc_ic_ name ahead of the abc_item_ pair.
   */
  public static final int abc_item_background_holo_dark = 0x7f070028;

  public static final int abc_item_background_holo_light = 0x7f070029;

  public static final int abc_list_divider_material = 0x7f07002a;

  public static final int abc_list_divider_mtrl_alpha = 0x7f07002b;

  public static final int abc_list_focused_holo = 0x7f07002c;

  public static final int abc_list_longpressed_holo = 0x7f07002d;

  public static final int abc_list_pressed_holo_dark = 0x7f07002e;

  public static final int abc_list_pressed_holo_light = 0x7f07002f;

  /**
   * The holo_dark and holo_light variants pair up at 0x7f070030/0x7f070031, 0x7f070032/0x7f070033
   * and 0x7f070034/0x7f070035, with dark first since 'd' sorts before 'l'. Deriving a light id by
   * adding 1 to a dark id only holds while no other name sorts between the two.
   */
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f070030;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f070031;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f070032;

  public static final int abc_list_selector_disabled_holo_light = 0x7f070033;

  public static final int abc_list_selector_holo_dark = 0x7f070034;

  public static final int abc_list_selector_holo_light = 0x7f070035;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f070036;

  public static final int abc_popup_background_mtrl_mult = 0x7f070037;

  /**
   * The three ratingbar_ ids, 0x7f070038 to 0x7f07003a, follow the alphabetic order of the word
   * after the prefix: indicator, material, small.
   */
  public static final int abc_ratingbar_indicator_material = 0x7f070038;

  public static final int abc_ratingbar_material = 0x7f070039;

  public static final int abc_ratingbar_small_material = 0x7f07003a;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f07003b;

  /**
   * The two scrubber frame names end in 000 and 005 and sit at 0x7f07003c and 0x7f07003d. With
   * three-digit padding, their order matches their numbers.
   */
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f07003c;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f07003d;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f07003e;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f07003f;

  /**
   * thumb, tick and track take 0x7f070040, 0x7f070041 and 0x7f070042 because "thu" < "tic" < "tra"
   * by character code.
   */
  public static final int abc_seekbar_thumb_material = 0x7f070040;

  public static final int abc_seekbar_tick_mark_material = 0x7f070041;

  public static final int abc_seekbar_track_material = 0x7f070042;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f070043;

  public static final int abc_spinner_textfield_background_material = 0x7f070044;

  public static final int abc_star_black_48dp = 0x7f070045;

  public static final int abc_star_half_black_48dp = 0x7f070046;

  public static final int abc_switch_thumb_material = 0x7f070047;

  public static final int abc_switch_track_mtrl_alpha = 0x7f070048;

  public static final int abc_tab_indicator_material = 0x7f070049;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f07004a;

  /**
   * abc_text_cursor_material through abc_text_select_handle_right_mtrl (0x7f07004b to 0x7f07004e)
   * all come before every abc_textfield_ name. This is because '_' has a lower code than 'f'.
   * Across this table an underscore sorts before every lowercase letter, and every digit sorts
   * before an underscore.
   */
  public static final int abc_text_cursor_material = 0x7f07004b;

  public static final int abc_text_select_handle_left_mtrl = 0x7f07004c;

  public static final int abc_text_select_handle_middle_mtrl = 0x7f07004d;

  public static final int abc_text_select_handle_right_mtrl = 0x7f07004e;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f07004f;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f070050;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070051;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070052;

  public static final int abc_textfield_search_material = 0x7f070053;

  /**
   * Last abc_ name, at place 0x54 - 0x6 = 78. The abc_ group therefore fills 79 ids, 0x7f070006 to
   * 0x7f070054, with nothing else mixed in.
   */
  public static final int abc_vector_test = 0x7f070054;

  /**
   * arrow_down, arrow_go_out, arrow_right and arrow_up follow in the order d, g, r, u at
   * 0x7f070055 to 0x7f070058. Since the table is kept contiguous and sorted, a new name placed
   * among them would move every later id up by one. An int kept from one build therefore does not
   * keep naming the same drawable in a build whose name list differs.
   */
  public static final int arrow_down = 0x7f070055;

  public static final int arrow_go_out = 0x7f070056;

  public static final int arrow_right = 0x7f070057;

  public static final int arrow_up = 0x7f070058;

  /**
   * avd_hide_password and avd_show_password sit side by side at 0x7f070059 and 0x7f07005a. Code
   * that switches between them must name both fields; the ids carry no link beyond their sort
   * position.
   */
  public static final int avd_hide_password = 0x7f070059;

  public static final int avd_show_password = 0x7f07005a;

  /**
   * Six bd_ ids, 0x7f07005b to 0x7f070060, come before bg_et at 0x7f070061 because "bd" sorts
   * before "bg".
   */
  public static final int bd_bg_blur_white = 0x7f07005b;

  public static final int bd_bg_round_corner_blue = 0x7f07005c;

  public static final int bd_bg_square_round_corner_blue = 0x7f07005d;

  public static final int bd_progress_bar_horizontal_blue = 0x7f07005e;

  public static final int bd_rsp_big_red_heart = 0x7f07005f;

  public static final int bd_rsp_small_red_heart = 0x7f070060;

  public static final int bg_et = 0x7f070061;

  /**
   * In each of the btn_checkbox_ and btn_radio_ groups, a state's name is followed by the
   * transition name that starts with it. So checked is 0x7f070062 and checked_to_unchecked is
   * 0x7f070063, and unchecked is 0x7f070064 and unchecked_to_checked is 0x7f070065.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f070062;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f070063;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f070064;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f070065;

  /**
   * The radio group follows the same pattern: off 0x7f070066, off_to_on 0x7f070067, on 0x7f070068,
   * on_to_off 0x7f070069. "off" sorts before "on" because 'f' is lower than 'n'.
   */
  public static final int btn_radio_off_mtrl = 0x7f070066;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f070067;

  public static final int btn_radio_on_mtrl = 0x7f070068;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f070069;

  public static final int clear_button_bg = 0x7f07006a;

  public static final int clear_button_bg_enable = 0x7f07006b;

  public static final int clear_button_bg_selector = 0x7f07006c;

  public static final int clear_button_text_selector = 0x7f07006d;

  /**
   * cpu_drama_video at 0x7f07006e precedes custom_dialog_bg at 0x7f07006f since "cp" sorts before
   * "cu".
   */
  public static final int cpu_drama_video = 0x7f07006e;

  public static final int custom_dialog_bg = 0x7f07006f;

  /**
   * The five design_ ids run from 0x7f070070 to 0x7f070074. design_ic_visibility (0x7f070071)
   * comes directly before design_ic_visibility_off (0x7f070072) by the prefix rule.
   */
  public static final int design_fab_background = 0x7f070070;

  public static final int design_ic_visibility = 0x7f070071;

  public static final int design_ic_visibility_off = 0x7f070072;

  public static final int design_password_eye = 0x7f070073;

  public static final int design_snackbar_background = 0x7f070074;

  public static final int empty_drawable = 0x7f070075;

  public static final int ensure_button_bg = 0x7f070076;

  /**
   * gdt_ic_express_pause at 0x7f070077 comes before gdt_ic_express_play at 0x7f070078 since "pau"
   * sorts before "pla". Toggling code has to reference both fields.
   */
  public static final int gdt_ic_express_pause = 0x7f070077;

  public static final int gdt_ic_express_play = 0x7f070078;

  /**
   * The ic_ run covers eleven ids, 0x7f070079 to 0x7f070083. Every icon_ name comes after it,
   * starting at 0x7f070084, because '_' sorts before 'o'.
   */
  public static final int ic_clock_black_24dp = 0x7f070079;

  public static final int ic_keyboard_black_24dp = 0x7f07007a;

  /**
   * 0x7f07007b sits at place 0x7b - 0x6 = 117. Like every field here, it is positive and far from
   * 0.
   */
  public static final int ic_launcher = 0x7f07007b;

  /**
   * ic_m3_ names at 0x7f07007c to 0x7f07007e sort before ic_mtrl_ names at 0x7f07007f to
   * 0x7f070082 because the digit '3' has a lower code than the letter 't'.
   */
  public static final int ic_m3_chip_check = 0x7f07007c;

  public static final int ic_m3_chip_checked_circle = 0x7f07007d;

  public static final int ic_m3_chip_close = 0x7f07007e;

  public static final int ic_mtrl_checked_circle = 0x7f07007f;

  public static final int ic_mtrl_chip_checked_black = 0x7f070080;

  public static final int ic_mtrl_chip_checked_circle = 0x7f070081;

  public static final int ic_mtrl_chip_close_circle = 0x7f070082;

  public static final int ic_stat_bd_notif_download = 0x7f070083;

  public static final int icon_account_cover_pen_gif = 0x7f070084;

  public static final int icon_ad_loading = 0x7f070085;

  public static final int icon_home_get_red_gif = 0x7f070086;

  public static final int icon_ok = 0x7f070087;

  /**
   * item_head, item_select and item_unselect take 0x7f070088 to 0x7f07008a. Select and unselect
   * are neighbors only because nothing sorts between them.
   */
  public static final int item_head = 0x7f070088;

  public static final int item_select = 0x7f070089;

  public static final int item_unselect = 0x7f07008a;

  /**
   * The ksad_ names start here at 0x7f07008b and run without a break to
   * ksad_web_tip_bar_close_button at 0x7f070157. That is 0x157 - 0x8b + 1 = 205 ids, the largest
   * single prefix group in the table.
   */
  public static final int ksad_ad_dislike_bottom = 0x7f07008b;

  public static final int ksad_ad_dislike_gray = 0x7f07008c;

  public static final int ksad_ad_dislike_white = 0x7f07008d;

  public static final int ksad_ad_hand = 0x7f07008e;

  /**
   * ksad_ad_live_end at 0x7f07008f is followed by ksad_api_default_app_icon at 0x7f070090 because
   * "ad_" sorts before "api".
   */
  public static final int ksad_ad_live_end = 0x7f07008f;

  public static final int ksad_api_default_app_icon = 0x7f070090;

  public static final int ksad_arrow_left = 0x7f070091;

  public static final int ksad_author_icon_bg = 0x7f070092;

  public static final int ksad_click_wave_bg = 0x7f070093;

  public static final int ksad_compliance_view_bg = 0x7f070094;

  public static final int ksad_compliance_white_bg = 0x7f070095;

  public static final int ksad_coupon_dialog_action_btn_bg = 0x7f070096;

  public static final int ksad_coupon_dialog_bg = 0x7f070097;

  public static final int ksad_default_app_icon = 0x7f070098;

  public static final int ksad_download_progress_mask_bg = 0x7f070099;

  public static final int ksad_draw_bottom_bg = 0x7f07009a;

  public static final int ksad_draw_card_close = 0x7f07009b;

  public static final int ksad_draw_card_white_bg = 0x7f07009c;

  /**
   * "concert" at 0x7f07009d sorts before the two "convert" names at 0x7f07009e and 0x7f07009f
   * because 'c' is lower than 'v' at the fourth letter of that word.
   */
  public static final int ksad_draw_concert_light_bg = 0x7f07009d;

  public static final int ksad_draw_convert_light_press = 0x7f07009e;

  public static final int ksad_draw_convert_light_unpress = 0x7f07009f;

  public static final int ksad_draw_convert_normal_bg = 0x7f0700a0;

  public static final int ksad_draw_download_progress = 0x7f0700a1;

  public static final int ksad_feed_app_download_before_bg = 0x7f0700a2;

  public static final int ksad_feed_download_progress = 0x7f0700a3;

  public static final int ksad_feed_immerse_image_bg = 0x7f0700a4;

  public static final int ksad_feed_immerse_video_bg = 0x7f0700a5;

  public static final int ksad_feed_shake_bg = 0x7f0700a6;

  public static final int ksad_feed_webview_bg = 0x7f0700a7;

  /**
   * ksad_ic_arrow_right at 0x7f0700a8 comes just before ksad_ic_arrow_right_main_color at
   * 0x7f0700a9 by the prefix rule.
   */
  public static final int ksad_ic_arrow_right = 0x7f0700a8;

  public static final int ksad_ic_arrow_right_main_color = 0x7f0700a9;

  public static final int ksad_ic_clock = 0x7f0700aa;

  public static final int ksad_ic_clock_grey = 0x7f0700ab;

  public static final int ksad_ic_default_user_avatar = 0x7f0700ac;

  public static final int ksad_ic_fire = 0x7f0700ad;

  public static final int ksad_ic_reflux_recommend = 0x7f0700ae;

  public static final int ksad_ic_rotate_line = 0x7f0700af;

  public static final int ksad_ic_rotate_phone = 0x7f0700b0;

  public static final int ksad_ic_shake_hand = 0x7f0700b1;

  public static final int ksad_ic_shake_phone = 0x7f0700b2;

  /**
   * ksad_icon_auto_close at 0x7f0700b3 follows ksad_ic_shake_phone at 0x7f0700b2 because "ic_"
   * sorts before "ico".
   */
  public static final int ksad_icon_auto_close = 0x7f0700b3;

  public static final int ksad_image_player_sweep1 = 0x7f0700b4;

  public static final int ksad_image_player_sweep2 = 0x7f0700b5;

  /**
   * The six ksad_install_ ids, 0x7f0700b6 to 0x7f0700bb, precede the ksad_interstitial_ ids
   * because "ins" sorts before "int".
   */
  public static final int ksad_install_dialog_bg = 0x7f0700b6;

  public static final int ksad_install_tips_bg = 0x7f0700b7;

  public static final int ksad_install_tips_bottom_bg = 0x7f0700b8;

  public static final int ksad_install_tips_btn_install_bg = 0x7f0700b9;

  public static final int ksad_install_tips_btn_install_bottom_bg = 0x7f0700ba;

  public static final int ksad_install_tips_ic_close = 0x7f0700bb;

  /**
   * The sixteen ksad_interstitial_ ids fill 0x7f0700bc to 0x7f0700cb.
   */
  public static final int ksad_interstitial_actionbar_app_progress = 0x7f0700bc;

  public static final int ksad_interstitial_btn_bg = 0x7f0700bd;

  public static final int ksad_interstitial_btn_voice = 0x7f0700be;

  public static final int ksad_interstitial_btn_watch_continue_bg = 0x7f0700bf;

  public static final int ksad_interstitial_close = 0x7f0700c0;

  public static final int ksad_interstitial_intercept_dialog_bg = 0x7f0700c1;

  public static final int ksad_interstitial_left_arrow = 0x7f0700c2;

  public static final int ksad_interstitial_left_slide_bg = 0x7f0700c3;

  public static final int ksad_interstitial_mute = 0x7f0700c4;

  public static final int ksad_interstitial_playable_timer_bg = 0x7f0700c5;

  public static final int ksad_interstitial_right_arrow = 0x7f0700c6;

  public static final int ksad_interstitial_right_slide_bg = 0x7f0700c7;

  public static final int ksad_interstitial_toast_bg = 0x7f0700c8;

  public static final int ksad_interstitial_toast_logo = 0x7f0700c9;

  /**
   * mute at 0x7f0700c4 and unmute at 0x7f0700ca are six apart because five names sort between
   * them: playable_timer_bg, right_arrow, right_slide_bg, toast_bg and toast_logo. Neither id can
   * be derived from the other.
   */
  public static final int ksad_interstitial_unmute = 0x7f0700ca;

  public static final int ksad_interstitial_video_play = 0x7f0700cb;

  public static final int ksad_jinniu_light_sweep = 0x7f0700cc;

  /**
   * The doubled ksad_ksad_ names are used as they stand and take 0x7f0700cd to 0x7f0700cf, between
   * ksad_jinniu_ and ksad_live_.
   */
  public static final int ksad_ksad_reward_btn_blue_bg = 0x7f0700cd;

  public static final int ksad_ksad_reward_follow_btn_follow_bg = 0x7f0700ce;

  public static final int ksad_ksad_reward_follow_btn_follow_unchecked_bg = 0x7f0700cf;

  public static final int ksad_live_icon_corner_badge_bg = 0x7f0700d0;

  public static final int ksad_live_top_back = 0x7f0700d1;

  public static final int ksad_logo_bg_big_radius = 0x7f0700d2;

  public static final int ksad_logo_gray = 0x7f0700d3;

  public static final int ksad_logo_white = 0x7f0700d4;

  public static final int ksad_main_color_card_bg = 0x7f0700d5;

  public static final int ksad_message_toast_2_bg = 0x7f0700d6;

  public static final int ksad_message_toast_bg = 0x7f0700d7;

  public static final int ksad_native_video_duration_bg = 0x7f0700d8;

  /**
   * ksad_navi_back_selector (0x7f0700d9) and ksad_navi_close_selector (0x7f0700da) both come
   * before ksad_navigation_back (0x7f0700db) because '_' sorts before 'g'.
   */
  public static final int ksad_navi_back_selector = 0x7f0700d9;

  public static final int ksad_navi_close_selector = 0x7f0700da;

  public static final int ksad_navigation_back = 0x7f0700db;

  public static final int ksad_navigation_back_pressed = 0x7f0700dc;

  public static final int ksad_navigation_close = 0x7f0700dd;

  public static final int ksad_navigation_close_pressed = 0x7f0700de;

  /**
   * The checked background at 0x7f0700df and the unchecked one at 0x7f0700e0 are adjacent because
   * "ch" sorts before "un" and no other name sorts between them.
   */
  public static final int ksad_notification_control_btn_bg_checked = 0x7f0700df;

  public static final int ksad_notification_control_btn_bg_unchecked = 0x7f0700e0;

  public static final int ksad_notification_default_icon = 0x7f0700e1;

  public static final int ksad_notification_install_bg = 0x7f0700e2;

  public static final int ksad_notification_progress = 0x7f0700e3;

  public static final int ksad_notification_small_icon = 0x7f0700e4;

  public static final int ksad_page_close = 0x7f0700e5;

  public static final int ksad_photo_video_play_icon_2 = 0x7f0700e6;

  /**
   * ksad_play_again_ names at 0x7f0700e7 and 0x7f0700e8 come before ksad_playable_pre_tips_bg at
   * 0x7f0700e9 because '_' sorts below 'a'.
   */
  public static final int ksad_play_again_dialog_img = 0x7f0700e7;

  public static final int ksad_play_again_dialog_img_bg = 0x7f0700e8;

  public static final int ksad_playable_pre_tips_bg = 0x7f0700e9;

  /**
   * The ksad_reward_ group runs from here to ksad_reward_task_dialog_bg at 0x7f07010c, which is
   * 0x10c - 0xea + 1 = 35 ids.
   */
  public static final int ksad_reward_apk_stars_divider = 0x7f0700ea;

  public static final int ksad_reward_apk_tags_divider = 0x7f0700eb;

  public static final int ksad_reward_call_bg = 0x7f0700ec;

  public static final int ksad_reward_card_bg = 0x7f0700ed;

  public static final int ksad_reward_card_close = 0x7f0700ee;

  public static final int ksad_reward_card_tag_bg = 0x7f0700ef;

  public static final int ksad_reward_card_tag_white_bg = 0x7f0700f0;

  public static final int ksad_reward_deep_task_icon_bg = 0x7f0700f1;

  public static final int ksad_reward_deep_task_view_bg = 0x7f0700f2;

  public static final int ksad_reward_follow_add = 0x7f0700f3;

  public static final int ksad_reward_follow_arrow_down = 0x7f0700f4;

  public static final int ksad_reward_gift = 0x7f0700f5;

  public static final int ksad_reward_install_btn_bg = 0x7f0700f6;

  public static final int ksad_reward_jinniu_close = 0x7f0700f7;

  /**
   * The six ksad_reward_live_ names order as action_bottom_bg, app_download_bg, download_progress,
   * end_bottom_action_btn_bg, end_bottom_bg and end_bottom_des_btn_bg, at 0x7f0700f8 to
   * 0x7f0700fd. end_bottom_bg lands between the two _btn_bg names because 'a' < 'b' < 'd'.
   */
  public static final int ksad_reward_live_action_bottom_bg = 0x7f0700f8;

  public static final int ksad_reward_live_app_download_bg = 0x7f0700f9;

  public static final int ksad_reward_live_download_progress = 0x7f0700fa;

  public static final int ksad_reward_live_end_bottom_action_btn_bg = 0x7f0700fb;

  public static final int ksad_reward_live_end_bottom_bg = 0x7f0700fc;

  public static final int ksad_reward_live_end_bottom_des_btn_bg = 0x7f0700fd;

  /**
   * The open, order and origrin names take 0x7f0700fe, 0x7f0700ff and 0x7f070100. The low bits
   * carry from 0xff to 0x100 like any counter, with no gap at the byte boundary.
   */
  public static final int ksad_reward_open_land_page_time_bg = 0x7f0700fe;

  public static final int ksad_reward_order_card_coupon_divider = 0x7f0700ff;

  public static final int ksad_reward_origrin_live_actionbar_bg = 0x7f070100;

  public static final int ksad_reward_origrin_live_button_bg = 0x7f070101;

  public static final int ksad_reward_preview_bottom_bg = 0x7f070102;

  public static final int ksad_reward_preview_close = 0x7f070103;

  public static final int ksad_reward_preview_top_gift = 0x7f070104;

  public static final int ksad_reward_preview_topbar_progress = 0x7f070105;

  public static final int ksad_reward_red_right_arrow = 0x7f070106;

  public static final int ksad_reward_reflux_recommand = 0x7f070107;

  public static final int ksad_reward_reflux_title_close = 0x7f070108;

  public static final int ksad_reward_step_big_icon_forground = 0x7f070109;

  public static final int ksad_reward_step_icon_bg_unchecked = 0x7f07010a;

  public static final int ksad_reward_step_icon_checked = 0x7f07010b;

  public static final int ksad_reward_task_dialog_bg = 0x7f07010c;

  /**
   * ksad_sdk_logo (0x7f07010d), ksad_seconed_confirm_bg (0x7f07010e) and ksad_seekbar_btn_slider
   * (0x7f07010f) follow one another because "sd" < "sec" < "see".
   */
  public static final int ksad_sdk_logo = 0x7f07010d;

  public static final int ksad_seconed_confirm_bg = 0x7f07010e;

  public static final int ksad_seekbar_btn_slider = 0x7f07010f;

  public static final int ksad_seekbar_btn_slider_gray = 0x7f070110;

  public static final int ksad_shake_center_bg = 0x7f070111;

  public static final int ksad_shake_layout_bg = 0x7f070112;

  public static final int ksad_shake_tips_bg = 0x7f070113;

  public static final int ksad_shake_tips_icon_bg = 0x7f070114;

  public static final int ksad_skip_view_bg = 0x7f070115;

  public static final int ksad_slide_hand = 0x7f070116;

  public static final int ksad_slide_hand_bg = 0x7f070117;

  /**
   * The ksad_splash_ group runs to ksad_splash_vplus_close at 0x7f07012f, which is 0x12f - 0x118 +
   * 1 = 24 ids.
   */
  public static final int ksad_splash_actionbar_bg = 0x7f070118;

  public static final int ksad_splash_bg_slide = 0x7f070119;

  public static final int ksad_splash_default_bgimg = 0x7f07011a;

  public static final int ksad_splash_default_icon = 0x7f07011b;

  public static final int ksad_splash_endcard_btn_bg = 0x7f07011c;

  public static final int ksad_splash_endcard_close = 0x7f07011d;

  public static final int ksad_splash_endcard_close_bg = 0x7f07011e;

  public static final int ksad_splash_endcard_giftbox = 0x7f07011f;

  public static final int ksad_splash_endcard_title = 0x7f070120;

  public static final int ksad_splash_float_white_bg = 0x7f070121;

  /**
   * ksad_splash_hand (0x7f070122) comes first by the prefix rule. Its four corner variants follow
   * as lb, lt, rb, rt at 0x7f070123 to 0x7f070126.
   */
  public static final int ksad_splash_hand = 0x7f070122;

  public static final int ksad_splash_hand_lb = 0x7f070123;

  public static final int ksad_splash_hand_lt = 0x7f070124;

  public static final int ksad_splash_hand_rb = 0x7f070125;

  public static final int ksad_splash_hand_rt = 0x7f070126;

  public static final int ksad_splash_logo = 0x7f070127;

  public static final int ksad_splash_logo_bg = 0x7f070128;

  /**
   * Each pressed name sits one id above its plain name: mute 0x7f070129 and mute_pressed
   * 0x7f07012a, unmute 0x7f07012d and unmute_pressed 0x7f07012e. This holds only because no other
   * name sorts between each pair.
   */
  public static final int ksad_splash_mute = 0x7f070129;

  public static final int ksad_splash_mute_pressed = 0x7f07012a;

  public static final int ksad_splash_side_bg = 0x7f07012b;

  public static final int ksad_splash_sound_selector = 0x7f07012c;

  public static final int ksad_splash_unmute = 0x7f07012d;

  public static final int ksad_splash_unmute_pressed = 0x7f07012e;

  public static final int ksad_splash_vplus_close = 0x7f07012f;

  /**
   * ksad_split_mini_video_close_btn at 0x7f070130 follows the whole splash group because "spla"
   * sorts before "spli".
   */
  public static final int ksad_split_mini_video_close_btn = 0x7f070130;

  public static final int ksad_star_checked = 0x7f070131;

  public static final int ksad_star_half = 0x7f070132;

  public static final int ksad_star_unchecked = 0x7f070133;

  public static final int ksad_tips_card_bg = 0x7f070134;

  public static final int ksad_toast_corner_bg = 0x7f070135;

  public static final int ksad_toast_text = 0x7f070136;

  /**
   * The ksad_video_ group runs from here to ksad_video_sound_selector at 0x7f070151, which is 27
   * ids.
   */
  public static final int ksad_video_actionbar_app_progress = 0x7f070137;

  public static final int ksad_video_actionbar_cover_bg = 0x7f070138;

  public static final int ksad_video_actionbar_cover_normal = 0x7f070139;

  public static final int ksad_video_actionbar_cover_pressed = 0x7f07013a;

  public static final int ksad_video_actionbar_h5_bg = 0x7f07013b;

  /**
   * The two-digit suffixes 12, 16 and 20 happen to sort in numeric order, so the ids 0x7f07013c to
   * 0x7f07013e rise with the number.
   */
  public static final int ksad_video_app_12_bg = 0x7f07013c;

  public static final int ksad_video_app_16_bg = 0x7f07013d;

  public static final int ksad_video_app_20_bg = 0x7f07013e;

  public static final int ksad_video_btn_bg = 0x7f07013f;

  public static final int ksad_video_closedialog_bg = 0x7f070140;

  public static final int ksad_video_install_bg = 0x7f070141;

  /**
   * ksad_video_play_165 (0x7f070142) and ksad_video_play_176 (0x7f070143) both come before
   * ksad_video_player_back_btn (0x7f070144) because '_' sorts before 'e'.
   */
  public static final int ksad_video_play_165 = 0x7f070142;

  public static final int ksad_video_play_176 = 0x7f070143;

  public static final int ksad_video_player_back_btn = 0x7f070144;

  public static final int ksad_video_player_exit_fullscreen_btn = 0x7f070145;

  public static final int ksad_video_player_fullscreen_btn = 0x7f070146;

  public static final int ksad_video_player_pause_btn = 0x7f070147;

  public static final int ksad_video_player_pause_center = 0x7f070148;

  public static final int ksad_video_player_play_btn = 0x7f070149;

  public static final int ksad_video_progress = 0x7f07014a;

  public static final int ksad_video_progress_normal = 0x7f07014b;

  public static final int ksad_video_reward_deep_task_icon = 0x7f07014c;

  public static final int ksad_video_reward_icon = 0x7f07014d;

  public static final int ksad_video_skip_icon = 0x7f07014e;

  public static final int ksad_video_sound_close = 0x7f07014f;

  public static final int ksad_video_sound_open = 0x7f070150;

  public static final int ksad_video_sound_selector = 0x7f070151;

  /**
   * The last six ksad_ ids, 0x7f070152 to 0x7f070157, are the web_exit_intercept_,
   * web_reward_task_ and web_tip_bar_ names, ordered by the word after "web_".
   */
  public static final int ksad_web_exit_intercept_dialog_bg = 0x7f070152;

  public static final int ksad_web_exit_intercept_negative_btn_bg = 0x7f070153;

  public static final int ksad_web_exit_intercept_positive_btn_bg = 0x7f070154;

  public static final int ksad_web_reward_task_img = 0x7f070155;

  public static final int ksad_web_reward_task_text_bg = 0x7f070156;

  public static final int ksad_web_tip_bar_close_button = 0x7f070157;

  public static final int live_loading_anim = 0x7f070158;

  public static final int live_loading_background = 0x7f070159;

  /**
   * lock takes 0x7f07015a, but unlock is far below at 0x7f070236. The two are related only by
   * name, not by id.
   */
  public static final int lock = 0x7f07015a;

  /**
   * The eight m3_ ids, 0x7f07015b to 0x7f070162, precede the material_ names because the digit '3'
   * sorts before the letter 'a'.
   */
  public static final int m3_appbar_background = 0x7f07015b;

  public static final int m3_popupmenu_background_overlay = 0x7f07015c;

  public static final int m3_radiobutton_ripple = 0x7f07015d;

  public static final int m3_selection_control_ripple = 0x7f07015e;

  public static final int m3_tabs_background = 0x7f07015f;

  public static final int m3_tabs_line_indicator = 0x7f070160;

  public static final int m3_tabs_rounded_line_indicator = 0x7f070161;

  public static final int m3_tabs_transparent_background = 0x7f070162;

  public static final int material_cursor_drawable = 0x7f070163;

  public static final int material_ic_calendar_black_24dp = 0x7f070164;

  public static final int material_ic_clear_black_24dp = 0x7f070165;

  public static final int material_ic_edit_black_24dp = 0x7f070166;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f070167;

  /**
   * The keyboard arrow names order as left, next, previous, right at 0x7f070167 to 0x7f07016a.
   * This is alphabetic order, not a direction sequence.
   */
  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f070168;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f070169;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f07016a;

  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f07016b;

  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f07016c;

  /**
   * The ten mtrl_ ids fill 0x7f07016d to 0x7f070176, after all material_ names since 'a' sorts
   * before 't'.
   */
  public static final int mtrl_dialog_background = 0x7f07016d;

  public static final int mtrl_dropdown_arrow = 0x7f07016e;

  public static final int mtrl_ic_arrow_drop_down = 0x7f07016f;

  public static final int mtrl_ic_arrow_drop_up = 0x7f070170;

  public static final int mtrl_ic_cancel = 0x7f070171;

  public static final int mtrl_ic_error = 0x7f070172;

  public static final int mtrl_navigation_bar_item_background = 0x7f070173;

  public static final int mtrl_popupmenu_background = 0x7f070174;

  public static final int mtrl_popupmenu_background_overlay = 0x7f070175;

  public static final int mtrl_tabs_default_indicator = 0x7f070176;

  public static final int navigation_empty_icon = 0x7f070177;

  /**
   * The eleven notification_ ids, 0x7f070178 to 0x7f070182, come before
   * notify_panel_notification_icon_bg at 0x7f070183 because "notific" sorts before "notify".
   */
  public static final int notification_action_background = 0x7f070178;

  public static final int notification_bg = 0x7f070179;

  /**
   * bg, bg_low, bg_low_normal, bg_low_pressed, bg_normal and bg_normal_pressed take 0x7f070179 to
   * 0x7f07017e. Each shorter name precedes the names it begins.
   */
  public static final int notification_bg_low = 0x7f07017a;

  public static final int notification_bg_low_normal = 0x7f07017b;

  public static final int notification_bg_low_pressed = 0x7f07017c;

  public static final int notification_bg_normal = 0x7f07017d;

  public static final int notification_bg_normal_pressed = 0x7f07017e;

  public static final int notification_icon_background = 0x7f07017f;

  public static final int notification_template_icon_bg = 0x7f070180;

  public static final int notification_template_icon_low_bg = 0x7f070181;

  public static final int notification_tile_bg = 0x7f070182;

  public static final int notify_panel_notification_icon_bg = 0x7f070183;

  public static final int preview_dialog_header_bg = 0x7f070184;

  /**
   * The ps_ group runs from here to ps_view_press at 0x7f0701c3, which is 0x1c3 - 0x185 + 1 = 63
   * ids.
   */
  public static final int ps_album_bg = 0x7f070185;

  public static final int ps_anim_progress = 0x7f070186;

  public static final int ps_audio_placeholder = 0x7f070187;

  /**
   * The left buttons (0x7f070188 to 0x7f07018a) and right buttons (0x7f07018b to 0x7f07018d) come
   * before ps_btn_selector at 0x7f07018e because 'l' and 'r' both sort below 's'.
   */
  public static final int ps_btn_left_bottom_selector = 0x7f070188;

  public static final int ps_btn_left_normal = 0x7f070189;

  public static final int ps_btn_left_select = 0x7f07018a;

  public static final int ps_btn_right_bottom_selector = 0x7f07018b;

  public static final int ps_btn_right_normal = 0x7f07018c;

  public static final int ps_btn_right_select = 0x7f07018d;

  public static final int ps_btn_selector = 0x7f07018e;

  public static final int ps_cancel_default_bg = 0x7f07018f;

  public static final int ps_checkbox_selector = 0x7f070190;

  /**
   * normal, selected and selector take 0x7f070191 to 0x7f070193. "selected" precedes "selector"
   * because 'e' is lower than 'o' after the shared "select".
   */
  public static final int ps_default_num_oval_normal = 0x7f070191;

  public static final int ps_default_num_oval_selected = 0x7f070192;

  public static final int ps_default_num_selector = 0x7f070193;

  public static final int ps_dialog_loading_bg = 0x7f070194;

  public static final int ps_dialog_shadow = 0x7f070195;

  public static final int ps_gif_tag = 0x7f070196;

  /**
   * The ps_ic_ run covers 26 ids, 0x7f070197 to 0x7f0701b0.
   */
  public static final int ps_ic_audio = 0x7f070197;

  /**
   * audio_placeholder (0x7f070198) sorts before audio_play (0x7f070199) because after "pla" the
   * character 'c' is lower than 'y'.
   */
  public static final int ps_ic_audio_placeholder = 0x7f070198;

  public static final int ps_ic_audio_play = 0x7f070199;

  public static final int ps_ic_audio_play_cover = 0x7f07019a;

  public static final int ps_ic_audio_stop = 0x7f07019b;

  public static final int ps_ic_back = 0x7f07019c;

  public static final int ps_ic_black_back = 0x7f07019d;

  public static final int ps_ic_camera = 0x7f07019e;

  public static final int ps_ic_default_arrow = 0x7f07019f;

  public static final int ps_ic_delete = 0x7f0701a0;

  public static final int ps_ic_editor = 0x7f0701a1;

  public static final int ps_ic_fast_play = 0x7f0701a2;

  public static final int ps_ic_grey_arrow = 0x7f0701a3;

  public static final int ps_ic_no_data = 0x7f0701a4;

  public static final int ps_ic_normal = 0x7f0701a5;

  public static final int ps_ic_normal_back = 0x7f0701a6;

  public static final int ps_ic_placeholder = 0x7f0701a7;

  public static final int ps_ic_preview_selected = 0x7f0701a8;

  public static final int ps_ic_progress = 0x7f0701a9;

  public static final int ps_ic_seek_bar_thumb = 0x7f0701aa;

  public static final int ps_ic_selected = 0x7f0701ab;

  public static final int ps_ic_shadow_bg = 0x7f0701ac;

  public static final int ps_ic_slow_audio = 0x7f0701ad;

  public static final int ps_ic_trans_1px = 0x7f0701ae;

  public static final int ps_ic_video = 0x7f0701af;

  public static final int ps_ic_video_play = 0x7f0701b0;

  /**
   * ps_image_placeholder at 0x7f0701b1 follows every ps_ic_ name because "ic" sorts before "im".
   */
  public static final int ps_image_placeholder = 0x7f0701b1;

  public static final int ps_item_select_bg = 0x7f0701b2;

  public static final int ps_layer_progress = 0x7f0701b3;

  public static final int ps_num_oval = 0x7f0701b4;

  /**
   * ps_orange_oval (0x7f0701b5) precedes ps_original_checkbox (0x7f0701b6) because "oran" sorts
   * before "orig".
   */
  public static final int ps_orange_oval = 0x7f0701b5;

  public static final int ps_original_checkbox = 0x7f0701b6;

  public static final int ps_original_wechat_normal = 0x7f0701b7;

  public static final int ps_original_wechat_selected = 0x7f0701b8;

  public static final int ps_preview_checkbox_selector = 0x7f0701b9;

  public static final int ps_preview_gallery_bg = 0x7f0701ba;

  public static final int ps_preview_gallery_frame = 0x7f0701bb;

  public static final int ps_seek_bar_thumb_normal = 0x7f0701bc;

  public static final int ps_seek_bar_thumb_pressed = 0x7f0701bd;

  public static final int ps_select_complete_bg = 0x7f0701be;

  public static final int ps_select_complete_normal_bg = 0x7f0701bf;

  public static final int ps_shape_permission_notification_bg = 0x7f0701c0;

  public static final int ps_transparent_space = 0x7f0701c1;

  public static final int ps_view_normal = 0x7f0701c2;

  public static final int ps_view_press = 0x7f0701c3;

  /**
   * radio_selector at 0x7f0701c5 falls between radio_checked (0x7f0701c4) and radio_unchecked
   * (0x7f0701c6). The two states are therefore not neighbors.
   */
  public static final int radio_checked = 0x7f0701c4;

  public static final int radio_selector = 0x7f0701c5;

  public static final int radio_unchecked = 0x7f0701c6;

  public static final int seekbar_thumb = 0x7f0701c7;

  /**
   * The shape_ group runs from here to shape_text_font_bg at 0x7f0701f5, which is 46 ids.
   */
  public static final int shape_cancel_bt_bg = 0x7f0701c8;

  public static final int shape_choose_book_confirm_bg = 0x7f0701c9;

  public static final int shape_choose_book_item_title_bg = 0x7f0701ca;

  public static final int shape_color_bottom_picker_drag_bg = 0x7f0701cb;

  public static final int shape_confirm_bt_bg = 0x7f0701cc;

  public static final int shape_confirm_dialog_bg = 0x7f0701cd;

  public static final int shape_confirm_dialog_cancel_bt_bg = 0x7f0701ce;

  public static final int shape_confirm_dialog_confirm_bt_bg = 0x7f0701cf;

  public static final int shape_confirm_dialog_edit_text_bg = 0x7f0701d0;

  public static final int shape_cover_bottom_bg = 0x7f0701d1;

  public static final int shape_cover_tab_item_normal = 0x7f0701d2;

  public static final int shape_cover_tab_item_select = 0x7f0701d3;

  public static final int shape_cutout_save_bg = 0x7f0701d4;

  public static final int shape_degree_seekbar_bg = 0x7f0701d5;

  public static final int shape_dialog_header_bg = 0x7f0701d6;

  public static final int shape_download_dialog_bg = 0x7f0701d7;

  public static final int shape_edit_cover_item_bg = 0x7f0701d8;

  public static final int shape_edit_sub_menu_bg = 0x7f0701d9;

  public static final int shape_edit_text_bottom_bar_bg = 0x7f0701da;

  public static final int shape_form_card_bg = 0x7f0701db;

  /**
   * The form item backgrounds order as bg, bg_bottom, bg_middle, bg_top at 0x7f0701dc to
   * 0x7f0701df, by the prefix rule followed by b, m, t.
   */
  public static final int shape_form_item_bg = 0x7f0701dc;

  public static final int shape_form_item_bg_bottom = 0x7f0701dd;

  public static final int shape_form_item_bg_middle = 0x7f0701de;

  public static final int shape_form_item_bg_top = 0x7f0701df;

  public static final int shape_guide_auth_bg = 0x7f0701e0;

  public static final int shape_hand_edit_text_bg = 0x7f0701e1;

  public static final int shape_home_bar_bg = 0x7f0701e2;

  public static final int shape_home_bottom_card_bg = 0x7f0701e3;

  public static final int shape_home_middle_bg = 0x7f0701e4;

  /**
   * shape_home_middle_bg2 sits one above shape_home_middle_bg, 0x7f0701e5 after 0x7f0701e4,
   * because a name sorts directly before the longer names it begins.
   */
  public static final int shape_home_middle_bg2 = 0x7f0701e5;

  public static final int shape_home_title_bottom = 0x7f0701e6;

  public static final int shape_home_user_normal = 0x7f0701e7;

  public static final int shape_home_user_select = 0x7f0701e8;

  /**
   * The single-digit suffixes 1 to 3 sort in numeric order, so these ids rise from 0x7f0701e9 to
   * 0x7f0701eb with the level number.
   */
  public static final int shape_mine_account_level1 = 0x7f0701e9;

  public static final int shape_mine_account_level2 = 0x7f0701ea;

  public static final int shape_mine_account_level3 = 0x7f0701eb;

  public static final int shape_permission_notification_bg = 0x7f0701ec;

  public static final int shape_point_normal = 0x7f0701ed;

  public static final int shape_point_select = 0x7f0701ee;

  public static final int shape_public_form = 0x7f0701ef;

  public static final int shape_public_form_dash_line = 0x7f0701f0;

  public static final int shape_splash_bg = 0x7f0701f1;

  public static final int shape_splash_confirm_bg = 0x7f0701f2;

  public static final int shape_splash_no_bg = 0x7f0701f3;

  public static final int shape_sticker_group_dash_line = 0x7f0701f4;

  public static final int shape_text_font_bg = 0x7f0701f5;

  public static final int test_custom_background = 0x7f0701f6;

  public static final int test_level_drawable = 0x7f0701f7;

  public static final int tooltip_frame_dark = 0x7f0701f8;

  public static final int tooltip_frame_light = 0x7f0701f9;

  /**
   * The seven tt_appdownloader_ ids run from 0x7f0701fa to 0x7f070200. action_bg and action_new_bg
   * precede ad_detail_download_progress because "ac" sorts before "ad".
   */
  public static final int tt_appdownloader_action_bg = 0x7f0701fa;

  public static final int tt_appdownloader_action_new_bg = 0x7f0701fb;

  public static final int tt_appdownloader_ad_detail_download_progress = 0x7f0701fc;

  public static final int tt_appdownloader_detail_download_success_bg = 0x7f0701fd;

  public static final int tt_appdownloader_download_progress_bar_horizontal = 0x7f0701fe;

  /**
   * horizontal, horizontal_new and horizontal_night take 0x7f0701fe, 0x7f0701ff and 0x7f070200,
   * with "new" before "nig". The low bits carry over from 0x1ff to 0x200 here.
   */
  public static final int tt_appdownloader_download_progress_bar_horizontal_new = 0x7f0701ff;

  public static final int tt_appdownloader_download_progress_bar_horizontal_night = 0x7f070200;

  /**
   * The 24 tt_live_loading_ names, 0 to 23, fill 0x7f070201 to 0x7f070218. They appear in the
   * order 0, 1, 10 to 19, 2, 20 to 23, 3 to 9, because the suffixes are not padded. So frame n is
   * not 0x7f070201 + n: adding 2 to tt_live_loading_0 gives 0x7f070203, which is
   * tt_live_loading_10.
   */
  public static final int tt_live_loading_0 = 0x7f070201;

  public static final int tt_live_loading_1 = 0x7f070202;

  public static final int tt_live_loading_10 = 0x7f070203;

  public static final int tt_live_loading_11 = 0x7f070204;

  public static final int tt_live_loading_12 = 0x7f070205;

  public static final int tt_live_loading_13 = 0x7f070206;

  public static final int tt_live_loading_14 = 0x7f070207;

  public static final int tt_live_loading_15 = 0x7f070208;

  public static final int tt_live_loading_16 = 0x7f070209;

  public static final int tt_live_loading_17 = 0x7f07020a;

  public static final int tt_live_loading_18 = 0x7f07020b;

  public static final int tt_live_loading_19 = 0x7f07020c;

  /**
   * tt_live_loading_2 lands at 0x7f07020d, twelve places past tt_live_loading_0, after
   * tt_live_loading_1 and the ten names 10 to 19. Building frames in 0-to-23 order means naming
   * each field, not adding an offset to a base id.
   */
  public static final int tt_live_loading_2 = 0x7f07020d;

  public static final int tt_live_loading_20 = 0x7f07020e;

  public static final int tt_live_loading_21 = 0x7f07020f;

  public static final int tt_live_loading_22 = 0x7f070210;

  public static final int tt_live_loading_23 = 0x7f070211;

  /**
   * tt_live_loading_3 takes 0x7f070212, five places past tt_live_loading_2, because the four names
   * 20 to 23 sort between them.
   */
  public static final int tt_live_loading_3 = 0x7f070212;

  public static final int tt_live_loading_4 = 0x7f070213;

  public static final int tt_live_loading_5 = 0x7f070214;

  public static final int tt_live_loading_6 = 0x7f070215;

  public static final int tt_live_loading_7 = 0x7f070216;

  public static final int tt_live_loading_8 = 0x7f070217;

  /**
   * The highest suffix, 23, sits at 0x7f070211, but the highest id in the group goes to
   * tt_live_loading_9 because '9' is the highest leading digit.
   */
  public static final int tt_live_loading_9 = 0x7f070218;

  /**
   * The eleven ttdownloader_ ids, 0x7f070219 to 0x7f070223, come after all tt_ names because '_'
   * sorts before 'd'.
   */
  public static final int ttdownloader_bg_appinfo_btn = 0x7f070219;

  public static final int ttdownloader_bg_appinfo_dialog = 0x7f07021a;

  public static final int ttdownloader_bg_button_blue_corner = 0x7f07021b;

  public static final int ttdownloader_bg_kllk_btn1 = 0x7f07021c;

  public static final int ttdownloader_bg_kllk_btn2 = 0x7f07021d;

  public static final int ttdownloader_bg_transparent = 0x7f07021e;

  public static final int ttdownloader_bg_white_corner = 0x7f07021f;

  public static final int ttdownloader_dash_line = 0x7f070220;

  public static final int ttdownloader_icon_back_arrow = 0x7f070221;

  public static final int ttdownloader_icon_download = 0x7f070222;

  public static final int ttdownloader_icon_yes = 0x7f070223;

  /**
   * The eighteen ttt_ ids run from 0x7f070224 to 0x7f070235, after ttdownloader_ since "ttd" sorts
   * before "ttt".
   */
  public static final int ttt_ad_cover_btn_begin_bg = 0x7f070224;

  public static final int ttt_ad_load_bg_selector = 0x7f070225;

  public static final int ttt_ad_load_btn_bg_shape = 0x7f070226;

  public static final int ttt_ad_load_fail_bg_shape = 0x7f070227;

  public static final int ttt_ad_load_success_bg_shape = 0x7f070228;

  public static final int ttt_ad_unload_bg_shape = 0x7f070229;

  public static final int ttt_alert_selector = 0x7f07022a;

  public static final int ttt_arrow_selector = 0x7f07022b;

  public static final int ttt_btn_bg_blue = 0x7f07022c;

  public static final int ttt_btn_bg_creative = 0x7f07022d;

  public static final int ttt_btn_bg_red = 0x7f07022e;

  public static final int ttt_card_bg = 0x7f07022f;

  public static final int ttt_dialog_bg_shape = 0x7f070230;

  public static final int ttt_dislike_icon = 0x7f070231;

  public static final int ttt_feedback = 0x7f070232;

  public static final int ttt_mediation_card_bg = 0x7f070233;

  public static final int ttt_mute = 0x7f070234;

  public static final int ttt_rit_bidding_bg_shape = 0x7f070235;

  /**
   * 0x7f070236 is 0xdc = 220 ids above lock at 0x7f07015a.
   */
  public static final int unlock = 0x7f070236;

  public static final int utils_toast_bg = 0x7f070237;

  /**
   * The video_ group runs from here to the end of the table, which is 0x254 - 0x238 + 1 = 29 ids.
   */
  public static final int video_back = 0x7f070238;

  /**
   * video_back at 0x7f070238 directly precedes video_backward_icon at 0x7f070239 by the prefix
   * rule.
   */
  public static final int video_backward_icon = 0x7f070239;

  public static final int video_brightness_6_white_36dp = 0x7f07023a;

  public static final int video_click_error_selector = 0x7f07023b;

  public static final int video_click_pause_selector = 0x7f07023c;

  public static final int video_click_play_selector = 0x7f07023d;

  public static final int video_dialog_progress = 0x7f07023e;

  public static final int video_dialog_progress_bg = 0x7f07023f;

  public static final int video_enlarge = 0x7f070240;

  /**
   * Each pressed name is one id above its normal name: error 0x7f070241/0x7f070242, pause
   * 0x7f070247/0x7f070248 and play 0x7f070249/0x7f07024a, because 'n' sorts before 'p'.
   */
  public static final int video_error_normal = 0x7f070241;

  public static final int video_error_pressed = 0x7f070242;

  public static final int video_forward_icon = 0x7f070243;

  public static final int video_jump_btn_bg = 0x7f070244;

  public static final int video_loading = 0x7f070245;

  public static final int video_loading_bg = 0x7f070246;

  public static final int video_pause_normal = 0x7f070247;

  public static final int video_pause_pressed = 0x7f070248;

  public static final int video_play_normal = 0x7f070249;

  public static final int video_play_pressed = 0x7f07024a;

  public static final int video_progress = 0x7f07024b;

  public static final int video_seek_progress = 0x7f07024c;

  /**
   * video_seek_thumb at 0x7f07024d comes before its normal and pressed variants at 0x7f07024e and
   * 0x7f07024f.
   */
  public static final int video_seek_thumb = 0x7f07024d;

  public static final int video_seek_thumb_normal = 0x7f07024e;

  public static final int video_seek_thumb_pressed = 0x7f07024f;

  public static final int video_shrink = 0x7f070250;

  public static final int video_small_close = 0x7f070251;

  public static final int video_title_bg = 0x7f070252;

  public static final int video_volume_icon = 0x7f070253;

  /**
   * Highest id, at place 590. No field is 0 or negative, so an int holding 0 never equals any of
   * these ids. Any int outside 0x7f070006 to 0x7f070254 is not one of this table's values.
   */
  public static final int video_volume_progress_bg = 0x7f070254;

  /**
   * Private and empty, so the class cannot be instantiated from outside; every use goes through
   * the static fields.
   */
  private R$drawable() {}
}
