/*
 * Lists toolbar layouts, each with a private integer code: -1 for NONE, then 0 through 13 in
 * declaration order.
 */
package com.cyvorix.fups.core.enums

enum class ToolbarType(private var value: Int) {
    /**
     * NONE is the only entry with a negative code.
     */
    NONE(-1),
    MAIN_TOOLBAR(0),
    TOOLBAR_BACK_WITH_DOT_MENU(1),
    TOOLBAR_BACK_WITH_TITLE(2),
    TOOLBAR_BACK_LOGO_WITH_PROFILE(3),
    NOTIFICATION_TITLE_WITH_RIGHT_ACTION(4),
    NOTIFICATION_TITLE_WITH_DOT_MENU(5),
    TOOLBAR_BACK_WITH_PROFILE(6),
    TOOLBAR_BACK_WITH_RIGHT_ACTION(7),
    TOOLBAR_LOGO(8),
    TOOLBAR_LOGO_WITH_DOT_MENU(9),
    TOOLBAR_BACK_WITH_LOGO(10),
    MAIN_TOOLBAR_WITH_TITLE(11),
    TOOLBAR_WITH_TITLE(12),
    NOTIFICATION_LOGO_WITH_DOT_MENU(13),
    ;

    companion object {
        private val values = ToolbarType.values()
    }
}
