/*
 * Maps drawable resource names to int identifiers through public static fields, one field per
 * drawable. The values rise strictly in declaration order, so no two fields share an ID. They are
 * not contiguous, though, and the gaps vary from 1 to 176. The class has no methods and no
 * behaviour, so its only contract is the name-to-number pairing each field holds.
 */
package com.google.android.material;

/**
 * Being final with only static members, the class serves purely as a namespace for these IDs and
 * cannot be subclassed to add or override entries.
 */
public final class R$drawable {

  /**
   * The private constructor stops instantiation from outside, so fields are read through the class
   * name.
   */
  private R$drawable() {}

  /**
   * Each field is static and not final, so a read returns whatever value the field holds at that
   * moment, and any code with access can reassign it.
   */
  public static int abc_ab_share_pack_mtrl_alpha = 2131231433;
  public static int abc_action_bar_item_background_material = 2131231434;
  public static int abc_btn_borderless_material = 2131231435;
  public static int abc_btn_check_material = 2131231436;
  public static int abc_btn_check_material_anim = 2131231437;
  /**
   * The 000 and 015 entries are separate fields with consecutive IDs 2131231438 and 2131231439.
   * Nothing here links them, so code that needs one of them must pick it by field name.
   */
  public static int abc_btn_check_to_on_mtrl_000 = 2131231438;
  public static int abc_btn_check_to_on_mtrl_015 = 2131231439;
  public static int abc_btn_colored_material = 2131231440;
  public static int abc_btn_default_mtrl_shape = 2131231441;
  public static int abc_btn_radio_material = 2131231442;
  public static int abc_btn_radio_material_anim = 2131231443;
  public static int abc_btn_radio_to_on_mtrl_000 = 2131231444;
  public static int abc_btn_radio_to_on_mtrl_015 = 2131231445;
  public static int abc_btn_switch_to_on_mtrl_00001 = 2131231446;
  public static int abc_btn_switch_to_on_mtrl_00012 = 2131231447;
  public static int abc_cab_background_internal_bg = 2131231448;
  public static int abc_cab_background_top_material = 2131231449;
  public static int abc_cab_background_top_mtrl_alpha = 2131231450;
  public static int abc_control_background_material = 2131231451;
  public static int abc_dialog_material_background = 2131231452;
  public static int abc_edit_text_material = 2131231453;
  public static int abc_ic_ab_back_material = 2131231454;
  public static int abc_ic_arrow_drop_right_black_24dp = 2131231455;
  public static int abc_ic_clear_material = 2131231456;
  public static int abc_ic_commit_search_api_mtrl_alpha = 2131231457;
  public static int abc_ic_go_search_api_material = 2131231458;
  public static int abc_ic_menu_copy_mtrl_am_alpha = 2131231459;
  public static int abc_ic_menu_cut_mtrl_alpha = 2131231460;
  public static int abc_ic_menu_overflow_material = 2131231461;
  public static int abc_ic_menu_paste_mtrl_am_alpha = 2131231462;
  public static int abc_ic_menu_selectall_mtrl_alpha = 2131231463;
  public static int abc_ic_menu_share_mtrl_alpha = 2131231464;
  public static int abc_ic_search_api_material = 2131231465;
  public static int abc_ic_voice_search_api_material = 2131231466;
  public static int abc_item_background_holo_dark = 2131231467;
  public static int abc_item_background_holo_light = 2131231468;
  public static int abc_list_divider_material = 2131231469;
  public static int abc_list_divider_mtrl_alpha = 2131231470;
  public static int abc_list_focused_holo = 2131231471;
  public static int abc_list_longpressed_holo = 2131231472;
  public static int abc_list_pressed_holo_dark = 2131231473;
  public static int abc_list_pressed_holo_light = 2131231474;
  public static int abc_list_selector_background_transition_holo_dark = 2131231475;
  public static int abc_list_selector_background_transition_holo_light = 2131231476;
  public static int abc_list_selector_disabled_holo_dark = 2131231477;
  public static int abc_list_selector_disabled_holo_light = 2131231478;
  public static int abc_list_selector_holo_dark = 2131231479;
  public static int abc_list_selector_holo_light = 2131231480;
  public static int abc_menu_hardkey_panel_mtrl_mult = 2131231481;
  public static int abc_popup_background_mtrl_mult = 2131231482;
  public static int abc_ratingbar_indicator_material = 2131231483;
  public static int abc_ratingbar_material = 2131231484;
  public static int abc_ratingbar_small_material = 2131231485;
  public static int abc_scrubber_control_off_mtrl_alpha = 2131231486;
  public static int abc_scrubber_control_to_pressed_mtrl_000 = 2131231487;
  public static int abc_scrubber_control_to_pressed_mtrl_005 = 2131231488;
  public static int abc_scrubber_primary_mtrl_alpha = 2131231489;
  public static int abc_scrubber_track_mtrl_alpha = 2131231490;
  public static int abc_seekbar_thumb_material = 2131231491;
  public static int abc_seekbar_tick_mark_material = 2131231492;
  public static int abc_seekbar_track_material = 2131231493;
  public static int abc_spinner_mtrl_am_alpha = 2131231494;
  public static int abc_spinner_textfield_background_material = 2131231495;
  /**
   * The numbering skips here. The entry above holds 2131231495 and this one holds 2131231498, a
   * gap of 3, so stepping from an ID by +1 does not reach the next field.
   */
  public static int abc_switch_thumb_material = 2131231498;
  public static int abc_switch_track_mtrl_alpha = 2131231499;
  public static int abc_tab_indicator_material = 2131231500;
  public static int abc_tab_indicator_mtrl_alpha = 2131231501;
  public static int abc_text_cursor_material = 2131231502;
  /**
   * Another gap: 2131231502 above to 2131231506 here, a difference of 4.
   */
  public static int abc_textfield_activated_mtrl_alpha = 2131231506;
  public static int abc_textfield_default_mtrl_alpha = 2131231507;
  public static int abc_textfield_search_activated_mtrl_alpha = 2131231508;
  public static int abc_textfield_search_default_mtrl_alpha = 2131231509;
  public static int abc_textfield_search_material = 2131231510;
  public static int abc_vector_test = 2131231511;
  public static int avd_hide_password = 2131231512;
  public static int avd_show_password = 2131231513;
  /**
   * The previous field holds 2131231513 and this one holds 2131231515, so 2131231514 belongs to no
   * field in this class.
   */
  public static int btn_checkbox_checked_mtrl = 2131231515;
  public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231516;
  public static int btn_checkbox_unchecked_mtrl = 2131231517;
  public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231518;
  public static int btn_radio_off_mtrl = 2131231519;
  public static int btn_radio_off_to_on_mtrl_animation = 2131231520;
  public static int btn_radio_on_mtrl = 2131231521;
  public static int btn_radio_on_to_off_mtrl_animation = 2131231522;
  public static int design_fab_background = 2131231523;
  public static int design_ic_visibility = 2131231524;
  public static int design_ic_visibility_off = 2131231525;
  public static int design_password_eye = 2131231526;
  public static int design_snackbar_background = 2131231527;
  /**
   * The jump from 2131231527 to 2131231531 means consecutive names in this list do not always have
   * consecutive IDs.
   */
  public static int ic_clock_black_24dp = 2131231531;
  public static int ic_keyboard_black_24dp = 2131231536;
  /**
   * After 2131231536 the next value is 2131231538, so 2131231537 has no field here.
   */
  public static int ic_m3_chip_check = 2131231538;
  public static int ic_m3_chip_checked_circle = 2131231539;
  public static int ic_m3_chip_close = 2131231540;
  public static int ic_mtrl_checked_circle = 2131231541;
  public static int ic_mtrl_chip_checked_black = 2131231542;
  public static int ic_mtrl_chip_checked_circle = 2131231543;
  public static int ic_mtrl_chip_close_circle = 2131231544;
  /**
   * This is a large gap: 2131231544 above to 2131231578 here, a difference of 34.
   */
  public static int m3_appbar_background = 2131231578;
  public static int m3_popupmenu_background_overlay = 2131231579;
  public static int m3_radiobutton_ripple = 2131231580;
  public static int m3_selection_control_ripple = 2131231581;
  public static int m3_tabs_background = 2131231582;
  public static int m3_tabs_line_indicator = 2131231583;
  public static int m3_tabs_rounded_line_indicator = 2131231584;
  public static int m3_tabs_transparent_background = 2131231585;
  public static int material_cursor_drawable = 2131231586;
  public static int material_ic_calendar_black_24dp = 2131231587;
  public static int material_ic_clear_black_24dp = 2131231588;
  public static int material_ic_edit_black_24dp = 2131231589;
  public static int material_ic_keyboard_arrow_left_black_24dp = 2131231590;
  public static int material_ic_keyboard_arrow_next_black_24dp = 2131231591;
  public static int material_ic_keyboard_arrow_previous_black_24dp = 2131231592;
  public static int material_ic_keyboard_arrow_right_black_24dp = 2131231593;
  public static int material_ic_menu_arrow_down_black_24dp = 2131231594;
  public static int material_ic_menu_arrow_up_black_24dp = 2131231595;
  /**
   * The value skips from 2131231595 to 2131231597, leaving 2131231596 without a field in this
   * class.
   */
  public static int mtrl_dialog_background = 2131231597;
  public static int mtrl_dropdown_arrow = 2131231598;
  public static int mtrl_ic_arrow_drop_down = 2131231599;
  public static int mtrl_ic_arrow_drop_up = 2131231600;
  public static int mtrl_ic_cancel = 2131231601;
  public static int mtrl_ic_error = 2131231602;
  public static int mtrl_navigation_bar_item_background = 2131231603;
  public static int mtrl_popupmenu_background = 2131231604;
  public static int mtrl_popupmenu_background_overlay = 2131231605;
  public static int mtrl_tabs_default_indicator = 2131231606;
  public static int navigation_empty_icon = 2131231607;
  /**
   * The preceding field holds 2131231607 and this one holds 2131231609, so the entries are not
   * packed densely.
   */
  public static int notification_action_background = 2131231609;
  public static int notification_bg = 2131231610;
  public static int notification_bg_low = 2131231611;
  public static int notification_bg_low_normal = 2131231612;
  public static int notification_bg_low_pressed = 2131231613;
  public static int notification_bg_normal = 2131231614;
  public static int notification_bg_normal_pressed = 2131231615;
  public static int notification_icon_background = 2131231616;
  public static int notification_template_icon_bg = 2131231617;
  public static int notification_template_icon_low_bg = 2131231618;
  public static int notification_tile_bg = 2131231619;
  public static int notify_panel_notification_icon_bg = 2131231620;
  /**
   * This is the widest gap in the class, 2131231620 above to 2131231796 here, a difference of 176.
   * Any range check built from the lowest and highest IDs would therefore cover many numbers with
   * no field.
   */
  public static int test_custom_background = 2131231796;
  /**
   * The last two fields hold 2131231798 and 2131231799. 2131231799 is the highest value in the
   * class and 2131231433, on the first field, is the lowest.
   */
  public static int tooltip_frame_dark = 2131231798;
  public static int tooltip_frame_light = 2131231799;
}
