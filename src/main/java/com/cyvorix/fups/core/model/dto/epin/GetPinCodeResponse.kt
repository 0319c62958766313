/*
 * Carries an optional pin code string returned by the server, with value equality over that one
 * nullable field, where a null code hashes to 0.
 */
package com.cyvorix.fups.core.model.dto.epin

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GetPinCodeResponse(val epinCode: String?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetPinCodeResponse) return false

        if (epinCode != other.epinCode) return false

        return true
    }

    override fun hashCode(): Int {
        return epinCode?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "GetPinCodeResponse(epinCode=$epinCode)"
    }
}
