/*
 * Holds the result of resolving a QR code, with every field optional. It derives name parts and a
 * typed QR kind, and @Transient keeps these out of JSON.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.cyvorix.fups.core.enums.QrType
import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResolveQrResponse(
        val cardId: Long?,
        val cardNoMasked: String?,
        val personFullNameMasked: String?,
        val fullPhoneNumber: String?,
        val personId: Long?,
        val qrType: String?,
) : ResponseBase() {
    /**
     * For "Ab Cd Ef", name is "Ab" and remainingName is "Cd Ef". A null full name gives empty
     * strings for both.
     */
    @Transient val name = personFullNameMasked?.split(" ")?.firstOrNull() ?: ""
    @Transient val remainingName = personFullNameMasked?.split(" ")?.drop(1)?.joinToString(" ") ?: ""
    @Transient val qrTypeEnum = QrType.fromValue(qrType)
}
