package com.cyvorix.fups.core.model.dto.wallet

import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface

// The session's wallet a repeated transfer was sent from (null when it is no longer there).

val RepeatDtoForSendMoneyToIban.wallet: DashboardWalletInterface?
    get() = AppSession.instance.findWalletByAnyId(fromWalletId)

val RepeatDtoForSendMoneyToFupsMember.wallet: DashboardWalletInterface?
    get() = AppSession.instance.findWalletByAnyId(fromWalletId)

val RepeatDtoForSendMoneyToOwnWallet.fromWallet: DashboardWalletInterface?
    get() = AppSession.instance.findWalletByAnyId(fromWalletId)
