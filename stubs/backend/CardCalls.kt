/*
 * The bank server's card calls of the card dashboard, for the backend stand-in (BackendStandIn):
 * freeze and unfreeze, contactless on and off, the card number and CVV (encrypted with the
 * device's key), the delivery tracking of a card not yet in use, delivery confirmation and
 * activation; the card PIN, the contactless limit, the card's name, closing a card for good, and
 * registering a card by the code on it (QR).
 */
package stubs.backend

import java.math.BigDecimal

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
        route("POST", "pin/isPinSuitable") { call -> security.activeSession(call); newPin(call.json?.get("pin")); Answer(null) }
        route("POST", "pin/setPin") { call ->
            val card = activeCard(call)
            card.pin = newPin(call.json?.get("newPin"))
            Answer(null)
        }
        route("GET", "cardLimit/getContactlessLimit") { call ->
            val card = activeCard(call)
            val currency = state.wallets.first { it.id == card.walletId }.currency
            Answer(mapOf(
                "limit" to mapOf("amount" to card.contactlessLimit, "currency" to state.currencyOf(currency)),
                "detailedLimitDescription" to "Contactless payments up to ${card.contactlessLimit.toPlainString()} $currency " +
                    "need no PIN. The limit can be set between 0 and ${MAX_CONTACTLESS.toPlainString()} $currency.",
            ))
        }
        route("POST", "cardLimit/changeContactlessLimit") { call ->
            val card = activeCard(call)
            val value = call.json?.get("limitValue")?.toString()?.toBigDecimalOrNull()
                ?: throw Refusal(400, "GeneralErrorMessage", "limitValue is expected")
            if (value.signum() < 0 || value > MAX_CONTACTLESS) throw Refusal(400, "ContactlessLimitOutOfRangeMessage")
            card.contactlessLimit = value.setScale(2)
            Answer(null)
        }
        route("POST", "card/changeCardAlias") { call ->
            val card = ownCard(call)
            val alias = (call.json?.get("cardAliasNew") as? String)?.trim()
            if (alias.isNullOrEmpty()) throw Refusal(400, "cardSettingsChangeCardNameErrorMessage")
            card.alias = alias
            Answer(null)
        }
        route("GET", "card/getCardPermanentlyCloseReasonList") { call ->
            security.activeSession(call)
            Answer(CLOSE_REASONS.map { (key, desc) -> mapOf("key" to key, "desc" to desc, "invisibleForVirtualCard" to (key == LOST)) })
        }
        route("GET", "cardRequest/getCustomerCardCountDetail") { call ->
            security.activeSession(call)
            val count = state.cards.count { it.active && it.productCode == call.param("productCode") }
            Answer(mapOf(
                "currentCardCount" to count, "maxCardCount" to MAX_CARDS, "remainingCardCount" to maxOf(0, MAX_CARDS - count),
                "canCreateCard" to (count < MAX_CARDS), "infoMessageTitle" to "$count of $MAX_CARDS cards of this kind in use",
                "infoMessage" to if (count < MAX_CARDS) "You can order ${MAX_CARDS - count} more." else "You cannot order another card of this kind.",
            ))
        }
        route("POST", "card/closeCardPermanently") { call ->
            val card = ownCard(call)
            val reason = (call.json?.get("cardStatusPermanentCloseReasonKey") as? Number)?.toInt()
            if (reason !in CLOSE_REASONS || (reason == LOST && card.type == "Virtual")) throw Refusal(400, "GeneralErrorMessage", "Unknown close reason")
            card.active = false
            card.passiveReason = "Closed"
            Answer(null)
        }
        route("POST", "cardRegistrationProxyService/checkCardStateForRegistration") { call ->
            val card = qrCard(call)
            Answer(mapOf("requestPinCurrent" to (card.pin != null), "requestPinNew" to (card.pin == null), "requestCvv2" to (card.type != QR)))
        }
        route("POST", "cardRegistrationProxyService/registerCardWithQRCode") { call ->
            val card = qrCard(call)
            val body = call.json.orEmpty()
            if (card.pin != null && decrypt(body["pinCurrent"]) != card.pin) throw Refusal(400, "CardPinWrongMessage")
            val pin = card.pin ?: newPin(body["pinNew"])
            if (card.type != QR && decrypt(body["cvv2"]) != card.cvv2) throw Refusal(400, "Cvv2WrongMessage")
            card.pin = pin
            card.active = true
            card.passiveReason = NONE
            Answer(null)
        }
    }

    /** A passive card of the person whose printed code is the body's "qrCode" (any case), or is in its scanned "qrCodeEncrypted". */
    private fun qrCard(call: Call): Card {
        security.activeSession(call)
        val code = call.json?.get("qrCode") as? String ?: codeOfQr(call.json?.get("qrCodeEncrypted"))
        return state.cards.firstOrNull { !it.active && it.qrCode != null && it.qrCode.equals(code, ignoreCase = true) }
            ?: throw Refusal(400, "QRCodeErrorMessage")
    }

    private fun decrypt(value: Any?): String? = (value as? String)?.let { BackendStandIn.decryptWithServerKey(it) }

    /** A new PIN (encrypted with the server key): four digits, not all the same, not a run like 1234 or 4321. */
    private fun newPin(value: Any?): String {
        val pin = decrypt(value) ?: throw Refusal(400, "GeneralErrorMessage", "An encrypted PIN is expected")
        val steps = pin.zipWithNext { a, b -> b - a }.toSet()
        if (!pin.matches(Regex("\\d{4}")) || steps == setOf(0) || steps == setOf(1) || steps == setOf(-1)) {
            throw Refusal(400, "PinNotSuitableMessage")
        }
        return pin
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
        private const val QR = "Qr"
        private val MAX_CONTACTLESS = BigDecimal("1500")
        private const val MAX_CARDS = 3
        private const val LOST = 1
        /** The reasons a card is closed for good; a virtual card cannot be lost. */
        private val CLOSE_REASONS = linkedMapOf(LOST to "Lost or stolen", 2 to "I no longer need it", 3 to "Other")
        private val STEPS = listOf("Printing", IN_DELIVERY, DELIVERED)
    }
}
