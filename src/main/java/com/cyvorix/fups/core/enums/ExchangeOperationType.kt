/*
 * Exchange direction constants named in mixed case, with None as the neutral choice.
 */
package com.cyvorix.fups.core.enums

enum class ExchangeOperationType {
    None, Buy, Sell,
}
