/*
 * Request body carrying only one required card id, read through Moshi.
 */
package com.cyvorix.fups.core.model.dto.card

import com.cyvorix.fups.core.model.dto.base.BaseRequest

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class  CardIdRequest (val cardId: Long) : BaseRequest()
