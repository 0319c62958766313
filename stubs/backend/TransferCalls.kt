/*
 * The bank server's money transfers, for the backend stand-in (BackendStandIn): to a member (by
 * phone number, or to a card), between the person's own wallets, and by EFT to an IBAN; and the
 * saved IBANs (the person's own bank accounts and the receivers saved at a transfer). Each
 * transfer checks the sender wallet's balance and books its transactions, so balances follow.
 */
package stubs.backend

import java.math.BigDecimal
import java.time.DayOfWeek
import java.time.format.DateTimeFormatter

class OwnIban(val id: Long, val iban: String, val name: String, val alias: String, val currency: String = "TRY")

class SavedReceiver(val id: Long, val iban: String, val name: String, val alias: String, val currency: String = "TRY")

class TransferCalls(private val server: BackendStandIn) {
    private val state = server.state
    private val security = SecurityCalls(server)

    fun register() = server.run {
        texts(
            "moneyTransferFunctionMenuHeader" to "Money transfer", "sendMoneyFunctionMenu" to "Send money",
            "sendMoneyFunctionMenuDesc" to "To a contact, a wallet or an IBAN", "askForMoneyFunctionMenu" to "Ask for money",
            "askForMoneyFunctionMenuDesc" to "Ask a contact for money", "moneyTransferOrderFunctionMenu" to "Regular transfers",
            "moneyTransferOrderFunctionMenuDesc" to "Transfers sent on a schedule", "transferToMyPhoneContact" to "To a contact",
            "transferToIBAN" to "To an IBAN", "transferToMyOwnAccount" to "Between my wallets", "qrCodeSelective" to "With a QR code",
            "moneyTransferHeader" to "Send money", "moneySendChoosenPerson" to "Receiver", "senderAccountAndAmount" to "Sender wallet and amount",
            "senderWalletPlaceholder" to "Wallet", "NoteTitle" to "Note", "writeNote" to "Write a note",
            "sendMoneySummaryTitle" to "Summary", "accountNumberOfSender" to "From wallet",
            "accountNumberOfReceiverAndAmount" to "To wallet and amount", "receiverInformationTitle" to "Receiver",
            "bankInfoTitle" to "Bank", "NameSurnameInformationTitle" to "Name and surname",
            "SelectIBANForMoneyTransferHeader" to "Send to an IBAN", "SelectIBANForMoneyTransferPageInfo" to "Choose a saved IBAN or enter a new one",
            "NewIbanNumberForTransfer" to "New IBAN", "SavedBankTitle" to "Saved receivers", "MyBankAccountsTitle" to "My bank accounts",
            "OtpStatusVerified" to "Verified", "IBAN" to "IBAN", "NameSurnameFieldPlaceHolder" to "Receiver's name and surname",
            "writeNameAndSurnameInformation" to "Enter the receiver's name and surname.", "transferToIbanSaveIBANSwitch" to "Save this receiver",
            "IBANAliasNamePlaceHolder" to "Name for this receiver", "EmptyReceiverIbanErrorMessage" to "Enter the receiver's IBAN.",
            "wrongIBANNO" to "This IBAN is not valid.", "TransferToIBANMoneyAmountSelected" to "Enter an amount.",
            "SenderWalletCashableAmountWarning" to "Your balance is not enough.", "transferedSuccesfullyHeader" to "Money sent",
            "MoneyTransferToIbanMessage" to "# gets # by EFT.", "eftApproveDialogHeader" to "EFT on the next business day",
            "eftApproveDialogMessage" to "EFTs leave on business days. Send it on #?", "eftApproveDialogApproveButton" to "Send then",
            "eftApproveDialogCancelButton" to "Cancel", "transferOrderSuccessfullyHeader" to "Transfer planned",
            "destinationWalletPlaceholder" to "Wallet", "yourReceiverAccount" to "Your wallets", "SelectReceiverAccount" to "Choose a wallet.",
            "SenderAccountAmountWarning" to "Your balance is not enough for #.", "TransferToWalletMoneyAmountSelected" to "Enter an amount.",
            "MoneyTransferToWalletMessage" to "# gets #.", "moneyTransferToPersonMessage" to "# gets #.",
        )
        route("POST", "wallet/transfer/remittance") { call ->
            val person = security.activeSession(call).person
            val json = call.json ?: throw Refusal(400, "GeneralErrorMessage", "A JSON object is expected")
            val from = ownWallet(json["fromWalletId"])
            val amount = amount(json["transactionAmount"], from)
            val note = json["note"] as? String ?: ""
            val id = when (val cardId = number(json["toCardId"])) {
                null -> {
                    val phone = (json["toPhone"] as? String)?.filter(Char::isDigit)
                    val to = state.persons.firstOrNull { it.phone == phone } ?: throw Refusal(400, "PersonNotFoundMessage")
                    if (to.id == person.id) throw Refusal(400, "TransferToYourselfErrorMessage")
                    book(from, amount.negate(), "Money to ${to.name} ${to.surname}", note, "${to.name} ${to.surname}")
                }
                else -> {
                    val card = state.cards.firstOrNull { it.id == cardId && it.active } ?: throw Refusal(400, "CardNotFoundMessage")
                    val to = state.wallets.first { it.id == card.walletId }
                    if (to.id == from.id) throw Refusal(400, "SameWalletTransferErrorMessage")
                    if (to.currency != from.currency) throw Refusal(400, "CurrencyMismatchMessage")
                    book(to, amount, "Money to card **** ${card.last4}", note)
                    book(from, amount.negate(), "Money to card **** ${card.last4}", note)
                }
            }
            Answer(mapOf("transactionUniqueIdFrom" to id))
        }
        route("POST", "wallet/transfer/virement") { call ->
            security.activeSession(call)
            val json = call.json ?: throw Refusal(400, "GeneralErrorMessage", "A JSON object is expected")
            val from = ownWallet(json["fromWalletId"])
            val to = ownWallet(json["toWalletId"])
            if (to.id == from.id) throw Refusal(400, "SameWalletTransferErrorMessage")
            if (to.currency != from.currency) throw Refusal(400, "CurrencyMismatchMessage")
            val amount = amount(json["transactionAmount"], from)
            val note = json["note"] as? String ?: ""
            book(from, amount.negate(), "Money to ${to.name}", note)
            book(to, amount, "Money from ${from.name}", note)
            Answer(null)
        }
        route("POST", "wallet/transfer/eft", ::eft)
        route("GET", "crm/getAllSavedIban") { call ->
            security.activeSession(call)
            val currency = call.long("receiverCurrencyNumeric")?.let { n -> state.currencies.entries.firstOrNull { it.value.toLong() == n }?.key }
            Answer(mapOf(
                "customerOwnIbanDTO" to state.ownIbans.filter { currency == null || it.currency == currency }.map(::ownIbanJson),
                "customerReceiverDTO" to state.savedReceivers.filter { currency == null || it.currency == currency }.map(::receiverJson),
            ))
        }
        route("POST", "crm/deActivateCustomerIban") { call ->
            security.activeSession(call)
            if (!state.ownIbans.removeIf { it.id == number(call.json?.get("id")) }) throw Refusal(400, "IbanNotFoundMessage")
            Answer(null)
        }
        route("POST", "crm/deactivateCustomerReceiver") { call ->
            security.activeSession(call)
            if (!state.savedReceivers.removeIf { it.id == number(call.json?.get("id")) }) throw Refusal(400, "IbanNotFoundMessage")
            Answer(null)
        }
    }

