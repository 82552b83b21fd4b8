/*
 * Holds the single quantity-string resource ID, meant for Resources.getQuantityString.
 */
package com.lorlatia.xswriter;

public final class R$plurals {
    public static final int alp_pmsg_connect_x_dots = 0x7f0b0000;
}
