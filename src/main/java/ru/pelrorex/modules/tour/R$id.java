package ru.pelrorex.modules.tour;

/**
 * View ids for findViewById. A lookup returns null when the inflated layout has no view with that
 * id. These are compile-time constants, so code built against an older value keeps that value
 * until it is rebuilt.
 */
public final class R$id {
    public static final int action_help = 2131361870;
    public static final int advanced_notifications = 2131361901;
    public static final int all_notifications = 2131361916;
    public static final int all_notifications_text = 2131361917;
    public static final int appbar = 2131361935;
    public static final int arrow = 2131361936;
    public static final int back_button = 2131361959;
    public static final int background = 2131361960;
    public static final int background_scrim = 2131361962;
    public static final int base_notifications = 2131361979;
    public static final int base_notifications_text = 2131361980;
    public static final int button_container = 2131362028;
    public static final int button_login = 2131362031;
    public static final int button_next = 2131362032;
    public static final int button_next_layout = 2131362033;
    public static final int button_save = 2131362035;
    public static final int buttons_gradient = 2131362041;
    public static final int cardView = 2131362057;
    public static final int checkmark = 2131362096;
    public static final int clear_button = 2131362105;
    public static final int close = 2131362113;
    public static final int comment_replies = 2131362153;
    public static final int comment_replies_text = 2131362154;
    public static final int container = 2131362171;
    public static final int content_group = 2131362178;
    public static final int description = 2131362227;
    public static final int descriptionBarrier = 2131362228;
    public static final int email_login = 2131362282;
    public static final int favorite_icon = 2131362319;
    public static final int fragment_container = 2131362352;
    public static final int icon = 2131362434;
    public static final int image = 2131362450;
    public static final int image_bg = 2131362464;
    public static final int indicator = 2131362473;
    public static final int login_fb = 2131362558;
    public static final int login_gp = 2131362559;
    public static final int login_vk = 2131362561;
    public static final int logo = 2131362562;
    public static final int main_news = 2131362574;
    public static final int name = 2131362795;
    public static final int news_text = 2131362824;
    public static final int next = 2131362825;
    public static final int next_button = 2131362827;
    public static final int next_text = 2131362828;
    public static final int pager = 2131362859;
    public static final int progress = 2131362938;
    public static final int progress_view = 2131362944;
    /**
     * recycler and recycler_view are separate ids, so a lookup by one never finds a view declared
     * with the other.
     */
    public static final int recycler = 2131362977;
    public static final int recycler_view = 2131362978;
    public static final int search_container = 2131363041;
    public static final int search_edit_text = 2131363043;
    public static final int search_layout = 2131363045;
    public static final int search_layout_bg = 2131363046;
    public static final int search_layout_container = 2131363047;
    public static final int search_view = 2131363051;
    public static final int selection_border = 2131363063;
    public static final int selection_check = 2131363064;
    public static final int skip_text = 2131363114;
    public static final int space = 2131363127;
    public static final int submit = 2131363190;
    public static final int subtitle = 2131363199;
    public static final int switch1 = 2131363206;
    public static final int tab_layout = 2131363209;
    public static final int team_flag = 2131363261;
    public static final int team_name = 2131363264;
    public static final int thumb = 2131363321;
    public static final int title = 2131363329;
    public static final int toolbar = 2131363343;
    public static final int tour_progress_bar = 2131363350;
    /**
     * The three tour_version ids have distinct values, so a handler can tell the options apart by
     * comparing ids.
     */
    public static final int tour_version_round = 2131363351;
    public static final int tour_version_square = 2131363352;
    public static final int tour_version_video = 2131363353;
    public static final int video_frame = 2131363394;
    public static final int view = 2131363404;
    public static final int view_pager = 2131363411;
    public static final int zeroData = 2131363458;

    /**
     * Private constructor: the class only holds constants and is never instantiated.
     */
    private R$id() {
    }
}
