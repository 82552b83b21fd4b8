/*
 * Maps each drawable resource name to the integer identifier that the Android resource system uses
 * to find that drawable. Every field is a public static final int, so Java treats it as a
 * compile-time constant and copies the number into any class that reads it. Those classes keep the
 * old number after a value changes here, until they are recompiled. The values run without gaps
 * from 2130837504 (0x7F020000) to 2130837732 (0x7F0200E4), one per field in the order listed. The
 * class holds no state of its own.
 */
package com.lorlatia.xswriter;

/**
 * All 229 fields share the upper 16 bits 0x7F02, which hold the package byte and the type byte in
 * the Android resource ID layout. Only the low 16-bit entry index differs, so the entry at
 * position n, counting from 0, has the value 2130837504 + n.
 */
public final class R$drawable {
    /**
     * Position 0, so the value is 2130837504 + 0. The ab_ names below step up by one each, so
     * ab_transparent_orange at position 5 is 2130837509.
     */
    public static final int ab_background_textured_orange = 2130837504;
    public static final int ab_bottom_solid_orange = 2130837505;
    public static final int ab_solid_orange = 2130837506;
    public static final int ab_stacked_solid_orange = 2130837507;
    public static final int ab_texture_tile_orange = 2130837508;
    public static final int ab_transparent_orange = 2130837509;
    /**
     * The abs__ block starts at position 6, so this value is 2130837504 + 6 = 2130837510, and it
     * runs to abs__toast_frame at position 117. A value edited by hand would no longer match the
     * resource table, so a lookup would reach a different entry or none at all.
     */
    public static final int abs__ab_bottom_solid_dark_holo = 2130837510;
    public static final int abs__ab_bottom_solid_inverse_holo = 2130837511;
    public static final int abs__ab_bottom_solid_light_holo = 2130837512;
    public static final int abs__ab_bottom_transparent_dark_holo = 2130837513;
    public static final int abs__ab_bottom_transparent_light_holo = 2130837514;
    public static final int abs__ab_share_pack_holo_dark = 2130837515;
    public static final int abs__ab_share_pack_holo_light = 2130837516;
    public static final int abs__ab_solid_dark_holo = 2130837517;
    public static final int abs__ab_solid_light_holo = 2130837518;
    public static final int abs__ab_solid_shadow_holo = 2130837519;
    public static final int abs__ab_stacked_solid_dark_holo = 2130837520;
    public static final int abs__ab_stacked_solid_light_holo = 2130837521;
    public static final int abs__ab_stacked_transparent_dark_holo = 2130837522;
    public static final int abs__ab_stacked_transparent_light_holo = 2130837523;
    public static final int abs__ab_transparent_dark_holo = 2130837524;
    public static final int abs__ab_transparent_light_holo = 2130837525;
    public static final int abs__activated_background_holo_dark = 2130837526;
    public static final int abs__activated_background_holo_light = 2130837527;
    public static final int abs__btn_cab_done_default_holo_dark = 2130837528;
    public static final int abs__btn_cab_done_default_holo_light = 2130837529;
    public static final int abs__btn_cab_done_focused_holo_dark = 2130837530;
    public static final int abs__btn_cab_done_focused_holo_light = 2130837531;
    public static final int abs__btn_cab_done_holo_dark = 2130837532;
    public static final int abs__btn_cab_done_holo_light = 2130837533;
    public static final int abs__btn_cab_done_pressed_holo_dark = 2130837534;
    public static final int abs__btn_cab_done_pressed_holo_light = 2130837535;
    public static final int abs__cab_background_bottom_holo_dark = 2130837536;
    public static final int abs__cab_background_bottom_holo_light = 2130837537;
    public static final int abs__cab_background_top_holo_dark = 2130837538;
    public static final int abs__cab_background_top_holo_light = 2130837539;
    /**
     * Here each _dark name sits one slot below its _light partner. For example,
     * abs__ic_ab_back_holo_dark is 2130837540 and abs__ic_ab_back_holo_light is 2130837541, so
     * mixing up the two picks the other theme's image and raises no error.
     */
    public static final int abs__ic_ab_back_holo_dark = 2130837540;
    public static final int abs__ic_ab_back_holo_light = 2130837541;
    public static final int abs__ic_cab_done_holo_dark = 2130837542;
    public static final int abs__ic_cab_done_holo_light = 2130837543;
    public static final int abs__ic_clear = 2130837544;
    public static final int abs__ic_clear_disabled = 2130837545;
    public static final int abs__ic_clear_holo_light = 2130837546;
    public static final int abs__ic_clear_normal = 2130837547;
    public static final int abs__ic_clear_search_api_disabled_holo_light = 2130837548;
    public static final int abs__ic_clear_search_api_holo_light = 2130837549;
    public static final int abs__ic_commit_search_api_holo_dark = 2130837550;
    public static final int abs__ic_commit_search_api_holo_light = 2130837551;
    public static final int abs__ic_go = 2130837552;
    public static final int abs__ic_go_search_api_holo_light = 2130837553;
    /**
     * These four overflow names take positions 50 to 53 (2130837554 to 2130837557). All four are
     * valid entries, so passing the wrong one returns a different drawable instead of failing.
     */
    public static final int abs__ic_menu_moreoverflow_holo_dark = 2130837554;
    public static final int abs__ic_menu_moreoverflow_holo_light = 2130837555;
    public static final int abs__ic_menu_moreoverflow_normal_holo_dark = 2130837556;
    public static final int abs__ic_menu_moreoverflow_normal_holo_light = 2130837557;
    public static final int abs__ic_menu_share_holo_dark = 2130837558;
    public static final int abs__ic_menu_share_holo_light = 2130837559;
    public static final int abs__ic_search = 2130837560;
    public static final int abs__ic_search_api_holo_light = 2130837561;
    public static final int abs__ic_voice_search = 2130837562;
    public static final int abs__ic_voice_search_api_holo_light = 2130837563;
    public static final int abs__item_background_holo_dark = 2130837564;
    public static final int abs__item_background_holo_light = 2130837565;
    public static final int abs__list_activated_holo = 2130837566;
    public static final int abs__list_divider_holo_dark = 2130837567;
    public static final int abs__list_divider_holo_light = 2130837568;
    public static final int abs__list_focused_holo = 2130837569;
    public static final int abs__list_longpressed_holo = 2130837570;
    public static final int abs__list_pressed_holo_dark = 2130837571;
    public static final int abs__list_pressed_holo_light = 2130837572;
    public static final int abs__list_selector_background_transition_holo_dark = 2130837573;
    public static final int abs__list_selector_background_transition_holo_light = 2130837574;
    public static final int abs__list_selector_disabled_holo_dark = 2130837575;
    public static final int abs__list_selector_disabled_holo_light = 2130837576;
    public static final int abs__list_selector_holo_dark = 2130837577;
    public static final int abs__list_selector_holo_light = 2130837578;
    public static final int abs__menu_dropdown_panel_holo_dark = 2130837579;
    public static final int abs__menu_dropdown_panel_holo_light = 2130837580;
    public static final int abs__progress_bg_holo_dark = 2130837581;
    public static final int abs__progress_bg_holo_light = 2130837582;
    public static final int abs__progress_horizontal_holo_dark = 2130837583;
    public static final int abs__progress_horizontal_holo_light = 2130837584;
    public static final int abs__progress_medium_holo = 2130837585;
    public static final int abs__progress_primary_holo_dark = 2130837586;
    public static final int abs__progress_primary_holo_light = 2130837587;
    public static final int abs__progress_secondary_holo_dark = 2130837588;
    public static final int abs__progress_secondary_holo_light = 2130837589;
    public static final int abs__search_dropdown_dark = 2130837590;
    public static final int abs__search_dropdown_light = 2130837591;
    public static final int abs__spinner_48_inner_holo = 2130837592;
    public static final int abs__spinner_48_outer_holo = 2130837593;
    public static final int abs__spinner_ab_default_holo_dark = 2130837594;
    public static final int abs__spinner_ab_default_holo_light = 2130837595;
    public static final int abs__spinner_ab_disabled_holo_dark = 2130837596;
    public static final int abs__spinner_ab_disabled_holo_light = 2130837597;
    public static final int abs__spinner_ab_focused_holo_dark = 2130837598;
    public static final int abs__spinner_ab_focused_holo_light = 2130837599;
    public static final int abs__spinner_ab_holo_dark = 2130837600;
    public static final int abs__spinner_ab_holo_light = 2130837601;
    public static final int abs__spinner_ab_pressed_holo_dark = 2130837602;
    public static final int abs__spinner_ab_pressed_holo_light = 2130837603;
    public static final int abs__tab_indicator_ab_holo = 2130837604;
    public static final int abs__tab_selected_focused_holo = 2130837605;
    public static final int abs__tab_selected_holo = 2130837606;
    public static final int abs__tab_selected_pressed_holo = 2130837607;
    public static final int abs__tab_unselected_pressed_holo = 2130837608;
    public static final int abs__textfield_search_default_holo_dark = 2130837609;
    public static final int abs__textfield_search_default_holo_light = 2130837610;
    public static final int abs__textfield_search_right_default_holo_dark = 2130837611;
    public static final int abs__textfield_search_right_default_holo_light = 2130837612;
    public static final int abs__textfield_search_right_selected_holo_dark = 2130837613;
    public static final int abs__textfield_search_right_selected_holo_light = 2130837614;
    public static final int abs__textfield_search_selected_holo_dark = 2130837615;
    public static final int abs__textfield_search_selected_holo_light = 2130837616;
    public static final int abs__textfield_searchview_holo_dark = 2130837617;
    public static final int abs__textfield_searchview_holo_light = 2130837618;
    public static final int abs__textfield_searchview_right_holo_dark = 2130837619;
    public static final int abs__textfield_searchview_right_holo_light = 2130837620;
    /**
     * Last abs__ entry, at position 117: 2130837504 + 117 = 2130837621. The next prefix starts at
     * 2130837622.
     */
    public static final int abs__toast_frame = 2130837621;
    /**
     * The alp_ entries take positions 118 to 125 (2130837622 through 2130837629). Like every field
     * here, the value is only a key into the resource table and says nothing about the drawable
     * itself.
     */
    public static final int alp_btn_code_lock_default_holo_dark = 2130837622;
    public static final int alp_btn_code_lock_default_holo_light = 2130837623;
    public static final int alp_btn_code_lock_touched_holo_dark = 2130837624;
    public static final int alp_btn_code_lock_touched_holo_light = 2130837625;
    public static final int alp_ic_action_lockpattern_dark = 2130837626;
    public static final int alp_ic_action_lockpattern_light = 2130837627;
    public static final int alp_indicator_code_lock_point_area_default_holo_dark = 2130837628;
    public static final int alp_indicator_code_lock_point_area_default_holo_light = 2130837629;
    /**
     * The aosp_ entries follow at positions 126 to 134 (2130837630 to 2130837638), just below the
     * orange button entries that start at 2130837639.
     */
    public static final int aosp_background_holo_dark = 2130837630;
    public static final int aosp_background_holo_light = 2130837631;
    public static final int aosp_dialog_full_holo_dark = 2130837632;
    public static final int aosp_dialog_full_holo_light = 2130837633;
    public static final int aosp_indicator_code_lock_drag_direction_green_up = 2130837634;
    public static final int aosp_indicator_code_lock_drag_direction_red_up = 2130837635;
    public static final int aosp_indicator_code_lock_point_area_blue_holo = 2130837636;
    public static final int aosp_indicator_code_lock_point_area_green_holo = 2130837637;
    public static final int aosp_indicator_code_lock_point_area_red_holo = 2130837638;
    /**
     * The btn_cab_done_ and cab_background_ orange names fill positions 135 to 140, from
     * 2130837639 to 2130837644.
     */
    public static final int btn_cab_done_default_orange = 2130837639;
    public static final int btn_cab_done_focused_orange = 2130837640;
    public static final int btn_cab_done_orange = 2130837641;
    public static final int btn_cab_done_pressed_orange = 2130837642;
    public static final int cab_background_bottom_orange = 2130837643;
    public static final int cab_background_top_orange = 2130837644;
    /**
     * Position 141, so 2130837504 + 141 = 2130837645.
     */
    public static final int editor_undo_btn = 2130837645;
    /**
     * Each ic_ icon that has a _light counterpart is followed directly by it. For example,
     * ic_content_new is 2130837646 and ic_content_new_light is 2130837647.
     */
    public static final int ic_content_new = 2130837646;
    public static final int ic_content_new_light = 2130837647;
    public static final int ic_content_redo = 2130837648;
    public static final int ic_content_redo_light = 2130837649;
    public static final int ic_content_save = 2130837650;
    public static final int ic_content_save_light = 2130837651;
    public static final int ic_content_undo = 2130837652;
    public static final int ic_content_undo_light = 2130837653;
    /**
     * ic_launcher_2, ic_navigation_drawer and ic_refresh have no _light partner, so the pairs
     * around them do not line up. ic_next_item is 2130837656, right after ic_navigation_drawer at
     * 2130837655.
     */
    public static final int ic_launcher_2 = 2130837654;
    public static final int ic_navigation_drawer = 2130837655;
    public static final int ic_next_item = 2130837656;
    public static final int ic_next_item_light = 2130837657;
    public static final int ic_ok = 2130837658;
    public static final int ic_ok_light = 2130837659;
    public static final int ic_refresh = 2130837660;
    /**
     * The orange list, dropdown panel and progress names take positions 157 to 163, from
     * 2130837661 to 2130837667.
     */
    public static final int list_focused_orange = 2130837661;
    public static final int list_pressed_orange = 2130837662;
    public static final int menu_dropdown_panel_orange = 2130837663;
    public static final int progress_bg_orange = 2130837664;
    public static final int progress_horizontal_orange = 2130837665;
    public static final int progress_primary_orange = 2130837666;
    public static final int progress_secondary_orange = 2130837667;
    public static final int read_page_line_v = 2130837668;
    public static final int sel_bg_btn_blue = 2130837669;
    public static final int sel_bg_btn_orange = 2130837670;
    /**
     * Numbering follows name order, so sel_bg_btn_trans_orange (2130837671) comes before
     * selectable_background_orange (2130837672). The underscore after "sel" sorts ahead of the
     * letter "e".
     */
    public static final int sel_bg_btn_trans_orange = 2130837671;
    public static final int selectable_background_orange = 2130837672;
    /**
     * The orange spinner names take positions 169 to 173, from 2130837673 to 2130837677.
     */
    public static final int spinner_ab_default_orange = 2130837673;
    public static final int spinner_ab_disabled_orange = 2130837674;
    public static final int spinner_ab_focused_orange = 2130837675;
    public static final int spinner_ab_pressed_orange = 2130837676;
    public static final int spinner_background_ab_orange = 2130837677;
    /**
     * The orange tab names take positions 174 to 180, from 2130837678 to 2130837684. Selected and
     * unselected states are separate entries, so each state has its own identifier.
     */
    public static final int tab_indicator_ab_orange = 2130837678;
    public static final int tab_selected_focused_orange = 2130837679;
    public static final int tab_selected_orange = 2130837680;
    public static final int tab_selected_pressed_orange = 2130837681;
    public static final int tab_unselected_focused_orange = 2130837682;
    public static final int tab_unselected_orange = 2130837683;
    public static final int tab_unselected_pressed_orange = 2130837684;
    /**
     * The umeng_common_ entries take positions 181 to 183, from 2130837685 to 2130837687.
     */
    public static final int umeng_common_gradient_green = 2130837685;
    public static final int umeng_common_gradient_orange = 2130837686;
    public static final int umeng_common_gradient_red = 2130837687;
    /**
     * The umeng_fb_ block is the largest run after abs__, covering positions 184 to 214, from
     * 2130837688 to 2130837718.
     */
    public static final int umeng_fb_arrow_right = 2130837688;
    public static final int umeng_fb_back_normal = 2130837689;
    public static final int umeng_fb_back_selected = 2130837690;
    public static final int umeng_fb_back_selector = 2130837691;
    public static final int umeng_fb_bar_bg = 2130837692;
    public static final int umeng_fb_btn_bg_selector = 2130837693;
    public static final int umeng_fb_conversation_bg = 2130837694;
    public static final int umeng_fb_gradient_green = 2130837695;
    public static final int umeng_fb_gradient_orange = 2130837696;
    public static final int umeng_fb_gray_frame = 2130837697;
    public static final int umeng_fb_list_item = 2130837698;
    public static final int umeng_fb_list_item_pressed = 2130837699;
    public static final int umeng_fb_list_item_selector = 2130837700;
    public static final int umeng_fb_logo = 2130837701;
    public static final int umeng_fb_point_new = 2130837702;
    public static final int umeng_fb_point_normal = 2130837703;
    public static final int umeng_fb_reply_left_bg = 2130837704;
    public static final int umeng_fb_reply_right_bg = 2130837705;
    public static final int umeng_fb_see_list_normal = 2130837706;
    public static final int umeng_fb_see_list_pressed = 2130837707;
    public static final int umeng_fb_see_list_selector = 2130837708;
    public static final int umeng_fb_statusbar_icon = 2130837709;
    public static final int umeng_fb_submit_selector = 2130837710;
    public static final int umeng_fb_tick_normal = 2130837711;
    public static final int umeng_fb_tick_selected = 2130837712;
    public static final int umeng_fb_tick_selector = 2130837713;
    public static final int umeng_fb_top_banner = 2130837714;
    public static final int umeng_fb_user_bubble = 2130837715;
    public static final int umeng_fb_write_normal = 2130837716;
    public static final int umeng_fb_write_pressed = 2130837717;
    public static final int umeng_fb_write_selector = 2130837718;
    /**
     * The umeng_update_ entries close the table, at positions 215 to 228, from 2130837719 to
     * 2130837732.
     */
    public static final int umeng_update_button_cancel_bg_focused = 2130837719;
    public static final int umeng_update_button_cancel_bg_normal = 2130837720;
    public static final int umeng_update_button_cancel_bg_selector = 2130837721;
    public static final int umeng_update_button_cancel_bg_tap = 2130837722;
    public static final int umeng_update_button_close_bg_selector = 2130837723;
    public static final int umeng_update_button_ok_bg_focused = 2130837724;
    public static final int umeng_update_button_ok_bg_normal = 2130837725;
    public static final int umeng_update_button_ok_bg_selector = 2130837726;
    public static final int umeng_update_button_ok_bg_tap = 2130837727;
    public static final int umeng_update_close_bg_normal = 2130837728;
    public static final int umeng_update_close_bg_tap = 2130837729;
    public static final int umeng_update_dialog_bg = 2130837730;
    public static final int umeng_update_title_bg = 2130837731;
    /**
     * Last field, at position 228, so it holds the highest value: 2130837504 + 228 = 2130837732
     * (0x7F0200E4).
     */
    public static final int umeng_update_wifi_disable = 2130837732;

    /**
     * Public no-argument constructor. An instance adds nothing, since every field is static and is
     * read through the class name.
     */
    public R$drawable() {
    }
}
