/*
 * Request body pairing a card identifier with a new alias; either may be null, and Moshi handles
 * its JSON.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.card.virtual.CardId

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardAliasRequest(
  val cardId: CardId?,
  val cardAliasNew: String?
) : BaseRequest()
