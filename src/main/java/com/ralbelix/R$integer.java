/*
 * Gives each named integer resource a fixed int ID, with the same compile-time inlining as the
 * drawable IDs, so readers get the value fixed at the time they are compiled. Values start at
 * 0x7f0a0000 and rise by one per field in name order up to 0x7f0a0014, 21 IDs in all.
 */
package com.ralbelix;

public final class R$integer {

  /**
   * This field is an ID, not the integer itself. Reading it yields 0x7f0a0000, and the number it
   * names has to be looked up through the resource system.
   */
  public static final int abc_config_activityDefaultDur = 0x7f0a0000;

  public static final int abc_config_activityShortDur = 0x7f0a0001;

  public static final int animation_default_duration = 0x7f0a0002;

  public static final int app_bar_elevation_anim_duration = 0x7f0a0003;

  public static final int bottom_sheet_slide_duration = 0x7f0a0004;

  public static final int cancel_button_image_alpha = 0x7f0a0005;

  public static final int config_tooltipAnimTime = 0x7f0a0006;

  public static final int design_snackbar_text_max_lines = 0x7f0a0007;

  public static final int design_tab_indicator_anim_duration_ms = 0x7f0a0008;

  public static final int flash_anim_city_startoff = 0x7f0a0009;

  public static final int flash_anim_default_duration = 0x7f0a000a;

  public static final int flash_anim_logo_startoff = 0x7f0a000b;

  public static final int flash_anim_name_startoff = 0x7f0a000c;

  public static final int flash_anim_slogan_startoff = 0x7f0a000d;

  public static final int hide_password_duration = 0x7f0a000e;

  public static final int mtrl_btn_anim_delay_ms = 0x7f0a000f;

  public static final int mtrl_btn_anim_duration_ms = 0x7f0a0010;

  public static final int mtrl_chip_anim_duration = 0x7f0a0011;

  public static final int mtrl_tab_indicator_anim_duration_ms = 0x7f0a0012;

  public static final int show_password_duration = 0x7f0a0013;

  public static final int status_bar_notification_info_maxnum = 0x7f0a0014;
}
