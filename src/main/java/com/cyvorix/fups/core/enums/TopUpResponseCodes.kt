/*
 * Maps four-character top-up result codes to entries. fromValue needs an exact, case-sensitive
 * match and turns any unknown code into UNEXPECTED, the same entry as "0096".
 */
package com.cyvorix.fups.core.enums

enum class TopUpResponseCodes(val value: String) {
    INITIATED("0001"),
    SUCCESS("0000"),
    UNEXPECTED("0096"),
    THREED_REQUIRED("3D00");

    companion object {
        fun fromValue(value: String): TopUpResponseCodes =
            TopUpResponseCodes.values().firstOrNull {
                it.value == value
            } ?: UNEXPECTED
    }
}
