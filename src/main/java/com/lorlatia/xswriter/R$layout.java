/*
 * Maps each layout resource name to the int ID that Android layout calls such as setContentView
 * and LayoutInflater.inflate take. Each constant is a compile-time constant, so javac copies its
 * value into every class that reads it. Changing a value here without rebuilding those classes
 * leaves them using the old number. The values must also match the packaged resource table that
 * Android resolves at run time.
 */
package com.lorlatia.xswriter;

/**
 * All 53 IDs share the upper half 0x7f03, where the top byte 0x7f marks the application package in
 * Android's package-type-entry ID format. Their low 16 bits run without gaps from 0x0000 to
 * 0x0034, in the same order in which the field names are listed.
 */
public final class R$layout {
    public static final int abs__action_bar_home = 0x7f030000;
    public static final int abs__action_bar_tab = 0x7f030001;
    public static final int abs__action_bar_tab_bar_view = 0x7f030002;
    public static final int abs__action_bar_title_item = 0x7f030003;
    public static final int abs__action_menu_item_layout = 0x7f030004;
    public static final int abs__action_menu_layout = 0x7f030005;
    public static final int abs__action_mode_bar = 0x7f030006;
    public static final int abs__action_mode_close_item = 0x7f030007;
    public static final int abs__activity_chooser_view = 0x7f030008;
    public static final int abs__activity_chooser_view_list_item = 0x7f030009;
    public static final int abs__list_menu_item_checkbox = 0x7f03000a;
    public static final int abs__list_menu_item_icon = 0x7f03000b;
    public static final int abs__list_menu_item_radio = 0x7f03000c;
    public static final int abs__popup_menu_item_layout = 0x7f03000d;
    public static final int abs__screen_action_bar = 0x7f03000e;
    public static final int abs__screen_action_bar_overlay = 0x7f03000f;
    public static final int abs__screen_simple = 0x7f030010;
    public static final int abs__screen_simple_overlay_action_mode = 0x7f030011;
    public static final int abs__search_dropdown_item_icons_2line = 0x7f030012;
    public static final int abs__search_view = 0x7f030013;
    public static final int abs__simple_dropdown_hint = 0x7f030014;
    /**
     * Entry index example: activity_editor is 0x7f030016, so its entry number in this group is
     * 0x16. That is 22, counting from abs__action_bar_home at 0.
     */
    public static final int activity_about = 0x7f030015;
    public static final int activity_editor = 0x7f030016;
    public static final int activity_file_list = 0x7f030017;
    public static final int activity_lock_mode = 0x7f030018;
    public static final int activity_login = 0x7f030019;
    public static final int activity_register = 0x7f03001a;
    public static final int activity_statistics = 0x7f03001b;
    public static final int activity_webview = 0x7f03001c;
    public static final int alp_lock_pattern_activity = 0x7f03001d;
    public static final int alp_lock_pattern_activity_land = 0x7f03001e;
    public static final int alp_lock_pattern_view = 0x7f03001f;
    public static final int dialog_list_selector = 0x7f030020;
    public static final int expandablelist_children = 0x7f030021;
    public static final int expandablelist_groups = 0x7f030022;
    public static final int listview_file_item = 0x7f030023;
    public static final int listview_item_color = 0x7f030024;
    public static final int listview_item_text = 0x7f030025;
    public static final int password_prompt = 0x7f030026;
    public static final int password_set = 0x7f030027;
    public static final int sherlock_spinner_dropdown_item = 0x7f030028;
    public static final int sherlock_spinner_item = 0x7f030029;
    public static final int sliding_menu_main = 0x7f03002a;
    /**
     * slidingmenumain is listed after sliding_menu_main because an underscore has a lower
     * character code than 'm'. The two are separate layouts with separate IDs, so one cannot stand
     * in for the other.
     */
    public static final int slidingmenumain = 0x7f03002b;
    public static final int spinner_view = 0x7f03002c;
    public static final int umeng_common_download_notification = 0x7f03002d;
    public static final int umeng_fb_activity_contact = 0x7f03002e;
    public static final int umeng_fb_activity_conversation = 0x7f03002f;
    public static final int umeng_fb_list_header = 0x7f030030;
    public static final int umeng_fb_list_item = 0x7f030031;
    public static final int umeng_fb_new_reply_alert_dialog = 0x7f030032;
    public static final int umeng_update_dialog = 0x7f030033;
    /**
     * vw_toolbar_fontsize holds the last index, 0x34 or 52, which is one less than the 53 entries
     * in the group.
     */
    public static final int vw_toolbar_fontsize = 0x7f030034;
}
