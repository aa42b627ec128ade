package ru.pelrorex.modules.tour;

/**
 * String resource ids, resolved with getString. The returned text follows the device locale, so
 * compare ids rather than resolved text.
 */
public final class R$string {
    public static final int action_done = 2131886175;
    public static final int action_next = 2131886181;
    public static final int error_no_connection = 2131886752;
    /**
     * Each push setting has a title id and a matching _description id, one pair per setting.
     */
    public static final int push_setting_main_news = 2131887341;
    public static final int push_setting_main_news_description = 2131887342;
    public static final int push_setting_matches_all = 2131887344;
    public static final int push_setting_matches_all_description = 2131887345;
    public static final int push_setting_matches_main = 2131887346;
    public static final int push_setting_matches_main_description = 2131887347;
    public static final int push_setting_sports = 2131887349;
    public static final int push_setting_sports_description = 2131887350;
    public static final int push_setting_tags = 2131887351;
    public static final int push_setting_tags_description = 2131887352;
    public static final int tour_auth = 2131887598;
    public static final int tour_choose_favourite_command = 2131887602;
    public static final int tour_choose_favourite_player = 2131887603;
    public static final int tour_choose_favourite_tournament = 2131887604;
    public static final int tour_choose_what_you_want_to_receive = 2131887605;
    public static final int tour_favorites_search_zero_data = 2131887611;
    public static final int tour_get_notification_about_matches_and_news = 2131887613;
    public static final int tour_hello_auth_title = 2131887614;
    public static final int tour_launch_app = 2131887617;
    public static final int tour_login = 2131887618;
    public static final int tour_news_statistics_and_career_always_it_touch = 2131887620;
    public static final int tour_no_thanks = 2131887622;
    public static final int tour_not_found = 2131887623;
    public static final int tour_push = 2131887625;
    public static final int tour_setup_push_messages = 2131887632;
    public static final int tour_title_team = 2131887637;
    public static final int tour_you_can_comment_news_and_communicate_in_chats = 2131887638;

    /**
     * Private constructor: constant holder only, never instantiated.
     */
    private R$string() {
    }
}
