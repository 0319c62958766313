/*
 * The bank server's card calls of the card dashboard, for the backend stand-in (BackendStandIn):
 * freeze and unfreeze, contactless on and off, the card number and CVV (encrypted with the
 * device's key), the delivery tracking of a card not yet in use, delivery confirmation and
 * activation; the card PIN, the contactless limit, the card's name, closing a card for good, and
 * registering a card by the code on it (QR); the wallet a card spends from, a second PIN with its
 * own wallet (dual PIN), the card's usage rights (authorities), BKM Express (its agreement page on a person's first card) and a virtual card's
 * spending limit; the card products one applies for and a new virtual card; whom a scanned QR pays (a member, or a card by its printed code).
 */
package stubs.backend

import java.math.BigDecimal

class CardCalls(private val server: BackendStandIn) {
    private val state = server.state
    private val security = SecurityCalls(server)

    fun register() = server.run {
        texts(
            "DashboardCardTransactions" to "Card transactions", "NoCardTransactionMessage" to "There is no transaction with this card yet.",
            "limitButtonTitle" to "Limit", "subscriptionsButtonTitle" to "Subscriptions", "settingsButtonTitle" to "Settings",
            "freezeButtonTitle" to "Freeze", "unfreezeButtonTitle" to "Unfreeze", "contactlessButtonTitle" to "Contactless",
            "QRPosPaymentDashboardButton" to "QR payment", "QRATMWithdrawalDashboardButton" to "QR cash withdrawal",
            "QRCardBannerTitle" to "QR card", "QRCardBannerDesc" to "Pay at shops and withdraw cash at ATMs by scanning a QR code.",
            "VirtualCardLimit" to "Card limit", "combinedAccounts" to "Linked wallet", "AccountSelection" to "Choose a wallet",
            "cardDashboardAssignWalletPageTitle" to "The card spends from the wallet you choose.",
            "walletLinkToCardSuccessHeader" to "Wallet linked", "walletLinkToCardSuccessMessage" to "The card now spends from this wallet.",
            "freezeCardDialogHeader" to "Freeze the card?", "freezeCardDialoagWarning" to "A frozen card cannot be used until you unfreeze it.",
            "freezeCardDialogApproveButton" to "Freeze", "freezeCardDialogCancelButton" to "Cancel",
            "closeContactlessDialogHeader" to "Turn contactless off?", "closeContactlessDialoagWarning" to "Payments by tapping the card will be refused.",
            "closeContactlessDialogApproveButton" to "Turn off", "closeContactlessDialogCancelButton" to "Cancel",
            "cardStatusRegisterStatus" to "Card status", "Printing" to "Printing", "InDelivery" to "On its way", "Delivered" to "Delivered",
            "cardDeliveredTitle" to "Your card has been delivered", "cardDeliveredUseIt" to "Activate it to start using it.",
            "activeButton" to "Activate", "iTookTheCardButton" to "I have the card", "markedAsDeliveredConfirmMessage" to "Did you receive your card?",
            "cardDeliveredConfirmButton" to "Yes, I have it", "laterTitle" to "Later", "pinSetTitle" to "Set PIN",
            "cardActivateSuccessTitle" to "Card activated", "cardActivateSuccessMessage" to "Set a PIN for your card now.",
            "dualPINWallet" to "Dual PIN wallet", "dualPinActivateButton" to "Activate", "dualPINWalletActivated" to "Dual PIN is on",
            "dualPINTitle" to "Dual PIN", "dualPINDesc" to "A second PIN pays from a second wallet.", "activateDualPINTitle" to "Activate dual PIN",
            "selectDualWalletHeader" to "Choose the dual PIN wallet", "DualPinPageNameTitle" to "Dual PIN",
            "ByTheHelpOfCreatingSecondPinYouCanUseAnotherWalletWithSameCard" to "With a second PIN your card # pays from another wallet.",
            "dualPinWalletInputTitle" to "Wallet of the second PIN", "contactlessTransactionHeader" to "Contactless payments",
            "limitInformation" to "Limit of a contactless payment without PIN", "updateTheLimit" to "Update the limit",
            "contactlessTransactionSummary" to "Payments up to the limit need no PIN.", "detailInformation" to "Details",
            "SuccessMessageOfContactlessDesc" to "The contactless limit is changed.", "SuccessMessageOfCardChangeName" to "The card's name is changed.",
            "createANewAccount" to "Open a new wallet",
            "CardSecondPinTitle" to "Second PIN", "CardSecondPin2Title" to "Second PIN again", "CardNewPinFieldError" to "Enter four digits.",
            "CardNewPin2FieldError" to "The two PINs differ.", "DualPinSuccessHeader" to "Dual PIN is on",
            "DualPinSameAsCardPinMessage" to "The second PIN must differ from the card's PIN.", "PinNotSuitableMessage" to "Choose a PIN that is harder to guess.",
            "CardSettings" to "Card settings", "cardAuthorityMoto" to "Mail and phone orders", "cardAuthorityInternet" to "Online payments",
            "cardAuthorityAtm" to "Cash at ATMs", "cardAuthorityInternational" to "Payments abroad", "bkmExpressExternalRegister" to "BKM Express",
            "cardSettingsAlreadyAdded" to "Added", "cardSettingsNotAdded" to "Not added", "PinChange" to "Change PIN",
            "contactlessTransactionLimit" to "Contactless limit", "cardSettingsChangeCardName" to "Rename the card",
            "cardSettingsChangeCardNameHeader" to "Card name", "cardSettingsChangeCardNameTitle" to "The name the app shows for this card",
            "cardSettingsChangeCardNamePlaceholder" to "Card name", "cardSettingsChangeCardNameButton" to "Save the name",
            "cardSettingsChangeCardNameErrorMessage" to "Enter a name for the card.",
            "cardSettingsChangeCardOrderMenu" to "Order of cards", "SupportSetting" to "Support", "cardSettingsCloseCardMenuItem" to "Close the card",
            "BKMExpressAddCardWarningTitle" to "Add to BKM Express", "BKMExpressAddCardDialogMessage" to "Add the card # to BKM Express?",
            "BKMExpressAddCardDialogPositiveButton" to "Add", "BKMExpressAddCardDialogNegativeButton" to "Cancel",
            "cardSettingsBKMSuccessTitle" to "Added to BKM Express", "cardSettingsBKMSuccessMessage" to "The card # can now pay with BKM Express.",
            "AddCardTitle" to "New card", "chooseCardTypeForAdd" to "Choose the kind of card", "VirtualCard" to "Virtual card",
            "chooseCardTypeVirtualCardMessage" to "For online payments, ready at once", "realCard" to "Physical card",
            "toUseInternetAndPOSMachines" to "For shops, ATMs and online payments", "toDefineAcard" to "Register a card",
            "toDefineAllreadyYourCard" to "Register a card you already hold by its QR code", "QRCardMenuTitle" to "QR sticker card",
            "QRCardMenuDesc" to "A sticker that pays by QR", "registerCardTitle" to "Register a card", "readQrCodeMessage" to "Hold the camera over the QR code on your card.",
            "manuelActivationQR" to "Enter the code by hand", "createPinTitle" to "Card PIN", "setNewPinSubtitle" to "Choose a PIN for your card.",
            "pin" to "PIN", "pinAgain" to "PIN again", "pinSetHeader" to "Card PIN", "successMessageOfDefinePin" to "Your card's PIN is set.", "CardRegisteredMessage" to "Your card is registered and ready to use.",
            // Money sent by scanning a QR: the money transfer menu, the send sheet, the transfer and its summary and result.
            "moneyTransferFunctionMenuHeader" to "Money transfer", "sendMoneyFunctionMenu" to "Send money", "sendMoneyFunctionMenuDesc" to "To a person, a wallet or an IBAN",
            "askForMoneyFunctionMenu" to "Ask for money", "askForMoneyFunctionMenuDesc" to "Send a request to be paid",
            "moneyTransferOrderFunctionMenu" to "Regular transfers", "moneyTransferOrderFunctionMenuDesc" to "Money sent on a date you choose",
            "transferToIBAN" to "To an IBAN", "transferToMyOwnAccount" to "To my own wallet", "qrCodeSelective" to "Scan a QR code",
            "moneyTransferHeader" to "Send money", "moneySendChoosenPerson" to "Receiver", "senderAccountAndAmount" to "From wallet, and amount",
            "NoteTitle" to "Note", "sendMoneySummaryTitle" to "Check and approve", "transferedSuccesfullyHeader" to "Money sent",
            "MoneyTransferToQrMessage" to "# received #.", "transferedSuccesfullyCreateOrderButton" to "Repeat it regularly",
            "QrCodeResolveWarning" to "This QR code pays no member or card.",
            // Applying for a card: the card count, the name on the card and the result.
            "cardHolderNameSurnameTitle" to "Name on the card", "cardHolderNameSurnamePageDesc" to "Choose how your name is printed on the card.",
            "optionsTitle" to "Options", "createButton" to "Create the card", "VirtualCardCreatedMessage" to "Your virtual card # is ready to use.",
            // Closing a card for good, the dual PIN page, the contactless limit's refusal and the BKM Express agreement.
            "closeCardPageHeader" to "Close the card", "closeCardInfoTitle" to "The card to close", "closeCardXEndDataInfo" to "Valid until #",
            "closeCardReasonTitle" to "Why do you close it?", "closeCardApproveButton" to "Close for good", "closeCardDialogTitle" to "Close the card for good?",
            "closeCardDialogDesc" to "# will be closed and can't be used again.", "closeCardSuccessHeader" to "Card closed",
            "closeCardSuccessDesc" to "The card is closed for good.", "closeCardSuccessNewCardButton" to "Get a new card",
            "DualPinActivationSuccessMessage" to "With the second PIN your card pays from #.", "dualPinUpdateHeader" to "Dual PIN",
            "dualPinUpdateTitle" to "Change the second PIN's wallet or the PIN, or turn it off.", "dualPIN" to "Wallet",
            "dualPinChangePassword" to "Change the second PIN", "dualPinEditChangePinMenuItemDesc" to "A new PIN", "dualPinEditRemoveMenuItem" to "Turn dual PIN off",
            "ContactlessLimitOutOfRangeMessage" to "The contactless limit can be at most ${MAX_CONTACTLESS.toPlainString()}.", "BKMExpressPageTitle" to "BKM Express agreement",
        )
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
            Answer(CLOSE_REASONS.map { (key, desc) -> mapOf("order" to key, "key" to key, "desc" to desc, "invisibleForVirtualCard" to (key == LOST)) })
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
        route("GET", "product/getProductDashboardDefinition") { call ->
            security.activeSession(call)
            Answer(PRODUCTS.map { (code, product) ->
                mapOf("productCode" to code, "productCustomerViewTitle" to product.first, "productCustomerViewTabTitle" to product.first,
                    "cardFee" to mapOf("amount" to ApplyCardCalls.feeOf(code), "currency" to state.currencyOf("TRY")),
                    "productRequestDescriptionDTOList" to listOf(mapOf("productCustomerShownDescriptionLevel" to "Detail",
                        "productCustomerShownDescriptionOrder" to 1, "productCustomerShownDescription" to product.second)))
            })
        }
        route("GET", "cardRequest/checkEmbossName") { call ->
            val person = security.activeSession(call).person
            Answer(listOf("${person.name} ${person.surname}", "${person.name.first()}. ${person.surname}").map { it.uppercase() })
        }
        route("POST", "card/createVirtualCard") { call ->
            val person = security.activeSession(call).person
            if (state.cards.count { it.active && it.productCode == VIRTUAL_PRODUCT } >= MAX_CARDS) throw Refusal(400, "CardCountLimitExceededMessage")
            val name = (call.json?.get("embossName") as? String)?.takeIf { it.isNotBlank() } ?: "${person.name} ${person.surname}".uppercase()
            val id = state.newId()
            val pan = "41112200" + id.toString().padStart(8, '0')
            state.cards += Card(id, state.wallets.first { it.isDefault }.id, "VISA", "Virtual", pan.takeLast(4), name, VIRTUAL_PRODUCT, true,
                3112, pan, (100 + id % 900).toString())
            Answer(mapOf("cardNoMasked" to pan.take(6) + "******" + pan.takeLast(4)))
        }
        route("POST", "crm/resolveQr") { call ->
            val person = security.activeSession(call).person
            val code = codeOfQr(call.json?.get("qrData"))
            val member = state.persons.firstOrNull { it.phone == code && it.id != person.id }
            val card = state.cards.firstOrNull { it.qrCode != null && it.qrCode.equals(code, ignoreCase = true) }
            Answer(when {
                member != null -> mapOf("qrType" to "FupsMemberOfGsm", "personId" to member.id, "fullPhoneNumber" to member.phone,
                    "personFullNameMasked" to "${member.name} ${member.surname.first()}***")
                card != null -> mapOf("qrType" to if (card.active) "FupsMemberOfCardNo" else "OwnerlessCard", "cardId" to card.id,
                    "cardNoMasked" to "**** **** **** ${card.last4}", "personFullNameMasked" to card.embossName)
                else -> mapOf("qrType" to "None")
            })
        }
        route("GET", "card/findVirtualCardLimit") { call -> Answer(limitJson(ownCard(call))) }
        route("GET", "card/getCardAuthorities") { call ->
            val card = activeCard(call)
            Answer(card.authorities.mapKeys { "isCardAuthority${it.key}On" } + ("isCardAuthorityContactlessOn" to card.contactless))
        }
        for (authority in listOf("Atm", "Internet", "International", "Moto")) {
            route("POST", "card/onCardAuthority$authority") { call -> activeCard(call).authorities[authority] = true; Answer(null) }
            route("POST", "card/offCardAuthority$authority") { call -> activeCard(call).authorities[authority] = false; Answer(null) }
        }
        route("POST", "bkm/express/addCard") { call ->
            val card = activeCard(call)
            if (card.type == QR) throw Refusal(400, "CardNotSuitableForBkmExpressMessage")
            if (card.bkmExpress == REGISTERED) throw Refusal(400, "CardAlreadyRegisteredToBkmExpressMessage")
            // The person's first card is registered once the person accepted BKM Express's agreement.
            if (call.json?.get("agreementApproved") != true && state.cards.none { it.bkmExpress == REGISTERED })
                return@route Answer(null, mapOf("agreement_required" to "true", "agreement_url" to server.baseUrl + "bkm/express/agreement"))
            card.bkmExpress = REGISTERED
            Answer(null)
        }
        route("GET", "bkm/express/agreement") {
            Answer("<!doctype html><html><body><h3>BKM Express</h3><p>I agree that my card is added to BKM Express and paid online with it.</p></body></html>"
                .toByteArray(), mapOf("Content-Type" to "text/html; charset=utf-8"))
        }
        route("POST", "card/assignAsProvisionWallet") { call ->
            val card = activeCard(call)
            val wallet = cardWallet(call, CARD_CURRENCIES)
            if (wallet.id == card.dualPinWalletId) throw Refusal(400, "WalletIsDualPinWalletMessage")
            card.walletId = wallet.id
            Answer(null)
        }
        route("POST", "card/activateDualPinWallet") { call ->
            val card = dualPinCard(call)
            if (card.dualPinWalletId != null) throw Refusal(400, "DualPinAlreadyActiveMessage")
            val wallet = dualPinWallet(call, card)
            card.dualPin = dualPin(call, card, "pin")
            card.dualPinWalletId = wallet.id
            Answer(null)
        }
        route("POST", "pin/setDualPin") { call ->
            val card = activeDualPin(call)
            card.dualPin = dualPin(call, card, "newPin")
            Answer(null)
        }
        route("POST", "card/assignAsDualProvisionWallet") { call ->
            val card = activeDualPin(call)
            card.dualPinWalletId = dualPinWallet(call, card).id
            Answer(null)
        }
        route("POST", "card/deactivateDualPin") { call ->
            val card = activeDualPin(call)
            card.dualPinWalletId = null
            card.dualPin = null
            Answer(null)
        }
    }

