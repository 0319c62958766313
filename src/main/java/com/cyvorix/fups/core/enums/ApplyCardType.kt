/*
 * Three card kinds that can be applied for, each holding a private Int code with no getter.
 */
package com.cyvorix.fups.core.enums

enum class ApplyCardType(private val value: Int) {
    PHYSICAL_CARD(1),
    VIRTUAL_CARD(2),
    QR_CARD(3)
}
