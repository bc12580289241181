/*
 * Declares named int constants that other code reads by name, with no methods, shared state or
 * required order of calls. Every value begins with 0x7f07. Within each run the numbers rise by one
 * per line in name order, so no two constants here are equal. Each field is a compile-time
 * constant, so javac copies its number into every class that reads it, and a changed value reaches
 * those classes only when they are recompiled.
 */
package app.resources;

/**
 * Final, and every member is static, so code reads values as DimenResources.name without creating
 * an instance or subclassing.
 */
public final class DimenResources {
    /**
     * The first run covers 0x7f07002a through 0x7f07007a with no gaps: 81 constants on consecutive
     * numbers, each one above the line before, such as 0x7f07002a here and 0x7f07002b next.
     * Keeping every number distinct matters because two equal constants used as switch case labels
     * in one switch are a compile error, and any comparison by value could not tell them apart.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f07002a;
    public static final int abc_action_bar_content_inset_with_nav = 0x7f07002b;
    public static final int abc_action_bar_default_height_material = 0x7f07002c;
    public static final int abc_action_bar_default_padding_end_material = 0x7f07002d;
    public static final int abc_action_bar_default_padding_start_material = 0x7f07002e;
    public static final int abc_action_bar_elevation_material = 0x7f07002f;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f070030;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f070031;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f070032;
    public static final int abc_action_bar_stacked_max_height = 0x7f070033;
    public static final int abc_action_bar_stacked_tab_max_width = 0x7f070034;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f070035;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f070036;
    public static final int abc_action_button_min_height_material = 0x7f070037;
    public static final int abc_action_button_min_width_material = 0x7f070038;
    public static final int abc_action_button_min_width_overflow_material = 0x7f070039;
    public static final int abc_alert_dialog_button_bar_height = 0x7f07003a;
    public static final int abc_alert_dialog_button_dimen = 0x7f07003b;
    public static final int abc_button_inset_horizontal_material = 0x7f07003c;
    public static final int abc_button_inset_vertical_material = 0x7f07003d;
    public static final int abc_button_padding_horizontal_material = 0x7f07003e;
    public static final int abc_button_padding_vertical_material = 0x7f07003f;
    public static final int abc_cascading_menus_min_smallest_width = 0x7f070040;
    public static final int abc_config_prefDialogWidth = 0x7f070041;
    public static final int abc_control_corner_material = 0x7f070042;
    public static final int abc_control_inset_material = 0x7f070043;
    public static final int abc_control_padding_material = 0x7f070044;
    public static final int abc_dialog_corner_radius_material = 0x7f070045;
    public static final int abc_dialog_fixed_height_major = 0x7f070046;
    public static final int abc_dialog_fixed_height_minor = 0x7f070047;
    public static final int abc_dialog_fixed_width_major = 0x7f070048;
    public static final int abc_dialog_fixed_width_minor = 0x7f070049;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f07004a;
    public static final int abc_dialog_list_padding_top_no_title = 0x7f07004b;
    public static final int abc_dialog_min_width_major = 0x7f07004c;
    public static final int abc_dialog_min_width_minor = 0x7f07004d;
    public static final int abc_dialog_padding_material = 0x7f07004e;
    public static final int abc_dialog_padding_top_material = 0x7f07004f;
    public static final int abc_dialog_title_divider_material = 0x7f070050;
    /**
     * abc_disabled_alpha_material_dark (0x7f070051) and disabled_alpha_material_dark further down
     * (0x7f0700bc) are separate constants with different numbers. Writing one name where the other
     * was meant compiles silently and yields a different value.
     */
    public static final int abc_disabled_alpha_material_dark = 0x7f070051;
    public static final int abc_disabled_alpha_material_light = 0x7f070052;
    public static final int abc_dropdownitem_icon_width = 0x7f070053;
    public static final int abc_dropdownitem_text_padding_left = 0x7f070054;
    public static final int abc_dropdownitem_text_padding_right = 0x7f070055;
    public static final int abc_edit_text_inset_bottom_material = 0x7f070056;
    public static final int abc_edit_text_inset_horizontal_material = 0x7f070057;
    public static final int abc_edit_text_inset_top_material = 0x7f070058;
    public static final int abc_floating_window_z = 0x7f070059;
    public static final int abc_list_item_height_large_material = 0x7f07005a;
    public static final int abc_list_item_height_material = 0x7f07005b;
    public static final int abc_list_item_height_small_material = 0x7f07005c;
    public static final int abc_list_item_padding_horizontal_material = 0x7f07005d;
    public static final int abc_panel_menu_list_width = 0x7f07005e;
    public static final int abc_progress_bar_height_material = 0x7f07005f;
    public static final int abc_search_view_preferred_height = 0x7f070060;
    public static final int abc_search_view_preferred_width = 0x7f070061;
    public static final int abc_seekbar_track_background_height_material = 0x7f070062;
    public static final int abc_seekbar_track_progress_height_material = 0x7f070063;
    public static final int abc_select_dialog_padding_start_material = 0x7f070064;
    public static final int abc_star_big = 0x7f070065;
    public static final int abc_star_medium = 0x7f070066;
    public static final int abc_star_small = 0x7f070067;
    public static final int abc_switch_padding = 0x7f070068;
    /**
     * These text-size names keep the alphabetical order and rising numbers of the run, from
     * 0x7f070069 to 0x7f07007a. A new name inserted mid-run with a fresh number would break that
     * pattern but not compilation.
     */
    public static final int abc_text_size_body_1_material = 0x7f070069;
    public static final int abc_text_size_body_2_material = 0x7f07006a;
    public static final int abc_text_size_button_material = 0x7f07006b;
    public static final int abc_text_size_caption_material = 0x7f07006c;
    public static final int abc_text_size_display_1_material = 0x7f07006d;
    public static final int abc_text_size_display_2_material = 0x7f07006e;
    public static final int abc_text_size_display_3_material = 0x7f07006f;
    public static final int abc_text_size_display_4_material = 0x7f070070;
    public static final int abc_text_size_headline_material = 0x7f070071;
    public static final int abc_text_size_large_material = 0x7f070072;
    public static final int abc_text_size_medium_material = 0x7f070073;
    public static final int abc_text_size_menu_header_material = 0x7f070074;
    public static final int abc_text_size_menu_material = 0x7f070075;
    public static final int abc_text_size_small_material = 0x7f070076;
    public static final int abc_text_size_subhead_material = 0x7f070077;
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f070078;
    public static final int abc_text_size_title_material = 0x7f070079;
    public static final int abc_text_size_title_material_toolbar = 0x7f07007a;
    /**
     * The numbering jumps here from 0x7f07007a to 0x7f070085. The ten values 0x7f07007b through
     * 0x7f070084 have no constant in this class, and this run of seven ends at 0x7f07008b.
     */
    public static final int compat_button_inset_horizontal_material = 0x7f070085;
    public static final int compat_button_inset_vertical_material = 0x7f070086;
    public static final int compat_button_padding_horizontal_material = 0x7f070087;
    public static final int compat_button_padding_vertical_material = 0x7f070088;
    public static final int compat_control_corner_material = 0x7f070089;
    public static final int compat_notification_large_icon_max_height = 0x7f07008a;
    public static final int compat_notification_large_icon_max_width = 0x7f07008b;
    /**
     * After 0x7f07008b the next number used is 0x7f0700bc. Only this pair sits between that gap
     * and the next one.
     */
    public static final int disabled_alpha_material_dark = 0x7f0700bc;
    public static final int disabled_alpha_material_light = 0x7f0700bd;
    /**
     * Five values, 0x7f0700be through 0x7f0700c2, are skipped between the line above and this one.
     * This run of seven climbs by one to 0x7f0700c9.
     */
    public static final int highlight_alpha_material_colored = 0x7f0700c3;
    public static final int highlight_alpha_material_dark = 0x7f0700c4;
    public static final int highlight_alpha_material_light = 0x7f0700c5;
    public static final int hint_alpha_material_dark = 0x7f0700c6;
    public static final int hint_alpha_material_light = 0x7f0700c7;
    public static final int hint_pressed_alpha_material_dark = 0x7f0700c8;
    public static final int hint_pressed_alpha_material_light = 0x7f0700c9;
    /**
     * The numbers jump from 0x7f0700c9 to 0x7f0701b5, carrying into the third hex digit from the
     * right. Every constant still stays below Integer.MAX_VALUE, 0x7fffffff, so every value here
     * is a positive int.
     */
    public static final int notification_action_icon_size = 0x7f0701b5;
    public static final int notification_action_text_size = 0x7f0701b6;
    public static final int notification_big_circle_margin = 0x7f0701b7;
    public static final int notification_content_margin_start = 0x7f0701b8;
    public static final int notification_large_icon_height = 0x7f0701b9;
    public static final int notification_large_icon_width = 0x7f0701ba;
    public static final int notification_main_column_padding_top = 0x7f0701bb;
    public static final int notification_media_narrow_margin = 0x7f0701bc;
    public static final int notification_right_icon_size = 0x7f0701bd;
    public static final int notification_right_side_padding_top = 0x7f0701be;
    public static final int notification_small_icon_background_padding = 0x7f0701bf;
    public static final int notification_small_icon_size_as_large = 0x7f0701c0;
    public static final int notification_subtext_size = 0x7f0701c1;
    public static final int notification_top_pad = 0x7f0701c2;
    public static final int notification_top_pad_large_text = 0x7f0701c3;
    /**
     * After 0x7f0701c3 the next number used is 0x7f0701d8, which skips twenty values, 0x7f0701c4
     * through 0x7f0701d7. This last run of eight ends the class at 0x7f0701df.
     */
    public static final int tooltip_corner_radius = 0x7f0701d8;
    public static final int tooltip_horizontal_padding = 0x7f0701d9;
    public static final int tooltip_margin = 0x7f0701da;
    public static final int tooltip_precise_anchor_extra_offset = 0x7f0701db;
    public static final int tooltip_precise_anchor_threshold = 0x7f0701dc;
    public static final int tooltip_vertical_padding = 0x7f0701dd;
    public static final int tooltip_y_offset_non_touch = 0x7f0701de;
    public static final int tooltip_y_offset_touch = 0x7f0701df;
}
