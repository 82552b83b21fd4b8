package com.lorlatia.xswriter;

/**
 * Every value shares the upper 16 bits 0x7F0D, so only the low 16 bits tell ids apart.
 */
public final class R$id {
    /**
     * Listed first by name but numbered 2131558462, which is 62 above the lowest value. Position
     * in this list says nothing about the number.
     */
    public static final int about_app_icon = 2131558462;
    public static final int about_app_text = 2131558463;
    /**
     * abs__action_bar is 2131558444, while abs__action_bar_container, listed after it, is one
     * lower at 2131558443.
     */
    public static final int abs__action_bar = 2131558444;
    public static final int abs__action_bar_container = 2131558443;
    public static final int abs__action_bar_subtitle = 2131558429;
    public static final int abs__action_bar_title = 2131558428;
    public static final int abs__action_context_bar = 2131558445;
    public static final int abs__action_menu_divider = 2131558422;
    public static final int abs__action_menu_presenter = 2131558423;
    public static final int abs__action_mode_bar = 2131558449;
    public static final int abs__action_mode_bar_stub = 2131558448;
    public static final int abs__action_mode_close_button = 2131558432;
    public static final int abs__activity_chooser_view_content = 2131558433;
    public static final int abs__checkbox = 2131558440;
    public static final int abs__content = 2131558446;
    public static final int abs__default_activity_button = 2131558436;
    public static final int abs__expand_activities_button = 2131558434;
    /**
     * At 2131558420, abs__home is the lowest abs__ value, and abs__up follows at 2131558421.
     */
    public static final int abs__home = 2131558420;
    public static final int abs__icon = 2131558438;
    public static final int abs__image = 2131558435;
    public static final int abs__imageButton = 2131558430;
    public static final int abs__list_item = 2131558437;
    public static final int abs__progress_circular = 2131558424;
    public static final int abs__progress_horizontal = 2131558425;
    public static final int abs__radio = 2131558441;
    public static final int abs__search_badge = 2131558452;
    public static final int abs__search_bar = 2131558451;
    public static final int abs__search_button = 2131558453;
    public static final int abs__search_close_btn = 2131558458;
    public static final int abs__search_edit_frame = 2131558454;
    public static final int abs__search_go_btn = 2131558460;
    public static final int abs__search_mag_icon = 2131558455;
    public static final int abs__search_plate = 2131558456;
    public static final int abs__search_src_text = 2131558457;
    public static final int abs__search_voice_btn = 2131558461;
    public static final int abs__shortcut = 2131558442;
    public static final int abs__split_action_bar = 2131558447;
    public static final int abs__submit_area = 2131558459;
    public static final int abs__textButton = 2131558431;
    public static final int abs__title = 2131558439;
    public static final int abs__up = 2131558421;
    public static final int all_word_count = 2131558491;
    public static final int alp_button_cancel = 2131558496;
    public static final int alp_button_confirm = 2131558497;
    public static final int alp_textview_info = 2131558493;
    public static final int alp_view_lock_pattern = 2131558495;
    public static final int alp_viewgroup_footer = 2131558494;
    public static final int auto_save = 2131558467;
    public static final int bar_graph = 2131558490;
    public static final int clickRemove = 2131558405;
    public static final int color_image = 2131558503;
    /**
     * current_font_size and the two read_setting_font_ ids hold the three highest values,
     * 2131558541 to 2131558543, above every umeng_ id.
     */
    public static final int current_font_size = 2131558541;
    public static final int disableHome = 2131558419;
    public static final int document_body = 2131558469;
    public static final int drag_color = 2131558502;
    public static final int drag_handle = 2131558426;
    public static final int edit_query = 2131558450;
    public static final int edit_status_bar = 2131558464;
    public static final int end_lock_btn = 2131558472;
    public static final int expandable_list_book = 2131558511;
    public static final int flingRemove = 2131558406;
    public static final int fullscreen = 2131558403;
    public static final int homeAsUp = 2131558416;
    public static final int image = 2131558500;
    public static final int input_confirm = 2131558507;
    public static final int input_password = 2131558505;
    /**
     * left holds the lowest value in the table, 2131558400, and right the next, 2131558401, even
     * though the two are far apart in the listing.
     */
    public static final int left = 2131558400;
    public static final int listMode = 2131558412;
    public static final int listview = 2131558470;
    public static final int lock_state = 2131558471;
    public static final int lock_time = 2131558473;
    public static final int lock_word_count = 2131558474;
    public static final int login_bt_import = 2131558484;
    public static final int login_bt_logout = 2131558485;
    public static final int login_bt_register = 2131558481;
    public static final int login_btn_forgot_password = 2131558480;
    public static final int login_btn_login = 2131558479;
    public static final int login_email = 2131558477;
    public static final int login_panel = 2131558476;
    public static final int login_password = 2131558478;
    public static final int logout_panel = 2131558482;
    public static final int margin = 2131558402;
    public static final int normal = 2131558411;
    public static final int onDown = 2131558407;
    public static final int onLongPress = 2131558409;
    public static final int onMove = 2131558408;
    public static final int password_set_cancel = 2131558508;
    public static final int password_set_ok = 2131558506;
    public static final int read_setting_font_dec = 2131558542;
    public static final int read_setting_font_inc = 2131558543;
    public static final int register_btn = 2131558489;
    public static final int register_email = 2131558486;
    public static final int register_password = 2131558488;
    public static final int register_username = 2131558487;
    public static final int right = 2131558401;
    public static final int selected_view = 2131558404;
    public static final int selector_listview = 2131558498;
    public static final int showCustom = 2131558418;
    public static final int showHome = 2131558415;
    public static final int showTitle = 2131558417;
    /**
     * At 2131558512, slidingmenumain sits just below the umeng_ ids, which take 2131558513 to
     * 2131558540.
     */
    public static final int slidingmenumain = 2131558512;
    public static final int start_lock_btn = 2131558475;
    public static final int tabMode = 2131558413;
    public static final int text_child = 2131558499;
    public static final int text_command = 2131558510;
    public static final int text_group = 2131558501;
    public static final int text_select = 2131558504;
    public static final int title_text = 2131558427;
    /**
     * This is 2131558517, while umeng_common_progress_text, listed later, is 2131558513, the
     * lowest umeng_ value.
     */
    public static final int umeng_common_notification = 2131558517;
    public static final int umeng_common_notification_controller = 2131558514;
    public static final int umeng_common_progress_bar = 2131558519;
    public static final int umeng_common_progress_text = 2131558513;
    public static final int umeng_common_rich_notification_cancel = 2131558516;
    public static final int umeng_common_rich_notification_continue = 2131558515;
    public static final int umeng_common_title = 2131558518;
    public static final int umeng_fb_back = 2131558521;
    public static final int umeng_fb_contact_header = 2131558520;
    public static final int umeng_fb_contact_info = 2131558523;
    public static final int umeng_fb_contact_update_at = 2131558524;
    public static final int umeng_fb_conversation_contact_entry = 2131558526;
    public static final int umeng_fb_conversation_header = 2131558525;
    public static final int umeng_fb_conversation_list_wrapper = 2131558527;
    public static final int umeng_fb_conversation_umeng_logo = 2131558532;
    public static final int umeng_fb_list_reply_header = 2131558533;
    public static final int umeng_fb_reply_content = 2131558531;
    public static final int umeng_fb_reply_content_wrapper = 2131558529;
    public static final int umeng_fb_reply_date = 2131558534;
    public static final int umeng_fb_reply_list = 2131558528;
    public static final int umeng_fb_save = 2131558522;
    public static final int umeng_fb_send = 2131558530;
    public static final int umeng_update_content = 2131558537;
    public static final int umeng_update_id_cancel = 2131558539;
    public static final int umeng_update_id_close = 2131558536;
    public static final int umeng_update_id_ignore = 2131558540;
    public static final int umeng_update_id_ok = 2131558538;
    public static final int umeng_update_wifi_indicator = 2131558535;
    public static final int useLogo = 2131558414;
    public static final int user_status = 2131558509;
    public static final int username = 2131558483;
    public static final int webview = 2131558492;
    public static final int word_count = 2131558468;
    public static final int word_count_hour = 2131558466;
    public static final int word_count_minute = 2131558465;
    /**
     * Listed last yet numbered 2131558410, near the bottom of the range. Java resolves each
     * constant by its name, so moving these lines leaves every value unchanged.
     */
    public static final int wrap_content = 2131558410;

    /**
     * No-argument constructor. All fields are static, so an instance adds nothing.
     */
    public R$id() {
    }
}
