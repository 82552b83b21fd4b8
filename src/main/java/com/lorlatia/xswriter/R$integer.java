package com.lorlatia.xswriter;

/**
 * Each value is a resource handle; read the number through Resources.getInteger.
 */
public final class R$integer {
    public static final int abs__max_action_buttons = 2131361795;
    public static final int alp_pkey_display_captcha_wired_dots_default = 2131361794;
    public static final int alp_pkey_display_max_retries_default = 2131361793;
    public static final int alp_pkey_display_min_wired_dots_default = 2131361792;

    public R$integer() {
    }
}
