package ru.pelrorex.modules.tour;

/**
 * Layout resource ids, passed to setContentView or LayoutInflater.inflate. Each value is only a
 * key and says nothing about a layout's contents.
 */
public final class R$layout {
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
    private R$layout() {
    }
}
