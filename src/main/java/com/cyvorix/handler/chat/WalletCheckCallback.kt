/*
 * Adapts an (index, wallet) callback: the index is ignored, the wallet is resolved through the
 * session, and the callback runs only when one is found.
 */
package com.cyvorix.handler.chat

import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface

internal class WalletCheckCallback(private val callback: (DashboardWalletInterface) -> Unit): (Int, DashboardWalletInterface) -> Unit {
    override fun invoke(index: Int, wallet: DashboardWalletInterface) {
        val dwi = AppSession.instance.findWalletFor(wallet)
        if (dwi != null) {
            callback(dwi)
        }
    }
}