    /** A wallet of the person named by the body's walletId, in one of the [currencies]. */
    private fun cardWallet(call: Call, currencies: List<String>): Wallet {
        val id = (call.json?.get("walletId") as? Number)?.toLong()
        val wallet = state.wallets.firstOrNull { it.id == id } ?: throw Refusal(400, "WalletNotFoundMessage")
        if (wallet.currency !in currencies) throw Refusal(400, "WalletCurrencyNotSuitableForCardMessage")
        return wallet
    }

    /** Dual PIN is for cards with a PIN of their own: not virtual or QR cards. */
    private fun dualPinCard(call: Call): Card = activeCard(call).also {
        if (it.type == "Virtual" || it.type == QR) throw Refusal(400, "DualPinNotSuitableMessage")
    }

    private fun activeDualPin(call: Call): Card = dualPinCard(call).also {
        if (it.dualPinWalletId == null) throw Refusal(400, "DualPinNotActiveMessage")
    }

    /** The second PIN's wallet is another wallet than the one the card spends from. */
    private fun dualPinWallet(call: Call, card: Card): Wallet = cardWallet(call, CARD_CURRENCIES).also {
        if (it.id == card.walletId) throw Refusal(400, "DualPinWalletIsProvisionWalletMessage")
    }

    /** A second PIN follows the PIN rules and differs from the card's own PIN. */
    private fun dualPin(call: Call, card: Card, field: String): String = newPin(call.json?.get(field)).also {
        if (it == card.pin) throw Refusal(400, "DualPinSameAsCardPinMessage")
    }

