/*
 * Three call categories with no values or behaviour attached; callers branch on the constants.
 */
package com.cyvorix.fups.core.enums

enum class CallType {
    AUTH,
    PUBLIC,
    DEVICE_PAIR
}
