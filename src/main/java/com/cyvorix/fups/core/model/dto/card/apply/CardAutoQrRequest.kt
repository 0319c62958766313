/*
 * A request body carrying one encrypted QR string, with its JSON adapter generated by Moshi.
 * equals and hashCode depend only on qrCodeEncrypted, so any state inherited from BaseRequest
 * plays no part in them.
 */
package com.cyvorix.fups.core.model.dto.card.apply

import com.cyvorix.fups.core.model.dto.base.BaseRequest

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CardAutoQrRequest(

    val qrCodeEncrypted: String
) : BaseRequest() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CardAutoQrRequest) return false

        if (qrCodeEncrypted != other.qrCodeEncrypted) return false

        return true
    }

    override fun hashCode(): Int {
        return qrCodeEncrypted.hashCode()
    }

    override fun toString(): String {
        return "CardAutoQrRequest(qrCodeEncrypted=$qrCodeEncrypted)"
    }
}