    internal fun limitJson(card: Card): Map<String, Any?> {
        val limit = card.limit
        return mapOf(
            "currency" to state.currencyOf(state.wallets.first { it.id == card.walletId }.currency),
            "limit" to limit, "limitUsed" to card.limitUsed, "limitAvailable" to (limit - card.limitUsed).max(BigDecimal.ZERO),
            "virtualCardLimitOrder" to card.limitOrder,
        )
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
    internal fun ownCard(call: Call): Card {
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
        private const val REGISTERED = "Registered"
        /** The currencies of the wallets a card, or its second PIN, may spend from (CardWalletAssigmentAndCurrency). */
        val CARD_CURRENCIES = listOf("TRY", "USD", "EUR")
        private val MAX_CONTACTLESS = BigDecimal("1500")
        private const val MAX_CARDS = 3
        /** The cards one can apply for: code to title and what it offers. */
        private const val VIRTUAL_PRODUCT = "VCVP"
        private val PRODUCTS = linkedMapOf(VIRTUAL_PRODUCT to ("Virtual card" to "Ready at once for online payments."),
            "VCSP" to ("Physical card" to "For shops, ATMs and online payments."), "VGQP" to ("QR sticker card" to "Pays by QR at shops."))
        private const val LOST = 1
        /** The reasons a card is closed for good; a virtual card cannot be lost. */
        private val CLOSE_REASONS = linkedMapOf(LOST to "Lost or stolen", 2 to "I no longer need it", 3 to "Other")
        /** The steps of a new card on its way; such a card is listed with the person's cards. */
        val STEPS = listOf("Printing", IN_DELIVERY, DELIVERED)
    }
}
