/*
 * Text style choices carrying integer codes from zero to two.
 */
package com.cyvorix.fups.core.enums

enum class FupsTextStyle(val value:Int) {
    NORMAL(0),
    BOLD(1),
    ITALIC(2),
}
