/*
 * Two plain constants, ATM and POS, with no string value or lookup.
 */
package com.cyvorix.fups.core.enums

enum class QROperationType {
    ATM, POS
}
