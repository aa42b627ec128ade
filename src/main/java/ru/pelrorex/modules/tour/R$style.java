package ru.pelrorex.modules.tour;

/**
 * Style resource ids, for APIs that take a style or theme id.
 */
public final class R$style {
    public static final int Dialog_NoMidWidth = 2131951881;
    public static final int RoundedBottomSheetDialog = 2131952109;

    private R$style() {
    }
}
