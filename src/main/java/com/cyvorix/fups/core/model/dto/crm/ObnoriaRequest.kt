package com.cyvorix.fups.core.model.dto.crm

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass

/**
 * Defaults let the adapter build an instance when keys are absent. The strings become empty and
 * obnoriaNfcDTO becomes null.
 */
@JsonClass(generateAdapter = true)
data class ObnoriaRequest(
    val nationalId: String = "",
    val personName: String = "",
    val personSurname: String = "",
    val birthDate: String = "",
    val obnoriaNfcDTO: ObnoriaNfcDTO? = null
) : BaseRequest()
