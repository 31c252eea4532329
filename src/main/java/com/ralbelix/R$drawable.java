/*
 * Maps each drawable name used by the program to a fixed int resource ID, so other code can refer
 * to a drawable by field name instead of by a bare number. Every field is public static final int
 * with a constant initializer, so javac copies each value into every class that reads it; a value
 * edited here only reaches callers once they are recompiled as well. Every value shares the upper
 * half 0x7f08. The lower half counts up by one per field in ASCII order of the field names, from
 * 0x0006 to 0x00e2, with no gap or repeat.
 */
package com.ralbelix;

/**
 * The class holds only constants and no methods, so nothing here runs beyond class initialization.
 * The IDs are plain ints, so the type system will not stop a drawable ID from being passed where
 * an ID from R$integer or R$interpolator is expected. Those two classes use the prefixes 0x7f0a
 * and 0x7f0b, so none of their values equals a value declared here.
 */
public final class R$drawable {
  /**
   * This is the first and lowest ID in the class. Subtracting 0x7f080006 from any field's value
   * gives the number of fields declared before it. So this field is 0, and
   * abc_action_bar_item_background_material, at 0x7f080007, is 1.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080006;
  
  public static final int abc_action_bar_item_background_material = 0x7f080007;
  
  public static final int abc_btn_borderless_material = 0x7f080008;
  
  public static final int abc_btn_check_material = 0x7f080009;
  
  /**
   * The digits at the end of this name and the next are part of the name only. The values still
   * follow name order, so ..._000 gets 0x7f08000a and ..._015 gets 0x7f08000b, one apart, whatever
   * numbers the names carry.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000a;
  
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000b;
  
  public static final int abc_btn_colored_material = 0x7f08000c;
  
  public static final int abc_btn_default_mtrl_shape = 0x7f08000d;
  
  public static final int abc_btn_radio_material = 0x7f08000e;
  
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08000f;
  
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080010;
  
  /**
   * The same rule holds for the suffixes 00001 and 00012. They do not affect the values, which are
   * just the next two in sequence, 0x7f080011 and 0x7f080012.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080011;
  
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080012;
  
  public static final int abc_cab_background_internal_bg = 0x7f080013;
  
  public static final int abc_cab_background_top_material = 0x7f080014;
  
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080015;
  
  public static final int abc_control_background_material = 0x7f080016;
  
  public static final int abc_dialog_material_background = 0x7f080017;
  
  public static final int abc_edit_text_material = 0x7f080018;
  
  public static final int abc_ic_ab_back_material = 0x7f080019;
  
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001a;
  
  public static final int abc_ic_clear_material = 0x7f08001b;
  
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001c;
  
  public static final int abc_ic_go_search_api_material = 0x7f08001d;
  
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08001e;
  
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08001f;
  
  public static final int abc_ic_menu_overflow_material = 0x7f080020;
  
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080021;
  
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080022;
  
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080023;
  
  public static final int abc_ic_search_api_material = 0x7f080024;
  
  public static final int abc_ic_star_black_16dp = 0x7f080025;
  
  public static final int abc_ic_star_black_36dp = 0x7f080026;
  
  public static final int abc_ic_star_black_48dp = 0x7f080027;
  
  public static final int abc_ic_star_half_black_16dp = 0x7f080028;
  
  public static final int abc_ic_star_half_black_36dp = 0x7f080029;
  
  public static final int abc_ic_star_half_black_48dp = 0x7f08002a;
  
  public static final int abc_ic_voice_search_api_material = 0x7f08002b;
  
  public static final int abc_item_background_holo_dark = 0x7f08002c;
  
  public static final int abc_item_background_holo_light = 0x7f08002d;
  
  public static final int abc_list_divider_material = 0x7f08002e;
  
  public static final int abc_list_divider_mtrl_alpha = 0x7f08002f;
  
  public static final int abc_list_focused_holo = 0x7f080030;
  
  public static final int abc_list_longpressed_holo = 0x7f080031;
  
  public static final int abc_list_pressed_holo_dark = 0x7f080032;
  
  public static final int abc_list_pressed_holo_light = 0x7f080033;
  
  /**
   * Names that differ only in a trailing _dark or _light still get separate IDs. The two IDs are
   * adjacent because the names sort next to each other: _dark is 0x7f080034 and _light is
   * 0x7f080035.
   */
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080034;
  
  public static final int abc_list_selector_background_transition_holo_light = 0x7f080035;
  
  public static final int abc_list_selector_disabled_holo_dark = 0x7f080036;
  
