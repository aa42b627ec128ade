package ru.pelrorex.modules.tour;

public final class R {
    /**
     * Color resource ids, not color values; resolve them through Resources before drawing.
     */
    public static final class color {
        public static final int accent = 2131099681;
        public static final int gray1 = 2131099877;
        public static final int tour_favorites_search_added_icon_tint = 2131100465;
        public static final int txt_action_link_inverted = 2131100492;

        private color() {
        }
    }

    /**
     * Dimension resource id; resolve it through Resources to get pixels.
     */
    public static final class dimen {
        public static final int tour_search_item_border_width = 2131165916;

        private dimen() {
        }
    }

    /**
     * Drawable resource ids. Each value is a lookup key, so load it through Resources before display.
     */
    public static final class drawable {
        public static final int ic_add = 2131231269;
        public static final int ic_arrow_back = 2131231280;
        public static final int ic_avatar_default = 2131231289;
        public static final int ic_baseline_check_24 = 2131231292;
        public static final int ic_push_main = 2131231423;
        public static final int ic_push_matches_all = 2131231425;
        public static final int ic_push_matches_main = 2131231426;
        public static final int ic_push_sports = 2131231429;
        public static final int ic_push_tags = 2131231430;
        public static final int ic_sidebar_search = 2131231525;

        private drawable() {
        }
    }

    /**
     * View ids for findViewById. A lookup returns null when the inflated layout has no view with that
     * id. These are compile-time constants, so code built against an older value keeps that value
     * until it is rebuilt.
     */
    public static final class id {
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
        private id() {
        }
    }

    /**
     * Layout resource ids, passed to setContentView or LayoutInflater.inflate. Each value is only a
     * key and says nothing about a layout's contents.
     */
    public static final class layout {
        public static final int activity_new_tour = 2131558448;
        public static final int activity_simple_frame = 2131558454;
        public static final int activity_tour = 2131558463;
        public static final int activity_tour_etalon = 2131558464;
        public static final int dialog_tour_version = 2131558527;
        public static final int fragment_auth_tournament = 2131558551;
        public static final int fragment_login = 2131558571;
        public static final int fragment_tour_auth = 2131558620;
        /**
         * Round, square, tournament and video variants are separate layouts. View lookups against
         * whichever variant is inflated return null for ids that variant lacks.
         */
        public static final int fragment_tour_auth_round = 2131558621;
        public static final int fragment_tour_auth_square = 2131558622;
        public static final int fragment_tour_auth_tournament = 2131558623;
        public static final int fragment_tour_auth_video = 2131558624;
        public static final int fragment_tour_favorites = 2131558625;
        public static final int fragment_tour_favorites_search = 2131558626;
        public static final int fragment_tour_hello = 2131558627;
        public static final int fragment_tour_item = 2131558628;
        public static final int fragment_tour_list = 2131558629;
        public static final int fragment_tour_push = 2131558630;
        public static final int fragment_tour_push_help = 2131558631;
        public static final int fragment_tour_push_new = 2131558632;
        public static final int fragment_tour_push_tournament = 2131558633;
        public static final int fragment_tour_registration_round = 2131558634;
        public static final int fragment_tour_registration_square = 2131558635;
        public static final int fragment_tour_registration_video = 2131558636;
        public static final int fragment_tour_search = 2131558637;
        public static final int fragment_video = 2131558644;
        public static final int item_tour_favorites = 2131558932;
        public static final int item_tour_favorites_search = 2131558933;
        public static final int item_tour_favorites_search_title = 2131558934;
        public static final int item_tour_favorites_search_zero_data = 2131558935;
        public static final int item_tour_favorites_title = 2131558936;
        public static final int item_tour_push = 2131558937;
        public static final int item_tour_push_header = 2131558938;
        public static final int item_tour_push_help = 2131558939;
        public static final int item_tour_teams = 2131558940;
        public static final int layout_flag_tour = 2131558971;

        /**
         * Private constructor: constant holder only, never instantiated.
         */
        private layout() {
        }
    }

    /**
     * String resource ids, resolved with getString. The returned text follows the device locale, so
     * compare ids rather than resolved text.
     */
    public static final class string {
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
        private string() {
        }
    }

    /**
     * Style resource ids, for APIs that take a style or theme id.
     */
    public static final class style {
        public static final int Dialog_NoMidWidth = 2131951881;
        public static final int RoundedBottomSheetDialog = 2131952109;

        private style() {
        }
    }

    private R() {
    }
}
