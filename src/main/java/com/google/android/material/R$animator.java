/*
 * Holds named int identifiers for animator resources as public static fields, so code can refer to
 * each animator by field name instead of by raw number. Nothing is computed here, and the class
 * has no state beyond these values.
 */
package com.google.android.material;

public final class R$animator {

  /**
   * With the only constructor private, no instance can be made outside this class, so every use
   * goes through the static fields.
   */
  private R$animator() {}

  /**
   * The fields are static but not final, so they are not compile-time constants: each read loads
   * the value the field holds at that moment rather than an inlined number, and any code can
   * reassign it.
   */
  public static int design_appbar_state_list_animator = 2130837527;
  public static int design_fab_hide_motion_spec = 2130837528;
  public static int design_fab_show_motion_spec = 2130837529;
  /**
   * Values rise with declaration order but skip numbers: 2130837529 above jumps to 2130837536
   * here, a gap of 7. One ID therefore cannot be derived from its neighbour by adding one.
   */
  public static int linear_indeterminate_line1_head_interpolator = 2130837536;
  public static int linear_indeterminate_line1_tail_interpolator = 2130837537;
  public static int linear_indeterminate_line2_head_interpolator = 2130837538;
  public static int linear_indeterminate_line2_tail_interpolator = 2130837539;
  public static int m3_btn_elevated_btn_state_list_anim = 2130837540;
  public static int m3_btn_state_list_anim = 2130837541;
  public static int m3_card_elevated_state_list_anim = 2130837542;
  public static int m3_card_state_list_anim = 2130837543;
  public static int m3_chip_state_list_anim = 2130837544;
  public static int m3_elevated_chip_state_list_anim = 2130837545;
  public static int mtrl_btn_state_list_anim = 2130837546;
  public static int mtrl_btn_unelevated_state_list_anim = 2130837547;
  public static int mtrl_card_state_list_anim = 2130837548;
  public static int mtrl_chip_state_list_anim = 2130837549;
  public static int mtrl_extended_fab_change_size_collapse_motion_spec = 2130837550;
  public static int mtrl_extended_fab_change_size_expand_motion_spec = 2130837551;
  public static int mtrl_extended_fab_hide_motion_spec = 2130837552;
  public static int mtrl_extended_fab_show_motion_spec = 2130837553;
  public static int mtrl_extended_fab_state_list_animator = 2130837554;
  public static int mtrl_fab_hide_motion_spec = 2130837555;
  public static int mtrl_fab_show_motion_spec = 2130837556;
  public static int mtrl_fab_transformation_sheet_collapse_spec = 2130837557;
  public static int mtrl_fab_transformation_sheet_expand_spec = 2130837558;
}
