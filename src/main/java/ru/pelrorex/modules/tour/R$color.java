package ru.pelrorex.modules.tour;

/**
 * Color resource ids, not color values; resolve them through Resources before drawing.
 */
public final class R$color {
    public static final int accent = 2131099681;
    public static final int gray1 = 2131099877;
    public static final int tour_favorites_search_added_icon_tint = 2131100465;
    public static final int txt_action_link_inverted = 2131100492;

    private R$color() {
    }
}