  public static final int abc_list_selector_disabled_holo_light = 0x7f080037;
  
  public static final int abc_list_selector_holo_dark = 0x7f080038;
  
  public static final int abc_list_selector_holo_light = 0x7f080039;
  
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003a;
  
  public static final int abc_popup_background_mtrl_mult = 0x7f08003b;
  
  public static final int abc_ratingbar_indicator_material = 0x7f08003c;
  
  public static final int abc_ratingbar_material = 0x7f08003d;
  
  public static final int abc_ratingbar_small_material = 0x7f08003e;
  
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003f;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080040;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080041;
  
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080042;
  
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080043;
  
  public static final int abc_seekbar_thumb_material = 0x7f080044;
  
  public static final int abc_seekbar_tick_mark_material = 0x7f080045;
  
  public static final int abc_seekbar_track_material = 0x7f080046;
  
  public static final int abc_spinner_mtrl_am_alpha = 0x7f080047;
  
  public static final int abc_spinner_textfield_background_material = 0x7f080048;
  
  public static final int abc_switch_thumb_material = 0x7f080049;
  
  public static final int abc_switch_track_mtrl_alpha = 0x7f08004a;
  
  public static final int abc_tab_indicator_material = 0x7f08004b;
  
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004c;
  
  public static final int abc_text_cursor_material = 0x7f08004d;
  
  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f08004e;
  
  public static final int abc_text_select_handle_left_mtrl_light = 0x7f08004f;
  
  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080050;
  
  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080051;
  
  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080052;
  
  public static final int abc_text_select_handle_right_mtrl_light = 0x7f080053;
  
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080054;
  
  public static final int abc_textfield_default_mtrl_alpha = 0x7f080055;
  
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080056;
  
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080057;
  
  public static final int abc_textfield_search_material = 0x7f080058;
  
  /**
   * Ordering is by raw character codes, so every abc_ name comes before every avd_ name because
   * 'b' sorts before 'v'. This last abc_ entry, at 0x7f080059, is followed directly by
   * avd_hide_password at 0x7f08005a.
   */
  public static final int abc_vector_test = 0x7f080059;
  
  public static final int avd_hide_password = 0x7f08005a;
  
  public static final int avd_show_password = 0x7f08005b;
  
  public static final int design_bottom_navigation_item_background = 0x7f08005c;
  
  public static final int design_fab_background = 0x7f08005d;
  
  public static final int design_ic_visibility = 0x7f08005e;
  
  public static final int design_ic_visibility_off = 0x7f08005f;
  
  public static final int design_password_eye = 0x7f080060;
  
  public static final int design_snackbar_background = 0x7f080061;
  
  /**
   * As a worked check of the numbering, 0x62 minus the starting 0x06 is 0x5c, or 92, so fab_add
   * has 92 fields declared ahead of it.
   */
  public static final int fab_add = 0x7f080062;
  
  public static final int ic_mtrl_chip_checked_black = 0x7f080063;
  
  public static final int ic_mtrl_chip_checked_circle = 0x7f080064;
  
  public static final int ic_mtrl_chip_close_circle = 0x7f080065;
  
  /**
   * The ID is bound to this exact spelling, and code that uses the drawable must use the same
   * field name. Renaming the field breaks every reference to it at compile time, while changing
   * only its value does not.
   */
  public static final int iocn_popupbg = 0x7f080066;
  
  public static final int layer_layout_shadow = 0x7f080067;
  
  public static final int layer_mprogress_horizontal = 0x7f080068;
  
  public static final int mtrl_snackbar_background = 0x7f080069;
  
  public static final int mtrl_tabs_default_indicator = 0x7f08006a;
  
  public static final int navigation_empty_icon = 0x7f08006b;
  
  public static final int notification_action_background = 0x7f08006c;
  
  public static final int notification_bg = 0x7f08006d;
  
  public static final int notification_bg_low = 0x7f08006e;
  
  public static final int notification_bg_low_normal = 0x7f08006f;
  
  public static final int notification_bg_low_pressed = 0x7f080070;
  
  public static final int notification_bg_normal = 0x7f080071;
  
  public static final int notification_bg_normal_pressed = 0x7f080072;
  
  public static final int notification_icon_background = 0x7f080073;
  
  public static final int notification_template_icon_bg = 0x7f080074;
  
  public static final int notification_template_icon_low_bg = 0x7f080075;
  
  public static final int notification_tile_bg = 0x7f080076;
  
