/*
 * The bank server's QR calls, for the backend stand-in (BackendStandIn): a web login approved by
 * scanning the code the bank's site shows (logged in, or from the PIN screen with the PIN), the
 * PIN check before a QR operation on a device that is not logged in, and the BKM QR payments: a
 * payment at a merchant's POS terminal and a cash withdrawal at an ATM, each from the code the
 * terminal shows, the money taken from the chosen wallet with one of its cards. The codes on show (web
 * logins waiting at the site) are kept in BackendState; a code is spent once it is used.
 * The site's login page itself is the GET web/qrLogin route, a POS terminal's payment code the GET
 * pos/showQr route and an ATM's code the GET atm/showQr route (all outside the app's /mobile/ API).
 * A card the bank sends out carries a QR of its printed code encrypted with the bank's key
 * ([printedQr]); the card registration calls (CardCalls) read that code back with [codeOfQr].
 */
package stubs.backend

import stubs.backend.BackendStandIn.Companion.decryptWithServerKey
import stubs.backend.BackendStandIn.Companion.longOtp
import stubs.backend.BackendStandIn.Companion.randomDigits
import stubs.backend.BackendStandIn.Companion.randomHex
import java.math.BigDecimal
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/** A browser waiting at the bank's site: it shows [qrText] until a device of a person approves it. */
class WebLogin(val id: String = randomHex(8), val question: String = randomDigits(8)) {
    var personId: Long? = null
    val qrText: String get() = "FUPSWEB|$id|$question|${BackendState.now().toLocalDate()}"
}

/** A code on show at a POS terminal (a payment of [amount]) or at an ATM (a withdrawal): spent once used. */
class TerminalCode(val type: String, val merchant: String, val amount: BigDecimal?, val latitude: Double = 0.0, val longitude: Double = 0.0) {
    val qrText = "BKMQR$type${randomDigits(12)}"
    var walletId: Long? = null
    var cardId: Long? = null
    var paid: BigDecimal? = null
}

class QrCalls(private val server: BackendStandIn) {
    private val state = server.state
    private val security = SecurityCalls(server)
    private val wallets = WalletCalls(server)

