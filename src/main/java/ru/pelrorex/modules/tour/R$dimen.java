package ru.pelrorex.modules.tour;

/**
 * Dimension resource id; resolve it through Resources to get pixels.
 */
public final class R$dimen {
    public static final int tour_search_item_border_width = 2131165916;

    private R$dimen() {
    }
}
