package com.cyvorix.fups.core.enums

/**
 * Cell kinds of a list: header, normal row or footer.
 */
enum class CellType {
    /**
     * Declaration order sets the ordinals: HEADER 0, NORMAL 1, FOOTER 2.
     */
    HEADER,
    NORMAL,
    FOOTER
}
