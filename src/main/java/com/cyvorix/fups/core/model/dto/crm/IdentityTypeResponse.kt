package com.cyvorix.fups.core.model.dto.crm

import com.cyvorix.fups.core.enums.IdentityType
import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IdentityTypeResponse(
    /** Label of this identity type */
    val identityTypeDisplayName: String,
    /** Placeholder text of this identity type */
    val identityTypePlaceHolder: String,
    /** Raw value of this identity type */
    val identityTypeValue: String,
    /** boolean indicating whether the nationality is selectable or not */
    val nationalitySelectable: Boolean,
) : ResponseBase() {

    /**
     * Computed once at construction from identityTypeValue; the field is marked transient, and the
     * JSON adapter never reads or writes it.
     */
    @Transient
    val identityType = IdentityType.fromValue(identityTypeValue)
}
