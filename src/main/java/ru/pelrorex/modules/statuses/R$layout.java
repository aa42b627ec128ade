package ru.pelrorex.modules.statuses;

/**
 * Layout resource ids for this module's screens, list items and attachment views; they identify
 * resources only, so never persist them.
 */
public final class R$layout {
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

    private R$layout() {
    }
}
