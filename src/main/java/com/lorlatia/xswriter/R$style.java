/*
 * Assigns an int ID to each style and theme resource, for setTheme, the style argument of view
 * constructors and other calls that take a style ID. A dot in a style's resource name becomes an
 * underscore in its field name, so the field name alone cannot show which underscores were dots
 * and which were written as underscores. Each value is a compile-time constant copied into the
 * classes that read it, and it must match the packaged resource table.
 */
package com.lorlatia.xswriter;

/**
 * The 127 IDs run from 0x7f0c0000 to 0x7f0c007e with no gaps. As with the string IDs, the fields
 * are listed in name order, not value order.
 */
public final class R$style {
    /**
     * AOSP_DialogWindowTitle at 0x0f comes directly after the fifteen Alp_ theme entries, which
     * hold 0x00 through 0x0e.
     */
    public static final int AOSP_DialogWindowTitle = 0x7f0c000f;
    public static final int ActionBarTabStyle_Orange = 0x7f0c0078;
    public static final int ActionBar_Solid_Orange = 0x7f0c0074;
    public static final int ActionBar_Transparent_Orange = 0x7f0c0075;
    public static final int ActionButton_CloseMode_Orange = 0x7f0c007b;
    /**
     * The Alp_ theme fields come in triples for each variant: BaseTheme, BaseThemeHelper and
     * Theme. Each triple has consecutive IDs, for example Dark at 0x00, 0x01 and 0x02, and Light
     * at 0x03, 0x04 and 0x05. Name sorting scatters these fields across the list, but each
     * variant's IDs stay together.
     */
    public static final int Alp_BaseThemeHelper_Dark = 0x7f0c0001;
    public static final int Alp_BaseThemeHelper_Dialog_Dark = 0x7f0c000a;
    public static final int Alp_BaseThemeHelper_Dialog_Light = 0x7f0c000d;
    public static final int Alp_BaseThemeHelper_Light = 0x7f0c0004;
    public static final int Alp_BaseThemeHelper_Light_DarkActionBar = 0x7f0c0007;
    public static final int Alp_BaseTheme_Dark = 0x7f0c0000;
    public static final int Alp_BaseTheme_Dialog_Dark = 0x7f0c0009;
    public static final int Alp_BaseTheme_Dialog_Light = 0x7f0c000c;
    public static final int Alp_BaseTheme_Light = 0x7f0c0003;
    public static final int Alp_BaseTheme_Light_DarkActionBar = 0x7f0c0006;
    public static final int Alp_Theme_Dark = 0x7f0c0002;
    public static final int Alp_Theme_Dialog_Dark = 0x7f0c000b;
    public static final int Alp_Theme_Dialog_Light = 0x7f0c000e;
    public static final int Alp_Theme_Light = 0x7f0c0005;
    public static final int Alp_Theme_Light_DarkActionBar = 0x7f0c0008;
    /**
     * AppBaseTheme (0x6b) and AppTheme (0x6c) come directly after the theme block at 0x66 to 0x6a
     * and before bold_text at 0x6d.
     */
    public static final int AppBaseTheme = 0x7f0c006b;
    public static final int AppTheme = 0x7f0c006c;
    public static final int DarkDropDownItemStyle = 0x7f0c0070;
    public static final int DarkSpinnerItemStyle = 0x7f0c0071;
    public static final int DarkSpinnerItemTextStyle = 0x7f0c0072;
    public static final int DropDownListView_Orange = 0x7f0c0077;
    public static final int DropDownNav_Orange = 0x7f0c0079;
    public static final int PopupMenu_Orange = 0x7f0c0076;
    public static final int ProgressBar_Orange = 0x7f0c007a;
    /**
     * Fields with a triple underscore must be referenced by their exact field name. Their values
     * sit beside the neighbouring groups. This one, at 0x58, falls inside the TextAppearance range
     * of 0x48 to 0x62. The three theme fields with a triple underscore take 0x63 to 0x65, directly
     * before Theme_Sherlock at 0x66.
     */
    public static final int Sherlock___TextAppearance_Small = 0x7f0c0058;
    public static final int Sherlock___Theme = 0x7f0c0063;
    public static final int Sherlock___Theme_DarkActionBar = 0x7f0c0065;
    public static final int Sherlock___Theme_Light = 0x7f0c0064;
    public static final int Sherlock___Widget_ActionBar = 0x7f0c0013;
    public static final int Sherlock___Widget_ActionMode = 0x7f0c0028;
    public static final int Sherlock___Widget_ActivityChooserView = 0x7f0c0030;
    public static final int Sherlock___Widget_Holo_DropDownItem = 0x7f0c003b;
    public static final int Sherlock___Widget_Holo_ListView = 0x7f0c0038;
    public static final int Sherlock___Widget_Holo_Spinner = 0x7f0c0035;
    public static final int Sherlock___Widget_SearchAutoCompleteTextView = 0x7f0c0045;
    public static final int TextAppearance_Sherlock = 0x7f0c005c;
    public static final int TextAppearance_Sherlock_Light_SearchResult = 0x7f0c0060;
    public static final int TextAppearance_Sherlock_Light_SearchResult_Subtitle = 0x7f0c0062;
    public static final int TextAppearance_Sherlock_Light_SearchResult_Title = 0x7f0c0061;
    public static final int TextAppearance_Sherlock_Light_Small = 0x7f0c005a;
    public static final int TextAppearance_Sherlock_Light_Widget_PopupMenu_Large = 0x7f0c0053;
    public static final int TextAppearance_Sherlock_Light_Widget_PopupMenu_Small = 0x7f0c0055;
    public static final int TextAppearance_Sherlock_SearchResult = 0x7f0c005d;
    public static final int TextAppearance_Sherlock_SearchResult_Subtitle = 0x7f0c005f;
    public static final int TextAppearance_Sherlock_SearchResult_Title = 0x7f0c005e;
    public static final int TextAppearance_Sherlock_Small = 0x7f0c0059;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Menu = 0x7f0c0048;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Subtitle = 0x7f0c004b;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Subtitle_Inverse = 0x7f0c004c;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Title = 0x7f0c0049;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Title_Inverse = 0x7f0c004a;
    public static final int TextAppearance_Sherlock_Widget_ActionMode_Subtitle = 0x7f0c004f;
    public static final int TextAppearance_Sherlock_Widget_ActionMode_Subtitle_Inverse = 0x7f0c0050;
    public static final int TextAppearance_Sherlock_Widget_ActionMode_Title = 0x7f0c004d;
    public static final int TextAppearance_Sherlock_Widget_ActionMode_Title_Inverse = 0x7f0c004e;
    public static final int TextAppearance_Sherlock_Widget_DropDownHint = 0x7f0c005b;
    public static final int TextAppearance_Sherlock_Widget_DropDownItem = 0x7f0c0057;
    public static final int TextAppearance_Sherlock_Widget_PopupMenu = 0x7f0c0051;
    public static final int TextAppearance_Sherlock_Widget_PopupMenu_Large = 0x7f0c0052;
    public static final int TextAppearance_Sherlock_Widget_PopupMenu_Small = 0x7f0c0054;
    public static final int TextAppearance_Sherlock_Widget_TextView_SpinnerItem = 0x7f0c0056;
    /**
     * The Orange-named entries form one consecutive block, from Theme_Orange at 0x73 through
     * Theme_Orange_Widget at 0x7c, although the listing scatters them. Examples are
     * ActionBar_Solid_Orange at 0x74, PopupMenu_Orange at 0x76 and ProgressBar_Orange at 0x7a, ten
     * entries in all.
     */
    public static final int Theme_Orange = 0x7f0c0073;
    public static final int Theme_Orange_Widget = 0x7f0c007c;
    public static final int Theme_Sherlock = 0x7f0c0066;
    public static final int Theme_Sherlock_Light = 0x7f0c0067;
    public static final int Theme_Sherlock_Light_DarkActionBar = 0x7f0c0068;
    public static final int Theme_Sherlock_Light_NoActionBar = 0x7f0c006a;
    public static final int Theme_Sherlock_NoActionBar = 0x7f0c0069;
    /**
     * Theme_Writer (0x7d) and Theme_Writer_Light (0x7e) hold the two highest IDs in the group.
     */
    public static final int Theme_Writer = 0x7f0c007d;
    public static final int Theme_Writer_Light = 0x7f0c007e;
    /**
     * Widget at 0x12 comes right after the two alp_ button styles at 0x10 and 0x11. It comes
     * before the action-bar widget styles, which start at 0x13.
     */
    public static final int Widget = 0x7f0c0012;
    public static final int Widget_Sherlock_ActionBar = 0x7f0c0014;
    public static final int Widget_Sherlock_ActionBar_Solid = 0x7f0c0015;
    public static final int Widget_Sherlock_ActionBar_TabBar = 0x7f0c001c;
    public static final int Widget_Sherlock_ActionBar_TabText = 0x7f0c001f;
    public static final int Widget_Sherlock_ActionBar_TabView = 0x7f0c0019;
    public static final int Widget_Sherlock_ActionButton = 0x7f0c0022;
    public static final int Widget_Sherlock_ActionButton_CloseMode = 0x7f0c0024;
    public static final int Widget_Sherlock_ActionButton_Overflow = 0x7f0c0026;
    public static final int Widget_Sherlock_ActionMode = 0x7f0c0029;
    public static final int Widget_Sherlock_ActivityChooserView = 0x7f0c0031;
    public static final int Widget_Sherlock_Button_Small = 0x7f0c0033;
    public static final int Widget_Sherlock_DropDownItem_Spinner = 0x7f0c003c;
    public static final int Widget_Sherlock_Light_ActionBar = 0x7f0c0016;
    public static final int Widget_Sherlock_Light_ActionBar_Solid = 0x7f0c0017;
    public static final int Widget_Sherlock_Light_ActionBar_Solid_Inverse = 0x7f0c0018;
    public static final int Widget_Sherlock_Light_ActionBar_TabBar = 0x7f0c001d;
    public static final int Widget_Sherlock_Light_ActionBar_TabBar_Inverse = 0x7f0c001e;
    public static final int Widget_Sherlock_Light_ActionBar_TabText = 0x7f0c0020;
    public static final int Widget_Sherlock_Light_ActionBar_TabText_Inverse = 0x7f0c0021;
    public static final int Widget_Sherlock_Light_ActionBar_TabView = 0x7f0c001a;
    public static final int Widget_Sherlock_Light_ActionBar_TabView_Inverse = 0x7f0c001b;
    public static final int Widget_Sherlock_Light_ActionButton = 0x7f0c0023;
    public static final int Widget_Sherlock_Light_ActionButton_CloseMode = 0x7f0c0025;
    public static final int Widget_Sherlock_Light_ActionButton_Overflow = 0x7f0c0027;
    public static final int Widget_Sherlock_Light_ActionMode = 0x7f0c002a;
    public static final int Widget_Sherlock_Light_ActionMode_Inverse = 0x7f0c002b;
    public static final int Widget_Sherlock_Light_ActivityChooserView = 0x7f0c0032;
    public static final int Widget_Sherlock_Light_Button_Small = 0x7f0c0034;
    public static final int Widget_Sherlock_Light_DropDownItem_Spinner = 0x7f0c003d;
    public static final int Widget_Sherlock_Light_ListPopupWindow = 0x7f0c002d;
    public static final int Widget_Sherlock_Light_ListView_DropDown = 0x7f0c003a;
    public static final int Widget_Sherlock_Light_PopupMenu = 0x7f0c002f;
    public static final int Widget_Sherlock_Light_PopupWindow_ActionMode = 0x7f0c003f;
    public static final int Widget_Sherlock_Light_ProgressBar = 0x7f0c0041;
    public static final int Widget_Sherlock_Light_ProgressBar_Horizontal = 0x7f0c0043;
    public static final int Widget_Sherlock_Light_SearchAutoCompleteTextView = 0x7f0c0047;
    public static final int Widget_Sherlock_Light_Spinner_DropDown_ActionBar = 0x7f0c0037;
    public static final int Widget_Sherlock_ListPopupWindow = 0x7f0c002c;
    public static final int Widget_Sherlock_ListView_DropDown = 0x7f0c0039;
    public static final int Widget_Sherlock_PopupMenu = 0x7f0c002e;
    public static final int Widget_Sherlock_PopupWindow_ActionMode = 0x7f0c003e;
    public static final int Widget_Sherlock_ProgressBar = 0x7f0c0040;
    public static final int Widget_Sherlock_ProgressBar_Horizontal = 0x7f0c0042;
    public static final int Widget_Sherlock_SearchAutoCompleteTextView = 0x7f0c0046;
    public static final int Widget_Sherlock_Spinner_DropDown_ActionBar = 0x7f0c0036;
    public static final int Widget_Sherlock_TextView_SpinnerItem = 0x7f0c0044;
    /**
     * The lowercase-named fields close the list because lowercase letters sort after capitals.
     * Their IDs are not at the end, however: alp_button_bar_style at 0x10 is among the lowest,
     * while normal_text at 0x6e is among the higher ones.
     */
    public static final int alp_button_bar_button_style = 0x7f0c0011;
    public static final int alp_button_bar_style = 0x7f0c0010;
    public static final int bold_text = 0x7f0c006d;
    public static final int copyright_style = 0x7f0c006f;
    public static final int normal_text = 0x7f0c006e;
}
