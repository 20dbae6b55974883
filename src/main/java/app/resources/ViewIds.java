/*
 * Holds fixed integer identifiers for views and view tags, grouped under one nested holder class
 * with no other members. Each value is a static final int with a constant initializer, so the Java
 * compiler inlines it into any class that reads it, and changing a value means recompiling those
 * readers.
 */
package app.resources;

/**
 * Final outer holder whose only member is the nested id class.
 */
public final class ViewIds {

    /**
     * Each name maps to a distinct value, and the entries are listed in alphabetical order with
     * values rising in the same order, from action_container up to transition_transform.
     */
    public static final class Ids {

        /**
         * Used only as a lookup key; the number has no meaning beyond being unique within this
         * list.
         */
        public static final int action_container = 2131361821;
        public static final int action_divider = 2131361823;
        public static final int action_image = 2131361824;
        public static final int action_text = 2131361830;
        public static final int actions = 2131361831;
        public static final int async = 2131361851;
        public static final int blocking = 2131361858;
        public static final int chronometer = 2131361887;
        public static final int forever = 2131361960;
        public static final int ghost_view = 2131361968;
        public static final int icon = 2131361986;
        public static final int icon_group = 2131361987;
        public static final int info = 2131361994;
        public static final int italic = 2131361997;
        public static final int line1 = 2131362016;
        public static final int line3 = 2131362017;
        public static final int normal = 2131362067;
        public static final int notification_background = 2131362069;
        public static final int notification_main_column = 2131362070;
        public static final int notification_main_column_container = 2131362071;
        public static final int parent_matrix = 2131362080;
        public static final int right_icon = 2131362097;
        public static final int right_side = 2131362098;
        public static final int save_image_matrix = 2131362102;
        public static final int save_non_transition_alpha = 2131362103;
        public static final int save_scale_type = 2131362104;
        public static final int tag_transition_group = 2131362161;
        public static final int tag_unhandled_key_event_manager = 2131362162;
        public static final int tag_unhandled_key_listeners = 2131362163;
        public static final int text = 2131362164;
        public static final int text2 = 2131362165;
        public static final int time = 2131362187;
        public static final int title = 2131362188;
        public static final int transition_current_scene = 2131362197;
        public static final int transition_layout_save = 2131362198;
        public static final int transition_position = 2131362199;
        public static final int transition_scene_layoutid_cache = 2131362200;
        public static final int transition_transform = 2131362201;
    }
}
