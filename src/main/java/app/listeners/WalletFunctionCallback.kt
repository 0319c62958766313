/*
 * Callback with a single method that takes two WalletFunctionResponse results; because it is a fun
 * interface, a lambda can implement it.
 */
package app.listeners

import com.cyvorix.fups.core.model.dto.crm.WalletFunctionResponse

fun interface WalletFunctionCallback {
    fun onResult(tab: WalletFunctionResponse, tab2: WalletFunctionResponse)
}
