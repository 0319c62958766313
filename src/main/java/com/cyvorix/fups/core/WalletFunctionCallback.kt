/*
 * Single-method callback that receives a selected WalletFunctionResponse.
 */
package com.cyvorix.fups.core

import com.cyvorix.fups.core.model.dto.crm.WalletFunctionResponse

interface WalletFunctionCallback {
    fun onWalletFunctionSelected(walletFunction: WalletFunctionResponse)
}
