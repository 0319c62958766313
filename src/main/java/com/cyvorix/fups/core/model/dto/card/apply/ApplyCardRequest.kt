package com.cyvorix.fups.core.model.dto.card.apply

import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.address.CustomerAddressResponse
import com.cyvorix.fups.core.model.dto.card.CardProductDefinitionResponse

import java.io.Serializable

/**
 * Holds the details of a new card application request.
 */
class ApplyCardRequest(
    val walletId: Long? = null,
    val shareId: Long? = null,
    val productDefinition: CardProductDefinitionResponse,
    var selectedAddress: CustomerAddressResponse? = null,
    var holderName: String = "",
    val closedCardId: Long = 0L
) : Serializable {
    /**
     * Looks up the wallet for these IDs in the current session.
     */
    fun getWallet(): DashboardWalletInterface {
        // The wallet is not held by the request. It is looked up in the current session on every
        // call, so the result follows the session, not the serialized fields.
        return UserSession.getInstance().findWallet(walletId, shareId)!!
    }
}
