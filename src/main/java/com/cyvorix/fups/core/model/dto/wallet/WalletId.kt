/*
 * Serializable holder for an optional wallet id, which is null when absent.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class WalletId (
    val walletId: Long? = null
) : Serializable