    /**
     * An EFT leaves on business days only: on a weekend the server offers to send it as an order
     * on the next business day (createAsOrder), which it keeps until then without moving money.
     */
    private fun eft(call: Call): Answer {
        security.activeSession(call)
        val json = call.json ?: throw Refusal(400, "GeneralErrorMessage", "A JSON object is expected")
        val from = ownWallet(json["fromWalletId"])
        val amount = amount(json["transactionAmount"], from)
        val iban = (json["toIban"] as? String).orEmpty().replace(" ", "").uppercase()
        if (!IBAN.matches(iban)) throw Refusal(400, "wrongIBANNO")
        val name = (json["toName"] as? String)?.trim()
        if (name.isNullOrEmpty()) throw Refusal(400, "writeNameAndSurnameInformation")
        if (from.currency != "TRY") throw Refusal(400, "CurrencyMismatchMessage")
        val today = BackendState.now().toLocalDate()
        val weekend = today.dayOfWeek == DayOfWeek.SATURDAY || today.dayOfWeek == DayOfWeek.SUNDAY
        val nextBusinessDay = generateSequence(today.plusDays(1)) { it.plusDays(1) }.first { it.dayOfWeek < DayOfWeek.SATURDAY }
        if (weekend && json["createAsOrder"] != true)
            return Answer(mapOf("eftCanBePostponed" to true, "nextBusinessDate" to nextBusinessDay.format(DATE)))

        var receiverId = number(json["customerReceiverId"])
        val known = receiverId != null || number(json["customerOwnIbanId"]) != null ||
            state.savedReceivers.any { it.iban == iban } || state.ownIbans.any { it.iban == iban }
        if (json["saveReceiver"] == true && !known) {
            val alias = (json["receiverAlias"] as? String)?.trim().orEmpty().ifEmpty { name }
            receiverId = state.newId()
            state.savedReceivers.add(SavedReceiver(receiverId, iban, name, alias))
        }
        if (weekend) {
            state.eftOrders.add(Triple(from.id, amount, iban))
            return Answer(mapOf("customerReceiverId" to receiverId, "eftPostponed" to true, "nextBusinessDate" to nextBusinessDay.format(DATE)))
        }
        val id = book(from, amount.negate(), "EFT to $name", json["note"] as? String ?: iban, name)
        return Answer(mapOf("customerReceiverId" to receiverId, "eftCanBePostponed" to false, "eftPostponed" to false,
            "suggestSave" to (!known && json["saveReceiver"] != true), "transactionUniqueIdFrom" to id))
    }