    fun register() = server.run {
        // The bank's web site: each visit to its login page shows a new code to scan with the app.
        route("GET", "web/qrLogin") { Answer(mapOf("qrText" to WebLogin().also { state.webLogins.add(it) }.qrText)) }
        // A merchant's POS terminal shows a payment code for an amount; the bank's ATM at Taksim shows a withdrawal code.
        route("GET", "pos/showQr") { call ->
            val code = TerminalCode(PURCHASE, call.param("merchant") ?: "Corner Cafe", call.param("amount")!!.toBigDecimal())
            Answer(mapOf("qrText" to code.also { state.terminalCodes.add(it) }.qrText))
        }
        route("GET", "atm/showQr") { Answer(mapOf("qrText" to TerminalCode(WITHDRAWAL, "Taksim ATM", null, 41.0370, 28.9850).also { state.terminalCodes.add(it) }.qrText)) }
        route("GET", "bkm/kys/getWalletAndCardList", ::walletsAndCards)
        route("GET", "bkm/kys/getMaxAmountForCashWithdrawal") { call ->
            security.activeSession(call)
            Answer(mapOf("limitType" to "Daily", "limitAvailable" to ATM_DAILY_LIMIT - withdrawnToday(), "limitUsed" to withdrawnToday(), "currency" to state.currencyOf("TRY")))
        }
        route("POST", "bkm/kys/getQRPosTransactionData") { call ->
            security.activeSession(call)
            val code = openCode(call.param("bkmQRData"), PURCHASE)
            Answer(mapOf(
                "acquirerId" to "0062", "amount" to code.amount, "currencyCode" to state.currencyOf("TRY"), "merchantId" to "M${code.qrText.takeLast(6)}",
                "merchantName" to code.merchant, "qRPayloadFormatIndicator" to "01", "qrData" to code.qrText, "qrReferenceNumber" to code.qrText.takeLast(12),
                "rrn" to code.qrText.takeLast(12), "terminalId" to "T${code.qrText.takeLast(4)}", "terminalType" to "POS", "transactionType" to PURCHASE,
            ))
        }
        route("POST", "bkm/kys/startQRPosTransaction") { call ->
            security.activeSession(call)
            val json = call.json.orEmpty()
            val code = openCode((json["bkmQRDataDTO"] as? Map<*, *>)?.get("qrData"), PURCHASE)
            pay(code, code.amount!!, json, code.merchant, "QR payment")
            Answer(null)
        }
        route("POST", "bkm/kys/startQRAtmTransaction") { call ->
            security.activeSession(call)
            val json = call.json.orEmpty()
            val code = openCode(json["bkmQRData"], WITHDRAWAL)
            val amount = json["amount"]?.toString()?.toBigDecimalOrNull()
            if (amount == null || amount.signum() <= 0 || amount.remainder(BigDecimal.TEN).signum() != 0) throw Refusal(400, "ATMCashWithDrawalWrongAmountError")
            if (amount > ATM_DAILY_LIMIT - withdrawnToday()) throw Refusal(400, "ATMCashWithDrawalLimitError")
            // The phone must be at the ATM: within 500 m of it.
            val at = json["location"] as? Map<*, *>
            val lat = Math.toRadians((at?.get("latitude") as? Number ?: 0).toDouble())
            val dLat = lat - Math.toRadians(code.latitude)
            val dLon = Math.toRadians((at?.get("longitude") as? Number ?: 0).toDouble() - code.longitude)
            val h = Math.sin(dLat / 2).let { it * it } + Math.cos(lat) * Math.cos(Math.toRadians(code.latitude)) * Math.sin(dLon / 2).let { it * it }
            if (2 * 6_371_000 * Math.asin(Math.sqrt(h)) > 500) throw Refusal(400, "ATMCashWithDrawalLocationError")
            pay(code, amount, json, "Cash from ${code.merchant}", "QR cash withdrawal")
            Answer(null)
        }
        route("POST", "security/authentication/authenticateQR", ::authenticateQr)
        route("POST", "security/authentication/authenticateForQR") { call ->
            val device = security.pairedDevice(call)
            val person = state.persons.first { it.id == device.ownerId }
            // A wrong PIN is 401 here: the app reads it as wrong credentials (not as an unpaired device).
            if (call.param("password")?.let { decryptWithServerKey(it) } != person.pin) throw Refusal(401, "LoginWrongUserInfoErrorMessage")
            val session = Session(randomHex(32), person, device, SessionStep.ACTIVE)
            state.sessions[session.token] = session
            Answer(null, mapOf("Authorization" to "Bearer ${session.token}"))
        }
        texts(
            "QrOperationsMenuHeader" to "QR operations", "MyQRCodeMyDecision" to "Others can scan this code to send you money.",
            "myQRCodeTitle" to "My QR code", "loginPageLoginWithQrButtonText" to "QR operations", "loginPageChatButtonText" to "Help",
            "PaymentWithQrMenuItem" to "Pay with QR", "CashwithdrawalWithQrMenuItem" to "Withdraw cash with QR",
            "WebLoginWithQrMenuItem" to "Web login with QR", "loginWithQRTitle" to "Web login with QR",
            "loginWithQRDesc" to "Scan the QR code on the bank's web page.", "QRLoginAuthenticateSuccessMessage" to "You are logged in on the web.",
            "qrReadAlertTitle" to "Unreadable code", "qrReadAlertMessage" to "This QR code is not a web login code.",
            "QRCodeErrorMessage" to "This QR code is not valid.",
            "QROperationsMenuPageHeader" to "QR operations", "QROperationsMenuTitle" to "QR operations",
            "QROperationsMenuDesc" to "Pay, withdraw cash or log in on the web with a QR code.", "profileSettingsLoginWithQRMenuItem" to "Web login with QR",
            "profileSettingsLoginWithQRMenuDesc" to "Log in on the bank's web site by scanning its code.",
            "POSTransactionWithQRMenuTitle" to "Pay at a POS with QR", "POSTransactionWithQRMenuDesc" to "Scan the code on the shop's POS terminal.",
            "ATMCashWithDrawalWithQRMenuTitle" to "Withdraw cash with QR", "ATMCashWithDrawalWithQRMenuDesc" to "Scan the code on the ATM's screen.",
            "PaymentWithQrMenuNewChipButton" to "New", "CashwithdrawalWithQrMenuNewChipButton" to "New",
            "POSTransactionWithQRPageHeader" to "Pay with QR", "ATMCashWithDrawalWithQRPageHeader" to "Cash with QR",
            "GiveCameraPermissionSwitch" to "Allow the camera", "GiveLocationPermissionSwitch" to "Allow the location",
            "POSWithQRInfoPageDesc" to "Pay at any POS terminal that shows a TR QR code.", "ATMCashWithDrawalWithQRInfoDesc" to "Withdraw cash at any ATM that shows a TR QR code.",
            "TrKarekodTitle" to "TR QR code", "TrKarekodPOSDesc" to "Look for the TR QR code on the POS terminal.",
            "TrKarekodATMDesc" to "Look for the TR QR code on the ATM's screen.", "DontShowThisScreenAgainSwitch" to "Don't show this screen again",
            "POSWithQRCameraDesc" to "Scan the QR code on the POS terminal.", "ATMCashWithDrawalCameraDesc" to "Scan the QR code on the ATM's screen.",
            "ATMCashWithDrawalWithQRSuccessTitle" to "Take your cash", "ATMCashWithDrawalWithQRSuccessDesc" to "The ATM pays out your cash now.",
            "POSTransactionWithQRPageTitle" to "Refund with QR", "TransactionInfoTitle" to "Transaction", "TransactionType" to "Type",
            "MerchantName" to "Merchant", "TransactionDate" to "Date", "transactionAuthCode" to "Reference",
            "RememberMySelectedCardAndAccountSwitch" to "Remember my card and account", "StartPOSPaymentWithQRButton" to "Pay",
            "StartPOSRefundWithQRButton" to "Refund", "cardToBeUsedForPayment" to "Card to pay with", "cardSelectionComboPlaceHolder" to "Choose a card",
            "accountToWithdrawMoney" to "Account to pay from", "chooseCardTitle" to "Choose a card",
            "yourSenderAccount" to "Your account", "POSTransactionWithQRSuccessTitle" to "Paid", "POSTransactionWithQRSuccessDesc" to "Your QR payment is done.",
            "POSTransactionInsufficientBalanceError" to "The account's balance is not enough.", "POSTransactionChooseCardError" to "Choose a card.",
            "CreateQRCardDialogTitle" to "No card for QR", "CreateQRCardDialogDesc" to "Get a card to pay and withdraw with QR.", "CreateQRCardDialogButton" to "Get a card",
            "ATMCashWithDrawalDailyRemainLimit" to "Daily limit left", "ATMCashWithDrawalAccountAndAmountTitle" to "Account and amount", "Amount" to "Amount",
            "ATMCashWithDrawalChooseCardTitle" to "Card", "ATMCashWithDrawalChooseCardInfo" to "The ATM sees this card's number.",
            "ATMCashWithDrawalMinAmountError" to "Enter an amount.", "ATMCashWithDrawalWrongAmountError" to "The amount must be a multiple of 10.",
            "ATMCashWithDrawalInsufficientBalanceError" to "The account's balance is not enough.", "ATMCashWithDrawalChooseCardError" to "Choose a card.",
            "FusedLocationReadFailed" to "Your location could not be read. Try again.", "ATMCashWithDrawalLimitError" to "The amount is over your daily limit.",
            "ATMCashWithDrawalLocationError" to "You are not at this ATM.", "CardNotFoundMessage" to "The card was not found.",
            "Congratulations" to "Congratulations",
        )
    }

