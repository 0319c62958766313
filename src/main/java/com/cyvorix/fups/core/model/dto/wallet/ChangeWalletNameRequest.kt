/*
 * Request body giving the wallet identified by walletId a new, non-null name.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.cyvorix.fups.core.model.dto.base.BaseRequest

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChangeWalletNameRequest(
  var walletId: WalletId,
  var walletName: String
) : BaseRequest()