    private fun ownWallet(id: Any?): Wallet =
        state.wallets.firstOrNull { it.id == number(id) } ?: throw Refusal(400, "WalletNotFoundMessage")

    /** The amount to send out of [from]: more than zero and no more than its balance. */
    private fun amount(value: Any?, from: Wallet): BigDecimal {
        val amount = value?.toString()?.toBigDecimalOrNull()
        if (amount == null || amount.signum() <= 0) throw Refusal(400, "TransferToPersonMoneyAmountSelected")
        if (state.balance(from) < amount) throw Refusal(400, "BalanceIsNotEnoughMessage")
        return amount
    }

    private fun book(wallet: Wallet, amount: BigDecimal, title: String, note: String, counterparty: String? = null): Long {
        val t = Transaction(state.newId(), wallet.id, amount, title, note.ifEmpty { "Transfer" }, "MoneyTransfer", BackendState.now(), null, counterparty)
        state.transactions.add(t)
        return t.id
    }

    private fun ownIbanJson(iban: OwnIban) = mapOf(
        "bankEftCode" to iban.iban.substring(4, 9), "customerIbanId" to iban.id, "iban" to iban.iban, "ibanName" to iban.name,
        "ibanAliasName" to iban.alias, "ibanCurrencyNumeric" to state.currencies[iban.currency], "ibanStatus" to "Verified", "otpStatus" to "Verified",
    )

    private fun receiverJson(r: SavedReceiver) = mapOf(
        "customerReceiverId" to r.id, "receiverAliasName" to r.alias, "receiverCurrencyNumeric" to state.currencies[r.currency],
        "receiverName" to r.name, "receiverValue" to r.iban, "bankEftCode" to r.iban.substring(4, 9),
    )

    private fun number(value: Any?): Long? = when (value) {
        is Number -> value.toLong()
        is String -> value.toBigDecimalOrNull()?.toLong()
        else -> null
    }

    companion object {
        /** The banks an IBAN names by its EFT code (digits 5 to 9), served as the Institution parameter group. */
        val INSTITUTIONS = listOf("00062" to "Marmara Bank", "00061" to "Ege Bank", "00100" to "Anadolu Bank", "00010" to "Trakya Bank")
            .map { (code, name) -> mapOf("institutionEftCode" to code, "institutionName" to name, "institutionLogo" to "") }
        private val IBAN = Regex("TR\\d{24}")
        private val DATE: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
    }
}
