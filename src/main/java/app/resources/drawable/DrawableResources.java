/*
 * Holds the integer identifiers for drawable resources as public static final int fields of a
 * final class, so the class only serves as a lookup table. Most fields get their value in their
 * declaration. Six are blank finals that get their value in the static block at the end. Read from
 * top to bottom, all values rise strictly with no duplicates, so each number maps back to exactly
 * one name. Code that uses the class only reads fields; nothing here is computed or changed after
 * class initialization.
 */
package app.resources.drawable;

/**
 * The resources of type <code>drawable</code>.
 */
public final class DrawableResources {

    /**
     * This is the smallest value in the class; every later field, including those set in the
     * static block, holds a larger one. Fields initialized in their declaration are constant
     * variables, so javac copies their values into any class that reads them. After changing a
     * number here, recompile those classes or they keep the old value.
     */
    public final static int abc_ab_share_pack_mtrl_alpha = 2131230727;
    public final static int abc_action_bar_item_background_material = 2131230728;
    public final static int abc_btn_borderless_material = 2131230729;
    public final static int abc_btn_check_material = 2131230730;
    public final static int abc_btn_check_material_anim = 2131230731;
    public final static int abc_btn_check_to_on_mtrl_000 = 2131230732;
    public final static int abc_btn_check_to_on_mtrl_015 = 2131230733;
    public final static int abc_btn_colored_material = 2131230734;
    public final static int abc_btn_default_mtrl_shape = 2131230735;
    public final static int abc_btn_radio_material = 2131230736;
    public final static int abc_btn_radio_material_anim = 2131230737;
    public final static int abc_btn_radio_to_on_mtrl_000 = 2131230738;
    public final static int abc_btn_radio_to_on_mtrl_015 = 2131230739;
    public final static int abc_btn_switch_to_on_mtrl_00001 = 2131230740;
    public final static int abc_btn_switch_to_on_mtrl_00012 = 2131230741;
    public final static int abc_cab_background_internal_bg = 2131230742;
    public final static int abc_cab_background_top_material = 2131230743;
    public final static int abc_cab_background_top_mtrl_alpha = 2131230744;
    public final static int abc_control_background_material = 2131230745;
    public final static int abc_dialog_material_background = 2131230746;
    public final static int abc_edit_text_material = 2131230747;
    public final static int abc_ic_ab_back_material = 2131230748;
    public final static int abc_ic_arrow_drop_right_black_24dp = 2131230749;
    public final static int abc_ic_clear_material = 2131230750;
    public final static int abc_ic_commit_search_api_mtrl_alpha = 2131230751;
    public final static int abc_ic_go_search_api_material = 2131230752;
    public final static int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;
    public final static int abc_ic_menu_cut_mtrl_alpha = 2131230754;
    public final static int abc_ic_menu_overflow_material = 2131230755;
    public final static int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;
    public final static int abc_ic_menu_selectall_mtrl_alpha = 2131230757;
    public final static int abc_ic_menu_share_mtrl_alpha = 2131230758;
    public final static int abc_ic_search_api_material = 2131230759;
    public final static int abc_ic_voice_search_api_material = 2131230760;
    public final static int abc_item_background_holo_dark = 2131230761;
    public final static int abc_item_background_holo_light = 2131230762;
    public final static int abc_list_divider_material = 2131230763;
    public final static int abc_list_divider_mtrl_alpha = 2131230764;
    public final static int abc_list_focused_holo = 2131230765;
    public final static int abc_list_longpressed_holo = 2131230766;
    public final static int abc_list_pressed_holo_dark = 2131230767;
    public final static int abc_list_pressed_holo_light = 2131230768;
    public final static int abc_list_selector_background_transition_holo_dark = 2131230769;
    public final static int abc_list_selector_background_transition_holo_light = 2131230770;
    public final static int abc_list_selector_disabled_holo_dark = 2131230771;
    public final static int abc_list_selector_disabled_holo_light = 2131230772;
    public final static int abc_list_selector_holo_dark = 2131230773;
    public final static int abc_list_selector_holo_light = 2131230774;
    public final static int abc_menu_hardkey_panel_mtrl_mult = 2131230775;
    public final static int abc_popup_background_mtrl_mult = 2131230776;
    public final static int abc_ratingbar_indicator_material = 2131230777;
    public final static int abc_ratingbar_material = 2131230778;
    public final static int abc_ratingbar_small_material = 2131230779;
    public final static int abc_scrubber_control_off_mtrl_alpha = 2131230780;
    public final static int abc_scrubber_control_to_pressed_mtrl_000 = 2131230781;
    public final static int abc_scrubber_control_to_pressed_mtrl_005 = 2131230782;
    public final static int abc_scrubber_primary_mtrl_alpha = 2131230783;
    public final static int abc_scrubber_track_mtrl_alpha = 2131230784;
    public final static int abc_seekbar_thumb_material = 2131230785;
    public final static int abc_seekbar_tick_mark_material = 2131230786;
    public final static int abc_seekbar_track_material = 2131230787;
    public final static int abc_spinner_mtrl_am_alpha = 2131230788;
    /**
     * The sequence is not contiguous. This field holds 2131230789 and the next holds 2131230792,
     * so 2131230790 and 2131230791 belong to no field here. Do not derive one identifier from
     * another by adding an offset.
     */
    public final static int abc_spinner_textfield_background_material = 2131230789;
    public final static int abc_switch_thumb_material = 2131230792;
    public final static int abc_switch_track_mtrl_alpha = 2131230793;
    public final static int abc_tab_indicator_material = 2131230794;
    public final static int abc_tab_indicator_mtrl_alpha = 2131230795;
    /**
     * Another gap follows: 2131230797 to 2131230799 are skipped before the next field's
     * 2131230800.
     */
    public final static int abc_text_cursor_material = 2131230796;
    public final static int abc_textfield_activated_mtrl_alpha = 2131230800;
    public final static int abc_textfield_default_mtrl_alpha = 2131230801;
    public final static int abc_textfield_search_activated_mtrl_alpha = 2131230802;
    public final static int abc_textfield_search_default_mtrl_alpha = 2131230803;
    public final static int abc_textfield_search_material = 2131230804;
    public final static int abc_vector_test = 2131230805;
    /**
     * The jump from 2131230805 to 2131230813 is the largest so far. Code that scans for a value
     * must handle numbers that match no field.
     */
    public final static int avd_hide_password = 2131230813;
    public final static int avd_show_password = 2131230814;
    /**
     * Values jump again from 2131230814 to 2131230902, and names stay in alphabetical order across
     * the gap.
     */
    public final static int btn_checkbox_checked_mtrl = 2131230902;
    public final static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230903;
    public final static int btn_checkbox_unchecked_mtrl = 2131230904;
    public final static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230905;
    public final static int btn_radio_off_mtrl = 2131230906;
    public final static int btn_radio_off_to_on_mtrl_animation = 2131230907;
    public final static int btn_radio_on_mtrl = 2131230908;
    public final static int btn_radio_on_to_off_mtrl_animation = 2131230909;
    public final static int design_fab_background = 2131230975;
    public final static int design_ic_visibility = 2131230976;
    public final static int design_ic_visibility_off = 2131230977;
    /**
     * This is a blank final with no initializer. The compiler requires exactly one assignment to
     * it in the static block, and any other assignment fails to compile. Because it is not a
     * constant variable, it cannot appear as a switch case label or an annotation value. Readers
     * in other classes fetch it at run time after this class initializes.
     */
    public final static int design_password_eye;
    public final static int design_snackbar_background = 2131230979;
    public final static int ic_clock_black_24dp = 2131231029;
    public final static int ic_keyboard_black_24dp = 2131231040;
    public final static int ic_mtrl_checked_circle = 2131231048;
    public final static int ic_mtrl_chip_checked_black = 2131231049;
    public final static int ic_mtrl_chip_checked_circle = 2131231050;
    public final static int ic_mtrl_chip_close_circle = 2131231051;
    public final static int material_cursor_drawable = 2131231075;
    /**
     * This blank final gets 2131231076 in the static block. That value fills the gap between the
     * neighbours 2131231075 and 2131231077.
     */
    public final static int material_ic_calendar_black_24dp;
    public final static int material_ic_clear_black_24dp = 2131231077;
    /**
     * This is also a blank final. Its value, 2131231078, sits between 2131231077 above and
     * 2131231079 below.
     */
    public final static int material_ic_edit_black_24dp;
    public final static int material_ic_keyboard_arrow_left_black_24dp = 2131231079;
    public final static int material_ic_keyboard_arrow_next_black_24dp = 2131231080;
    public final static int material_ic_keyboard_arrow_previous_black_24dp = 2131231081;
    public final static int material_ic_keyboard_arrow_right_black_24dp = 2131231082;
    public final static int material_ic_menu_arrow_down_black_24dp = 2131231083;
    public final static int material_ic_menu_arrow_up_black_24dp = 2131231084;
    public final static int mtrl_dialog_background = 2131231086;
    /**
     * This blank final gets 2131231087, the slot between 2131231086 and 2131231088.
     */
    public final static int mtrl_dropdown_arrow;
    public final static int mtrl_ic_arrow_drop_down = 2131231088;
    public final static int mtrl_ic_arrow_drop_up = 2131231089;
    /**
     * This blank final gets 2131231090, the slot between 2131231089 and 2131231091.
     */
    public final static int mtrl_ic_cancel;
    public final static int mtrl_ic_error = 2131231091;
    public final static int mtrl_navigation_bar_item_background = 2131231092;
    public final static int mtrl_popupmenu_background = 2131231093;
    public final static int mtrl_popupmenu_background_dark = 2131231094;
    public final static int mtrl_tabs_default_indicator = 2131231095;
    /**
     * This blank final's value, 2131231118, falls in the wide gap between 2131231095 above and
     * 2131231135 below. It keeps the rising order even though neighbouring numbers are far away.
     */
    public final static int navigation_empty_icon;
    public final static int notification_action_background = 2131231135;
    public final static int notification_bg = 2131231136;
    public final static int notification_bg_low = 2131231137;
    public final static int notification_bg_low_normal = 2131231138;
    public final static int notification_bg_low_pressed = 2131231139;
    public final static int notification_bg_normal = 2131231140;
    public final static int notification_bg_normal_pressed = 2131231141;
    public final static int notification_icon_background = 2131231142;
    public final static int notification_template_icon_bg = 2131231143;
    public final static int notification_template_icon_low_bg = 2131231144;
    public final static int notification_tile_bg = 2131231145;
    public final static int notify_panel_notification_icon_bg = 2131231146;
    /**
     * Values here are still increasing but spaced widely: 2131231146, then 2131231226, then
     * 2131231232.
     */
    public final static int test_custom_background = 2131231226;
    public final static int tooltip_frame_dark = 2131231232;
    /**
     * This is the largest value in the class. If you add a field whose name sorts after this one,
     * the ordering rule means its value must exceed 2131231233.
     */
    public final static int tooltip_frame_light = 2131231233;

    // Assigned at class initialization, so these are not compile-time constants.
    static {
        // The six assignments do not depend on each other, so their order does not matter. Each
        // assigned value lies strictly between its declared neighbours. Here, 2131230978 falls
        // between design_ic_visibility_off at 2131230977 and design_snackbar_background at
        // 2131230979.
        design_password_eye = 2131230978;
        material_ic_calendar_black_24dp = 2131231076;
        material_ic_edit_black_24dp = 2131231078;
        // Because these values are not inlined into other classes, editing a number in this block
        // takes effect for callers without recompiling them, unlike the declared constants above.
        mtrl_dropdown_arrow = 2131231087;
        mtrl_ic_cancel = 2131231090;
        // This is the last of the six blank finals. If any of them were left unassigned, the class
        // would fail to compile, so adding a blank final field also means adding its line here.
        navigation_empty_icon = 2131231118;
    }
}
