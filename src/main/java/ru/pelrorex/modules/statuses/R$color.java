package ru.pelrorex.modules.statuses;

/**
 * Color resource ids; pass them to resource lookups, never treat them as colors.
 */
public final class R$color {
    public static final int text_gray = 2131100441;

    public static final int text_link = 2131100444;

    public static final int text_link_press = 2131100446;

    private R$color() {
    }
}
