package ru.pelrorex.modules.statuses;

public final class R {
    /**
     * Color resource ids; pass them to resource lookups, never treat them as colors.
     */
    public static final class color {
        public static final int text_gray = 2131100441;

        public static final int text_link = 2131100444;

        public static final int text_link_press = 2131100446;

        private color() {
        }
    }

    public static final class drawable {
        public static final int ic_avatar_default = 2131231289;

        private drawable() {
        }
    }

    /**
     * View and menu item ids used from code; compare them by equality only and never do arithmetic on
     * them.
     */
    public static final class id {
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

        private id() {
        }
    }

    /**
     * Layout resource ids for this module's screens, list items and attachment views; they identify
     * resources only, so never persist them.
     */
    public static final class layout {
        public static final int activity_frame = 2131558438;

        public static final int activity_status = 2131558457;

        public static final int activity_toolbar_coordinator = 2131558462;

        public static final int add_status_view = 2131558477;

        public static final int fragment_list = 2131558567;

        public static final int fragment_new_status = 2131558584;

        public static final int fragment_pager2_with_tabs = 2131558589;

        public static final int fragment_status_content = 2131558616;

        public static final int item_status = 2131558893;

        public static final int item_status_content = 2131558894;

        public static final int view_created_status_attachment = 2131559145;

        public static final int view_status = 2131559220;

        public static final int view_status_attachment = 2131559223;

        public static final int view_status_body = 2131559224;

        public static final int view_status_header = 2131559225;

        public static final int view_status_header_options = 2131559226;

        public static final int view_status_tag_suggestion = 2131559227;

        private layout() {
        }
    }

    public static final class menu {
        public static final int menu_statuses_list = 2131623936;

        private menu() {
        }
    }

    /**
     * String resource ids for this module's titles, tabs, dialogs and error messages.
     */
    public static final class string {
        public static final int dialog_no = 2131886703;

        public static final int dialog_yes = 2131886705;

        public static final int error_can_not_repost_own_status = 2131886738;

        public static final int error_check_connection = 2131886739;

        public static final int error_happened = 2131886740;

        public static final int error_status_already_reposted = 2131886767;

        public static final int error_subscribing_to_user = 2131886769;

        public static final int error_unsubscribing_from_user = 2131886773;

        public static final int loading = 2131886997;

        public static final int message_subscribed_to_user = 2131887159;

        public static final int message_unsubscribed_from_user = 2131887160;

        public static final int read_more = 2131887370;

        public static final int save_status_draft = 2131887397;

        public static final int shared_status = 2131887426;

        public static final int sidebar_rightnow = 2131887461;

        public static final int status_successfully_published = 2131887498;

        public static final int tab_all = 2131887506;

        public static final int tab_handpicked = 2131887512;

        public static final int tab_subscriptions = 2131887524;

        public static final int three_dots_character = 2131887560;

        public static final int title_status = 2131887579;

        public static final int title_statuses_latest = 2131887580;

        public static final int title_statuses_my_feed = 2131887581;

        public static final int title_statuses_popular = 2131887582;

        /**
         * RightNowFragment.getTitleRes returns this as its screen title; renaming it requires updating
         * that override.
         */
        public static final int title_statuses_rightnow = 2131887583;

        public static final int publish_status = 2131887584;

        private string() {
        }
    }

    private R() {
    }
}
