/*
 * Holds named int constants that identify views, with no logic of its own. The fields run in both
 * alphabetical and ascending numeric order, yet the values have gaps between them, so code must
 * use each name rather than treat the set as a range. As compile-time constants they are copied
 * into each class that uses them.
 */
package app.resource.ids;

public final class ViewIds {
    /**
     * The action_ values are not consecutive: action_container and action_divider differ by two,
     * so deriving one id from another by arithmetic would fail.
     */
    public static final int action_container = 2131230772;

    public static final int action_divider = 2131230774;

    public static final int action_image = 2131230775;

    public static final int action_text = 2131230781;

    public static final int actions = 2131230782;

    public static final int async = 2131230982;

    public static final int blocking = 2131230989;

    public static final int chronometer = 2131231011;

    public static final int forever = 2131231067;

    public static final int icon = 2131231086;

    public static final int icon_group = 2131231088;

    public static final int indicator_container = 2131231091;

    public static final int info = 2131231092;

    public static final int italic = 2131231094;

    /**
     * line1 and line3 hold adjacent values with no line2 declared between them.
     */
    public static final int line1 = 2131231568;

    public static final int line3 = 2131231569;

    public static final int normal = 2131231611;

    public static final int notification_background = 2131231612;

    public static final int notification_main_column = 2131231613;

    public static final int notification_main_column_container = 2131231614;

    public static final int right_icon = 2131231640;

    public static final int right_side = 2131231641;

    public static final int scroll_view = 2131231659;

    public static final int tag_transition_group = 2131231727;

    public static final int tag_unhandled_key_event_manager = 2131231728;

    public static final int tag_unhandled_key_listeners = 2131231729;

    public static final int text = 2131231730;

    public static final int text2 = 2131231731;

    public static final int time = 2131231740;

    public static final int title = 2131231741;

    public static final int title_container = 2131231745;
}
