/*
 * Carries one person's detail record as decoded from JSON. Id, name and surname are required, and
 * every other field is nullable. The five notification flags are mutable vars, so they can be
 * changed after decoding. identityTypeEnum is computed once at construction from identityType.
 */
package com.cyvorix.fups.core.model.dto.crm

import com.cyvorix.fups.core.enums.IdentityType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PersonDetailResponse(
    @Json(name = "id")
    val idValue: Long,
    val name: String,
    val surname: String,
    val birthDate: String?,
    val nationalId: String?,
    val motherName: String?,
    val fatherName: String?,
    val obnoriaStatus: String?,
    val birthPlaceCountryId: Long?,
    val birthPlaceCityId: Long?,
    val occupationId: Long?,
    val identityType: String?,
    val identitySerialNo: String?,
    val nationalityId: Long?,
    var isAdvertisementNotificationGroupEnabled: Boolean?,
    var isEmailNotificationEnabled: Boolean?,
    var isFinancialTransactionNotificationGroupEnabled: Boolean?,
    var isMobileNotificationEnabled: Boolean?,
    var isSmsNotificationEnabled: Boolean?
) {
    // Resolved from identityType; not part of the serialized form
    @Transient
    val identityTypeEnum = IdentityType.fromValue(identityType)
}
