/*
 * The bank server's card calls of the card dashboard, for the backend stand-in (BackendStandIn):
 * freeze and unfreeze, contactless on and off, the card number and CVV (encrypted with the
 * device's key), the delivery tracking of a card not yet in use, delivery confirmation and
 * activation.
 */
package stubs.backend

class CardCalls(private val server: BackendStandIn) {
    private val state = server.state
    private val security = SecurityCalls(server)

    fun register() = server.run {
        route("POST", "card/freezeCard") { call ->
            val card = activeCard(call)
            if (card.passiveReason == FROZEN) throw Refusal(400, "CardAlreadyFrozenMessage")
            card.passiveReason = FROZEN
            Answer(null)
        }
        route("POST", "card/unfreezeCard") { call ->
            val card = activeCard(call)
            if (card.passiveReason != FROZEN) throw Refusal(400, "CardNotFrozenMessage")
            card.passiveReason = NONE
            Answer(null)
        }
        route("POST", "card/onCardAuthorityContactless") { call -> activeCard(call).contactless = true; Answer(null) }
        route("POST", "card/offCardAuthorityContactless") { call -> activeCard(call).contactless = false; Answer(null) }
        route("GET", "card/getCardSensitiveData/v2") { call ->
            val key = security.activeSession(call).device.publicKey ?: throw Refusal(400, "DeviceKeyMissingMessage")
            val card = activeCard(call)
            Answer(mapOf("pan" to BackendStandIn.encryptFor(key, card.pan), "cvv2" to BackendStandIn.encryptFor(key, card.cvv2)))
        }
        route("GET", "cardRequest/getCardRequestTracking") { call -> tracking(ownCard(call)) }
        route("POST", "cardRequest/markedAsDelivered") { call -> handOver(ownCard(call), IN_DELIVERY) }
        route("POST", "cardRequest/activateCard") { call -> handOver(ownCard(call), DELIVERED) }
    }

    /** The person's card named by "cardId" (a query field or the body, plain or as {"cardId": id}). */
    private fun ownCard(call: Call): Card {
        security.activeSession(call)
        val body = call.json?.get("cardId")
        val id = call.long("cardId") ?: (body as? Number)?.toLong() ?: ((body as? Map<*, *>)?.get("cardId") as? Number)?.toLong()
        return state.cards.firstOrNull { it.id == id } ?: throw Refusal(400, "CardNotFoundMessage")
    }

    private fun activeCard(call: Call): Card = ownCard(call).also {
        if (!it.active) throw Refusal(400, "CardNotActiveMessage")
    }

    /**
     * The steps a new card goes through; those before the card's passive reason are done, that one
     * is current. Delivered cards wait for activation, cards in delivery for the person's
     * confirmation, and a failed delivery sends the person to support.
     */
    private fun tracking(card: Card): Answer {
        val current = STEPS.indexOf(card.passiveReason).let { if (card.active || it < 0) STEPS.size else it }
        val items = STEPS.mapIndexed { i, step ->
            mapOf("cardRequestStepName" to step, "isCompleted" to (i < current), "isCurrentStatus" to (i == current))
        }
        val action = when (card.passiveReason) {
            DELIVERED -> "ActivateCard"
            IN_DELIVERY -> "AcceptDelivery"
            "DeliveryFailed" -> "TakeSupport"
            else -> null
        }
        return Answer(mapOf("cardRequestTrackingActions" to listOfNotNull(action), "cardRequestTrackingItemDTOList" to items))
    }

    /** Confirming delivery or activating puts a card that is at [step] in use. */
    private fun handOver(card: Card, step: String): Answer {
        if (card.active || card.passiveReason != step) throw Refusal(400, "CardRequestStepMismatchMessage")
        card.active = true
        card.passiveReason = NONE
        return Answer(null)
    }

    companion object {
        private const val NONE = "None"
        private const val FROZEN = "Freezed"
        private const val IN_DELIVERY = "InDelivery"
        private const val DELIVERED = "Delivered"
        private val STEPS = listOf("Printing", IN_DELIVERY, DELIVERED)
    }
}
