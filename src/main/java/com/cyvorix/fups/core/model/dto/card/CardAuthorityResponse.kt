/*
 * Holds five nullable Boolean authority flags; the hand-written adapter leaves a flag null when
 * its key is absent or JSON null.
 */
package com.cyvorix.fups.core.model.dto.card

import com.cyvorix.fups.core.model.dto.base.ResponseBase

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
 data class CardAuthorityResponse(
     val isCardAuthorityAtmOn: Boolean?,
     val isCardAuthorityContactlessOn: Boolean?,
     val isCardAuthorityInternationalOn: Boolean?,
     val isCardAuthorityInternetOn: Boolean?,
     val isCardAuthorityMotoOn: Boolean?,
) : ResponseBase() {
}
