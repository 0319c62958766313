/*
 * Maps QR type strings to constants; each string is the same as its constant's name.
 */
package com.cyvorix.fups.core.enums

enum class QrType(val value         : String) {
    None("None"),
    FupsMemberOfGsm("FupsMemberOfGsm"),
    FupsMemberOfCardNo("FupsMemberOfCardNo"),
    OwnerlessCard("OwnerlessCard")
    ;

    companion object {
        /**
         * Returns null for null or unknown input, not None, so callers must handle both cases.
         */
        fun fromValue(value: String?) : QrType? {
            for (tipe in QrType.values()) {
                if (tipe.value == value) return tipe
            }
            return null
        }
    }

}
