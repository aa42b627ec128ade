package ru.pelrorex.modules.statuses;

/**
 * View and menu item ids used from code; compare them by equality only and never do arithmetic on
 * them.
 */
public final class R$id {
    /**
     * RightNowFragment.onOptionsItemSelected matches the menu item against this id to start adding
     * a status, so the menu resource must use it.
     */
    public static final int action_add_status = 2131361854;

    public static final int action_publish_status = 2131361878;

    public static final int appbar = 2131361935;

    public static final int attach_image_btn = 2131361941;

    public static final int attach_tag_btn = 2131361942;

    public static final int attachment = 2131361943;

    public static final int attachment_container = 2131361945;

    public static final int cancel_attachment = 2131362052;

    public static final int created_attachment = 2131362191;

    public static final int divider = 2131362245;

    public static final int fragment_container = 2131362352;

    public static final int icon = 2131362434;

    public static final int image = 2131362450;

    public static final int image_container = 2131362466;

    public static final int input = 2131362482;

    public static final int list = 2131362541;

    public static final int options = 2131362852;

    public static final int pager = 2131362859;

    public static final int play_icon = 2131362890;

    public static final int progress = 2131362938;

    public static final int reposted_author = 2131362989;

    public static final int reposted_text = 2131362990;

    public static final int status = 2131363173;

    public static final int status_body = 2131363175;

    public static final int status_footer = 2131363176;

    public static final int status_header = 2131363177;

    public static final int subscribe_to_user_btn = 2131363195;

    public static final int subtitle = 2131363199;

    public static final int tags_suggestions = 2131363235;

    public static final int tags_suggestions_divider = 2131363236;

    public static final int tags_suggestions_progress = 2131363237;

    public static final int text = 2131363273;

    public static final int time = 2131363323;

    public static final int title = 2131363329;

    public static final int toolbar = 2131363343;

    public static final int user_avatar = 2131363380;

    public static final int user_balls = 2131363381;

    public static final int user_name = 2131363383;

    public static final int user_view = 2131363384;

    public static final int video_shading = 2131363401;

    private R$id() {
    }
}
