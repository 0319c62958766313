/*
 * Carries a person's id, full name and optional phone number. The id and name take their defaults
 * when absent, and fullName just returns personFullName.
 */
package com.cyvorix.fups.core.model.dto.crm

import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PersonClientResponse(
    val personId: Long = 0,
    val personFullName: String = "",
    val fullPhoneNumber: String?,
) : ResponseBase() {
    val fullName: String get() = personFullName
}
