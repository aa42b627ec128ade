/*
 * Maps each named view element, such as the play/pause button, seek bar and title, to a fixed int
 * identifier; each value is set once during class initialization.
 */
package com.pierfrancescosoffritti.androidyoutubeplayer;

public final class R$id {
    public static final int controls_container;
    public static final int custom_action_left_button;
    public static final int custom_action_right_button;
    public static final int extra_views_container;
    public static final int fullscreen_button;
    public static final int live_video_indicator;
    public static final int menu_button;
    public static final int panel;
    public static final int play_pause_button;
    public static final int progress;
    public static final int recycler_view;
    public static final int text;
    public static final int video_title;
    public static final int youtube_button;
    public static final int youtube_player_seekbar;

    /**
     * Private so the class is never instantiated; only its static fields are used.
     */
    private R$id() {
    }

    static {
        // Set here rather than at declaration, these blank finals are not compile-time constants,
        // so callers read them at run time.
        controls_container = 2131362182;
        custom_action_left_button = 2131362196;
        custom_action_right_button = 2131362197;
        extra_views_container = 2131362312;
        fullscreen_button = 2131362359;
        live_video_indicator = 2131362553;
        menu_button = 2131362733;
        panel = 2131362860;
        play_pause_button = 2131362891;
        progress = 2131362938;
        recycler_view = 2131362978;
        text = 2131363273;
        video_title = 2131363403;
        youtube_button = 2131363456;
        youtube_player_seekbar = 2131363457;
    }
}
