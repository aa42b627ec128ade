package ru.pelrorex.modules.tour;

/**
 * Drawable resource ids. Each value is a lookup key, so load it through Resources before display.
 */
public final class R$drawable {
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

    private R$drawable() {
    }
}
