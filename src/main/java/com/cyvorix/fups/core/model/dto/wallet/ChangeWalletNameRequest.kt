package com.cyvorix.fups.core.model.dto.wallet

import com.cyvorix.fups.core.model.dto.base.BaseRequest

import fm.c_2

/**
 * Both properties are non-nullable and can be reassigned after construction.
 */
@c_2(generateAdapter = true)
data class ChangeWalletNameRequest(
  var walletId: WalletId,
  var walletName: String
) : BaseRequest()
