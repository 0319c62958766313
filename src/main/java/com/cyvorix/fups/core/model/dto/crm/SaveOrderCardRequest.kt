package com.cyvorix.fups.core.model.dto.crm

import com.squareup.moshi.JsonClass

/**
 * The card order list that is written to a JSON string and sent under the "CardOrders" person setting.
 */
@JsonClass(generateAdapter = true)
data class SaveOrderCardRequest(
    val cardOrders: List<PersonSettingsOrderDTO>
)