  public static final int notify_panel_notification_icon_bg = 0x7f080077;
  
  public static final int scrollbar_vertical_thumb = 0x7f080078;
  
  public static final int scrollbar_vertical_track = 0x7f080079;
  
  public static final int segment_bg = 0x7f08007a;
  
  public static final int segment_center = 0x7f08007b;
  
  public static final int segment_left = 0x7f08007c;
  
  public static final int segment_right = 0x7f08007d;
  
  public static final int segment_tv = 0x7f08007e;
  
  /**
   * The sel_ group starts here at 0x7f08007f and runs through 0x7f0800be, holding 64 IDs.
   */
  public static final int sel_btn_back = 0x7f08007f;
  
  public static final int sel_btn_back_blue = 0x7f080080;
  
  public static final int sel_btn_back_white = 0x7f080081;
  
  public static final int sel_btn_base_blue = 0x7f080082;
  
  public static final int sel_btn_base_gray = 0x7f080083;
  
  public static final int sel_btn_base_red = 0x7f080084;
  
  public static final int sel_btn_base_white = 0x7f080085;
  
  public static final int sel_btn_base_yellow = 0x7f080086;
  
  public static final int sel_btn_circle_back = 0x7f080087;
  
  public static final int sel_btn_circle_light = 0x7f080088;
  
  public static final int sel_btn_circle_light_enable = 0x7f080089;
  
  public static final int sel_btn_close_larg = 0x7f08008a;
  
  public static final int sel_btn_color_main = 0x7f08008b;
  
  public static final int sel_btn_common = 0x7f08008c;
  
  public static final int sel_btn_home_czy = 0x7f08008d;
  
  public static final int sel_btn_lmore = 0x7f08008e;
  
  public static final int sel_btn_login = 0x7f08008f;
  
  public static final int sel_btn_login_menu = 0x7f080090;
  
  public static final int sel_btn_login_pos = 0x7f080091;
  
  public static final int sel_btn_lsxin = 0x7f080092;
  
  public static final int sel_btn_more = 0x7f080093;
  
  public static final int sel_btn_pos_delect = 0x7f080094;
  
  public static final int sel_btn_pos_jz = 0x7f080095;
  
  public static final int sel_btn_pos_qx = 0x7f080096;
  
  public static final int sel_btn_qmore = 0x7f080097;
  
  public static final int sel_btn_roundbg_blue = 0x7f080098;
  
  public static final int sel_btn_roundbg_orange = 0x7f080099;
  
  public static final int sel_btn_shaixuan = 0x7f08009a;
  
  public static final int sel_btn_shaixuanw = 0x7f08009b;
  
  public static final int sel_btn_tjcx = 0x7f08009c;
  
  public static final int sel_btn_trans_n = 0x7f08009d;
  
  public static final int sel_btn_wmore = 0x7f08009e;
  
  public static final int sel_btn_yx_gd = 0x7f08009f;
  
  public static final int sel_btn_yx_sj = 0x7f0800a0;
  
  public static final int sel_btn_yx_ss = 0x7f0800a1;
  
  public static final int sel_check_bg = 0x7f0800a2;
  
  public static final int sel_edit_base = 0x7f0800a3;
  
  /**
   * This field and sel_edit_base above it share a prefix, but the longer name sorts after the
   * shorter one, so it takes the next value, 0x7f0800a4.
   */
  public static final int sel_edit_base_shall = 0x7f0800a4;
  
  public static final int sel_edit_home = 0x7f0800a5;
  
  public static final int sel_edit_serfuction = 0x7f0800a6;
  
  public static final int sel_item_bg = 0x7f0800a7;
  
  public static final int sel_layout_skhy = 0x7f0800a8;
  
  public static final int sel_layout_trans = 0x7f0800a9;
  
  public static final int sel_nav_color = 0x7f0800aa;
  
  public static final int sel_set_dialog_btn = 0x7f0800ab;
  
  public static final int sel_set_dialog_btn_light = 0x7f0800ac;
  
  public static final int sel_set_dialog_btn_light_pos = 0x7f0800ad;
  
  public static final int sel_set_dialog_grid_ontouch = 0x7f0800ae;
  
  public static final int sel_set_dialog_list_ontouch = 0x7f0800af;
  
  public static final int sel_smail_sm = 0x7f0800b0;
  
  public static final int sel_title_btn = 0x7f0800b1;
  
  public static final int sel_tv_base = 0x7f0800b2;
  
  public static final int sel_tv_blue = 0x7f0800b3;
  