    /** The person's wallets, each with its active cards, and the cards with their wallet; the last pair used for [call]'s type first. */
    private fun walletsAndCards(call: Call): Answer {
        security.activeSession(call)
        val type = if (call.param("bkmKysTransactionType") == WITHDRAWAL) WITHDRAWAL else PURCHASE
        val last = state.terminalCodes.lastOrNull { it.type == type && it.paid != null }
        val cards = state.cards.filter { it.active }
        return Answer(mapOf(
            "lastCardIdOfRelatedQrTransaction" to last?.cardId, "lastWalletIdOfRelatedQrTransaction" to last?.walletId,
            "walletAndShareIncomingQRList" to state.wallets.map { w -> mapOf("walletDTO" to wallets.walletJson(w), "cardDTOList" to cards.filter { it.walletId == w.id }.map { wallets.cardJson(it, cards.indexOf(it) + 1) }) },
            "cardQRList" to cards.map { c -> mapOf("cardDTO" to wallets.cardJson(c, cards.indexOf(c) + 1), "walletDTOList" to state.wallets.filter { it.id == c.walletId }.map(wallets::walletJson)) },
        ))
    }

    /** An unspent code of [type] that a terminal shows. */
    private fun openCode(text: Any?, type: String): TerminalCode =
        state.terminalCodes.firstOrNull { it.qrText == text && it.type == type && it.paid == null } ?: throw Refusal(400, "QRCodeErrorMessage")

