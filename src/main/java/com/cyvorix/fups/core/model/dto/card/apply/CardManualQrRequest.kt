/*
 * A request with one optional QR string, serialized by Moshi. equals compares qrCode alone, and a
 * null qrCode hashes to 0, so two requests with null codes count as equal.
 */
package com.cyvorix.fups.core.model.dto.card.apply

import com.cyvorix.fups.core.model.dto.base.BaseRequest

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CardManualQrRequest(

    val qrCode: String?
) : BaseRequest() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CardManualQrRequest) return false

        if (qrCode != other.qrCode) return false

        return true
    }

    override fun hashCode(): Int {
        return qrCode?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "CardManualQrRequest(qrCode=$qrCode)"
    }
}