  public static final int sel_tv_djxx = 0x7f0800b4;
  
  public static final int sel_tv_fkfs = 0x7f0800b5;
  
  public static final int sel_tv_gray = 0x7f0800b6;
  
  public static final int sel_tv_jhm = 0x7f0800b7;
  
  public static final int sel_tv_main = 0x7f0800b8;
  
  public static final int sel_tv_main_red = 0x7f0800b9;
  
  public static final int sel_tv_main_yellow = 0x7f0800ba;
  
  public static final int sel_tv_orange = 0x7f0800bb;
  
  public static final int sel_tv_red = 0x7f0800bc;
  
  public static final int sel_tv_shaixuan = 0x7f0800bd;
  
  public static final int sel_tv_shaixuan_white = 0x7f0800be;
  
  /**
   * The character '_' (0x5F) sorts before 'e' (0x65), so every sel_ name comes before this one
   * even though it shares the first three letters. It therefore gets the value right after the
   * last sel_ entry, 0x7f0800bf.
   */
  public static final int selector_pickerview_btn = 0x7f0800bf;
  
  /**
   * The shape_ entries follow selector_ because 'h' sorts after 'e'. They fill 0x7f0800c0 through
   * 0x7f0800db.
   */
  public static final int shape_btn_sdt = 0x7f0800c0;
  
  public static final int shape_btn_sdt_press = 0x7f0800c1;
  
  public static final int shape_btn_trans_n = 0x7f0800c2;
  
  public static final int shape_btn_trans_p = 0x7f0800c3;
  
  public static final int shape_circular_bg = 0x7f0800c4;
  
  public static final int shape_content_bg = 0x7f0800c5;
  
  public static final int shape_cursor = 0x7f0800c6;
  
  public static final int shape_dialog_layout_myalert = 0x7f0800c7;
  
  public static final int shape_dialog_layout_probg = 0x7f0800c8;
  
  public static final int shape_horizontal_shadow = 0x7f0800c9;
  
  public static final int shape_indexbar_bg = 0x7f0800ca;
  
  public static final int shape_indexbar_textview = 0x7f0800cb;
  
  public static final int shape_item_sbg = 0x7f0800cc;
  
  public static final int shape_layout_div = 0x7f0800cd;
  
  public static final int shape_layout_div_kjgn = 0x7f0800ce;
  
  public static final int shape_layout_edit = 0x7f0800cf;
  
  public static final int shape_layout_shade_ver = 0x7f0800d0;
  
  public static final int shape_layout_top_shadow = 0x7f0800d1;
  
  public static final int shape_layout_trans_e = 0x7f0800d2;
  
  public static final int shape_layout_trans_n = 0x7f0800d3;
  
  public static final int shape_layout_trans_p = 0x7f0800d4;
  
  public static final int shape_layout_yj_div = 0x7f0800d5;
  
  public static final int shape_line_vertical = 0x7f0800d6;
  
  public static final int shape_pos_delect = 0x7f0800d7;
  
  public static final int shape_pos_delect_p = 0x7f0800d8;
  
  public static final int shape_title_edit_bg = 0x7f0800d9;
  
  public static final int shape_toast_layout_bg = 0x7f0800da;
  
  public static final int shape_white_yj_btn = 0x7f0800db;
  
  /**
   * This _dark and _light pair sorts side by side, giving 0x7f0800dc and 0x7f0800dd. Passing the
   * wrong one of two adjacent IDs still compiles and only shows up as the other drawable at run
   * time.
   */
  public static final int tooltip_frame_dark = 0x7f0800dc;
  
  public static final int tooltip_frame_light = 0x7f0800dd;
  
  public static final int top_btn_press_style = 0x7f0800de;
  
  public static final int top_btn_press_style_sc = 0x7f0800df;
  
  /**
   * The x_ entries sort last, since 'x' is the highest first letter used here. The three of them
   * take 0x7f0800e0 to 0x7f0800e2.
   */
  public static final int x_et_svg_ic_clear_24dp = 0x7f0800e0;
  
  public static final int x_et_svg_ic_hide_password_24dp = 0x7f0800e1;
  
  /**
   * This is the highest ID in the class. 0x7f0800e2 minus 0x7f080006 is 220, so the class declares
   * 221 drawable IDs in all. A new field given the next value, 0x7f0800e3, keeps the values
   * unique, but it breaks the name-order rule unless its name sorts after this one.
   */
  public static final int x_et_svg_ic_show_password_24dp = 0x7f0800e2;
}
