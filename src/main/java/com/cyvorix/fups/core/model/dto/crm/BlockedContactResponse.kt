/*
 * Response model for a blocked contact. Beyond the constructor fields, blockedReasonEnum is
 * derived from blockedReason at construction.
 */
package com.cyvorix.fups.core.model.dto.crm

import com.cyvorix.fups.core.enums.BlockedReason
import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BlockedContactResponse(
    val blockedPerson: PersonClientResponse? = null,
    val blockedReason: String?,
    val blockedPersonId: Long?,
    val blockedText: String?,
    val blockedDate: String?,
    val blockedTime: String?,
    val blockedReasonType: Long?,
    val blockedPersonUserName: String?
): ResponseBase() {
    /**
     * Mutable so the adapter can overwrite it with a value read from JSON.
     */
    var blockedReasonEnum = BlockedReason.fromValueIgnoreCase(blockedReason)
}
