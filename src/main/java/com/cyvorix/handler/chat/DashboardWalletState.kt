package com.cyvorix.handler.chat

import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface

/**
 * Whether a wallet is passive and so cannot fund a chat operation. The wallets the backend sends
 * carry no passive state, so none counts as passive.
 */
val DashboardWalletInterface.isPassive: Boolean
    get() = false
