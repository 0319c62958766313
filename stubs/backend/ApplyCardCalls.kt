/*
 * The bank server's physical card orders, for the backend stand-in (BackendStandIn): a new physical
 * card or the renewal of a closed one, its fee taken from the wallet the person picked and the card
 * sent to one of the person's saved addresses (BackendState.addresses). The new card is listed as
 * being printed until it is delivered.
 */
package stubs.backend

import java.math.BigDecimal

class ApplyCardCalls(private val server: BackendStandIn) {
    private val state = server.state
    private val security = SecurityCalls(server)

    fun register() = server.run {
        texts(
            "cardFeePaymentTitle" to "Card fee", "cardFeePaymentFirstLineDesc" to "The card's fee is taken from the wallet you pick.",
            "cardFeeAmount" to "Fee: #", "accountInformationTitle" to "Paying wallet", "yourBalanceisnotAvailable" to "The wallet's balance does not cover the fee.",
            "createCardSummaryHeader" to "Your card order", "cardInformations" to "Card", "cardFeeAndSelectedAccountTitle" to "Fee and paying wallet",
            "cardFeeSummaryLabel" to "Card fee", "cardFeeSummaryDesc" to "Taken once, when the card is ordered.",
            "createCardSummaryApproveButton" to "Order the card", "fupsCardTitle" to "card",
            "congratulationNewCardMessage" to "Your # # is ordered and is on its way to you.", "CreateCardSuccessPrimaryButton" to "Go to my cards",
        )
        route("POST", "cardRequest/createCard") { call -> Answer(order(call, null)) }
        route("POST", "cardRequest/renewCard") { call ->
            val id = ((call.json?.get("fromCardId") as? Map<*, *>)?.get("cardId") as? Number)?.toLong()
            Answer(order(call, state.cards.firstOrNull { it.id == id && !it.active } ?: throw Refusal(400, "CardNotFoundMessage")))
        }
        route("GET", "cardRequest/getCardFeeForRenewal") { call ->
            security.activeSession(call)
            Answer(mapOf("amount" to FEE, "currency" to state.currencyOf("TRY")))
        }
    }

    /** Takes the fee, then lists a new card (in place of [old], when renewed) as being printed. */
    private fun order(call: Call, old: Card?): Map<String, Any?> {
        val person = security.activeSession(call).person
        val json = call.json.orEmpty()
        val walletId = ((json["cardFeePaymentWalletId"] as? Map<*, *>)?.get("walletId") as? Number)?.toLong()
        val wallet = state.wallets.firstOrNull { it.id == walletId } ?: throw Refusal(400, "WalletNotFoundMessage")
        val addressId = (json["deliveryAddressId"] as? Number)?.toLong()
        state.addresses.firstOrNull { it.id == addressId && it.customerId == person.customerId && it.active } ?: throw Refusal(400, "addressErrorMessage")
        if (json["productCode"] != PHYSICAL_PRODUCT) throw Refusal(400, "CardNotFoundMessage")
        if (state.balance(wallet) < FEE) throw Refusal(400, "yourBalanceisnotAvailable")
        state.transactions.add(Transaction(state.newId(), wallet.id, FEE.negate(), "Card fee", "Physical card", "CardFee", BackendState.now()))
        val id = state.newId()
        val pan = "41112210" + id.toString().padStart(8, '0')
        val name = (json["embossName"] as? String)?.takeIf { it.isNotBlank() } ?: "${person.name} ${person.surname}".uppercase()
        state.cards += Card(id, old?.walletId ?: wallet.id, "VISA", "Emv", pan.takeLast(4), name, PHYSICAL_PRODUCT, false,
            3112, pan, (100 + id % 900).toString(), passiveReason = CardCalls.STEPS.first())
        return mapOf("cardNoMasked" to pan.take(6) + "******" + pan.takeLast(4))
    }

    companion object {
        const val PHYSICAL_PRODUCT = "VCSP"
        /** What a physical card costs; a virtual or QR card costs nothing. */
        val FEE = BigDecimal("50.00")
        fun feeOf(productCode: String): BigDecimal = if (productCode == PHYSICAL_PRODUCT) FEE else BigDecimal.ZERO
    }
}
