/*
 * Holds named int constants that code uses to refer to layouts. Being public static final ints,
 * they are compile-time constants copied into each class that references them, so changing one
 * needs those classes rebuilt.
 */
package app.resource.ids;

public final class LayoutIds {
    public static final int notification_action = 2131427585;

    public static final int notification_action_tombstone = 2131427586;

    public static final int notification_template_custom_big = 2131427593;

    public static final int notification_template_icon_group = 2131427594;

    public static final int notification_template_part_chronometer = 2131427598;

    public static final int notification_template_part_time = 2131427599;

    public static final int pager_navigator_layout = 2131427600;

    public static final int pager_navigator_layout_no_scroll = 2131427601;
}
