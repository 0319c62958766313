/*
 * Carries actionCount, which defaults to 0 when absent, and is Serializable.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class GetWalletActionsCountResponse(
    val actionCount: Int = 0,
) : Serializable
