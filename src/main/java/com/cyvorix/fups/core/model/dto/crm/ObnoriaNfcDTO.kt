/*
 * Serializable holder for eight optional identity fields, any of which may be null.
 */
package com.cyvorix.fups.core.model.dto.crm

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ObnoriaNfcDTO(
    val birthDate: String?,
    val gender: String?,
    val idSerialNo: String?,
    val name: String?,
    val nationalId: String?,
    val nationality: String?,
    val surname: String?,
    val birthPlace: String?
) : Serializable