    /** Takes [amount] from the request's wallet with one of its active cards, for [code]. */
    private fun pay(code: TerminalCode, amount: BigDecimal, json: Map<String, Any?>, title: String, subTitle: String) {
        fun id(key: String, field: String) = ((json[key] as? Map<*, *>)?.get(field) as? Number)?.toLong()
        val wallet = state.wallets.firstOrNull { it.id == id("walletId", "walletId") } ?: throw Refusal(400, "WalletNotFoundMessage")
        val card = state.cards.firstOrNull { it.id == id("cardId", "cardId") && it.active && it.walletId == wallet.id } ?: throw Refusal(400, "CardNotFoundMessage")
        if (wallet.currency != "TRY") throw Refusal(400, "CurrencyMismatchMessage")
        if (state.balance(wallet) < amount) throw Refusal(400, "BalanceIsNotEnoughMessage")
        state.transactions.add(Transaction(state.newId(), wallet.id, amount.negate(), title, "$subTitle, card **** ${card.last4}", "CardPayment", BackendState.now()))
        code.walletId = wallet.id
        code.cardId = card.id
        code.paid = amount
    }

    private fun withdrawnToday(): BigDecimal =
        state.terminalCodes.filter { it.type == WITHDRAWAL }.mapNotNull { it.paid }.fold(BigDecimal.ZERO, BigDecimal::add)

    companion object {
        const val PURCHASE = "Purchase"
        const val WITHDRAWAL = "CashWithdrawal"
        val ATM_DAILY_LIMIT = BigDecimal("5000")
    }

    /**
     * Approves the web login of the code's authenticationId: with the active session's token, or
     * (from the PIN screen) with the PIN and the paired device's token, the device answers the
     * login's question as at login (longOtp).
     */
    private fun authenticateQr(call: Call): Answer {
        val login = state.webLogins.firstOrNull { it.id == call.param("authenticationId") && it.personId == null }
            ?: throw Refusal(400, "QRCodeErrorMessage")
        val (person, device, token) = when (val password = call.param("password")) {
            null -> security.activeSession(call).let { Triple(it.person, it.device, it.token) }
            else -> {
                val device = security.pairedDevice(call)
                val person = state.persons.first { it.id == device.ownerId }
                // 400, not 401: a 401 on a paired-device call makes the app forget its pairing.
                if (decryptWithServerKey(password) != person.pin) throw Refusal(400, "LoginWrongUserInfoErrorMessage")
                Triple(person, device, device.pairToken!!)
            }
        }
        if (call.param("longOtp") != longOtp(device.otpSecret!!, token, login.question)) throw Refusal(400, "OtpWrongErrorMessage")
        login.personId = person.id
        return Answer(null)
    }
}

private val cardQrKey = SecretKeySpec("fups-card-qr-key".toByteArray(), "AES")

/** The QR on a card: its printed code encrypted with the bank's key, 32 hex digits. */
val Card.printedQr: String
    get() = bankQr(qrCode!!)

/** A member's QR to be paid by (CardCalls' crm/resolveQr): the phone number, encrypted as a card's code. */
val Person.memberQr: String
    get() = bankQr(phone)

private fun bankQr(code: String) = Cipher.getInstance("AES/ECB/PKCS5Padding").apply { init(Cipher.ENCRYPT_MODE, cardQrKey) }
    .doFinal(code.toByteArray()).joinToString("") { "%02X".format(it) }

/** The printed code in a card's QR (any case), or null when [qr] is no card QR of the bank. */
fun codeOfQr(qr: Any?): String? = runCatching {
    val bytes = (qr as String).chunked(2).map { it.toInt(16).toByte() }.toByteArray()
    String(Cipher.getInstance("AES/ECB/PKCS5Padding").apply { init(Cipher.DECRYPT_MODE, cardQrKey) }.doFinal(bytes))
}.getOrNull()
