/*
 * Gives each string resource a constant int ID for calls such as getString and
 * TextView.setText(int), with the fields grouped by name prefix. As with the other resource ID
 * classes, every value is a compile-time constant copied into the classes that read it. It must
 * agree with the packaged resource table that Android uses to resolve it at run time.
 */
package com.lorlatia.xswriter;

/**
 * The 111 IDs fill 0x7f080000 through 0x7f08006e without gaps. The fields are listed in name
 * order, while the values follow a different order, so a field's position in the list says nothing
 * about its number.
 */
public final class R$string {
    /**
     * Names starting with capitals come first because uppercase letters sort before lowercase in
     * character-code order. Even so, UMAppUpdate holds 0x6a, near the top of the range, and this
     * capitalised group as a whole spans 0x62 to 0x6e.
     */
    public static final int UMAppUpdate = 0x7f08006a;
    public static final int UMBreak_Network = 0x7f080062;
    public static final int UMDialog_InstallAPK = 0x7f08006e;
    public static final int UMGprsCondition = 0x7f080068;
    public static final int UMIgnore = 0x7f08006c;
    public static final int UMNewVersion = 0x7f080064;
    public static final int UMNotNow = 0x7f08006b;
    public static final int UMTargetSize = 0x7f080067;
    public static final int UMToast_IsUpdating = 0x7f08006d;
    public static final int UMUpdateContent = 0x7f080065;
    public static final int UMUpdateNow = 0x7f080069;
    public static final int UMUpdateSize = 0x7f080066;
    public static final int UMUpdateTitle = 0x7f080063;
    public static final int abs__action_bar_home_description = 0x7f080018;
    public static final int abs__action_bar_up_description = 0x7f080019;
    public static final int abs__action_menu_overflow_description = 0x7f08001a;
    public static final int abs__action_mode_done = 0x7f08001b;
    public static final int abs__activity_chooser_view_see_all = 0x7f08001c;
    public static final int abs__activitychooserview_choose_application = 0x7f08001d;
    /**
     * Within this run the values do not follow the listing: clear is 0x22, query 0x21 and search
     * 0x20. Neighbouring names are therefore not neighbouring IDs, and code must not step from one
     * to another by adding or subtracting one.
     */
    public static final int abs__searchview_description_clear = 0x7f080022;
    public static final int abs__searchview_description_query = 0x7f080021;
    public static final int abs__searchview_description_search = 0x7f080020;
    public static final int abs__searchview_description_submit = 0x7f080023;
    public static final int abs__searchview_description_voice = 0x7f080024;
    public static final int abs__shareactionprovider_share_with = 0x7f08001e;
    public static final int abs__shareactionprovider_share_with_application = 0x7f08001f;
    public static final int alp_cmd_confirm = 0x7f080007;
    public static final int alp_cmd_continue = 0x7f080008;
    public static final int alp_cmd_forgot_pattern = 0x7f080009;
    public static final int alp_cmd_retry = 0x7f08000a;
    public static final int alp_loading = 0x7f08000b;
    public static final int alp_lockscreen_access_pattern_cell_added = 0x7f08000c;
    public static final int alp_lockscreen_access_pattern_cleared = 0x7f08000d;
    public static final int alp_lockscreen_access_pattern_detected = 0x7f08000e;
    public static final int alp_lockscreen_access_pattern_start = 0x7f08000f;
    public static final int alp_msg_connect_4dots = 0x7f080010;
    public static final int alp_msg_draw_an_unlock_pattern = 0x7f080011;
    public static final int alp_msg_draw_pattern_to_unlock = 0x7f080012;
    public static final int alp_msg_pattern_recorded = 0x7f080013;
    public static final int alp_msg_redraw_pattern_to_confirm = 0x7f080014;
    public static final int alp_msg_release_finger_when_done = 0x7f080015;
    public static final int alp_msg_try_again = 0x7f080016;
    public static final int alp_msg_your_new_unlock_pattern = 0x7f080017;
    public static final int alp_pkey_display_captcha_wired_dots = 0x7f080006;
    public static final int alp_pkey_display_max_retries = 0x7f080005;
    public static final int alp_pkey_display_min_wired_dots = 0x7f080004;
    public static final int alp_pkey_display_stealth_mode = 0x7f080003;
    public static final int alp_pkey_sys_auto_save_pattern = 0x7f080001;
    public static final int alp_pkey_sys_encrypter_class = 0x7f080002;
    /**
     * alp_pkey_sys_pattern holds entry 0, the lowest value in the group, although it is listed
     * near the middle. The entries from 0x00 to 0x17 all carry the alp_ prefix.
     */
    public static final int alp_pkey_sys_pattern = 0x7f080000;
    public static final int already_save = 0x7f080045;
    /**
     * app_name at 0x25 is entry 37. It comes after the 37 entries from 0x00 to 0x24, which are the
     * 24 alp_ entries followed by the 13 abs__ entries.
     */
    public static final int app_name = 0x7f080025;
    public static final int book_management = 0x7f080027;
    public static final int cancel = 0x7f08003f;
    public static final int confirm = 0x7f08003e;
    public static final int confirm_password = 0x7f08003d;
    public static final int copy_editor = 0x7f080037;
    public static final int drag_sort_order = 0x7f080046;
    public static final int editor_background_color = 0x7f080038;
    public static final int editor_text_color = 0x7f080039;
    public static final int empty_editor = 0x7f080036;
    public static final int font_size = 0x7f08002b;
    public static final int full_screen = 0x7f08002c;
    public static final int give_good_comment = 0x7f08003a;
    public static final int input_password = 0x7f08003c;
    public static final int last_seven_day_words = 0x7f080044;
    public static final int lock_mode = 0x7f080030;
    public static final int lock_mode_current_state = 0x7f080031;
    public static final int lock_mode_start_lock = 0x7f080034;
    public static final int lock_mode_stop_lock = 0x7f080032;
    public static final int lock_mode_time = 0x7f080033;
    public static final int menu = 0x7f08002a;
    public static final int name_and_version = 0x7f080043;
    public static final int new_document = 0x7f080026;
    public static final int online_material = 0x7f08003b;
    public static final int redo = 0x7f08002f;
    public static final int save_document = 0x7f08002d;
    public static final int settings = 0x7f080028;
    public static final int statistics = 0x7f080029;
    public static final int suggestions = 0x7f080035;
    public static final int sync = 0x7f080047;
    /**
     * The common and fb groups below take 0x48 through 0x61, and the capitalised group at the top
     * of the list follows at 0x62 through 0x6e. As a result, the highest values belong to the
     * entries listed first.
     */
    public static final int umeng_common_action_cancel = 0x7f08004c;
    public static final int umeng_common_action_continue = 0x7f08004b;
    public static final int umeng_common_action_info_exist = 0x7f080048;
    public static final int umeng_common_action_pause = 0x7f08004a;
    public static final int umeng_common_download_failed = 0x7f080051;
    public static final int umeng_common_download_finish = 0x7f080052;
    public static final int umeng_common_download_notification_prefix = 0x7f08004d;
    public static final int umeng_common_info_interrupt = 0x7f080049;
    public static final int umeng_common_network_break_alert = 0x7f080050;
    public static final int umeng_common_patch_finish = 0x7f080053;
    public static final int umeng_common_start_download_notification = 0x7f08004e;
    public static final int umeng_common_start_patch_notification = 0x7f08004f;
    public static final int umeng_fb_back = 0x7f080056;
    public static final int umeng_fb_contact_info = 0x7f080059;
    public static final int umeng_fb_contact_info_hint = 0x7f080054;
    public static final int umeng_fb_contact_title = 0x7f080058;
    public static final int umeng_fb_contact_update_at = 0x7f080055;
    public static final int umeng_fb_notification_content_formatter_multiple_msg = 0x7f080061;
    public static final int umeng_fb_notification_content_formatter_single_msg = 0x7f080060;
    public static final int umeng_fb_notification_ticker_text = 0x7f08005f;
    public static final int umeng_fb_powered_by = 0x7f08005e;
    public static final int umeng_fb_reply_content_default = 0x7f08005c;
    public static final int umeng_fb_reply_content_hint = 0x7f08005a;
    public static final int umeng_fb_reply_date_default = 0x7f08005d;
    public static final int umeng_fb_send = 0x7f08005b;
    public static final int umeng_fb_title = 0x7f080057;
    /**
     * undo (0x2e) and redo (0x2f) hold adjacent IDs, even though redo is listed near the middle
     * and undo near the end.
     */
    public static final int undo = 0x7f08002e;
    /**
     * version_str_1, version_str_2 and version_str_3 hold the consecutive IDs 0x40, 0x41 and 0x42,
     * directly before name_and_version at 0x43.
     */
    public static final int version_str_1 = 0x7f080040;
    public static final int version_str_2 = 0x7f080041;
    public static final int version_str_3 = 0x7f080042;
}
