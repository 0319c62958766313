/*
 * The bank server's wallet top-ups, for the backend stand-in (BackendStandIn): the monthly top-up
 * limit, the virtual POS (service price, top-up with a saved or a new card), the cards saved for
 * top-ups, and the bank accounts of the institution a customer can send money to (top-up by bank
 * transfer). A new card needs 3-D Secure: the stand-in then also stands in for the card issuer's
 * ACS page, served on its own port; the page asks for the code sent by SMS and hands the result to
 * the app's web view (window.androidObj). A finished top-up books its amount, less the service
 * price, on the wallet, so balances follow.
 */
package stubs.backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

class SecureCard(val id: Long, val alias: String, val brand: String, val pan: String, val ref: String, val issuer: String)

class TopUpCalls(private val server: BackendStandIn) {
    private val state = server.state
    private val security = SecurityCalls(server)

    /** Saved cards, the commission of the virtual POS, the monthly limit and top-ups waiting for 3-D Secure. */
    private val secureCards = arrayListOf(
        SecureCard(7001, "My bonus card", "VISA", "4543600299991234", "SCR-7001", "Garanti BBVA"),
        SecureCard(7002, "Shopping", "MASTERCARD", "5400610011115678", "SCR-7002", "Akbank"),
    )
    private val commissionRate = BigDecimal("0.015")
    private val monthlyLimit = BigDecimal("30000.00")
    private val pending = HashMap<String, Pair<Map<String, Any?>, String>>()

    private val acs: HttpServer by lazy {
        HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/acs/") { exchange -> synchronized(state) { acsPage(exchange) } }
            start()
        }
    }

    fun register() = server.run {
        texts(
            "TopUp" to "Top up", "TopUpRemainingLimitTitle" to "Top-up limit left this month", "upgradeButton" to "Raise limit",
            "WithBankAccount" to "By bank transfer", "TopUpWithBankAccount" to "Send money from your bank account",
            "WithWantMoneySomeone" to "Ask someone", "TopUpWithWantMoneySomeone" to "Ask a contact for money",
            "WithCreditCard" to "With a card", "TopUpWithCreditCard" to "Top up with a debit or credit card",
            "TopUpWithCardTitleHeader" to "Top up with a card", "TopUpAWithNewSecureCard" to "Use a new card", "topupButton" to "Top up",
            "topUpWithCardDescTitle" to "Good to know", "TopUpWithCreditCardTitle" to "New card", "cardInformation" to "Card details",
            "EmbossNameTitle" to "Name on card", "CardNameCharacterWarning" to "As printed on the card, Latin letters only",
            "CardNoTitle" to "Card number", "CardExpireDateTitle" to "Expiry (MM/YY)", "Cvv2Title" to "CVV2",
            "SaveMyCardInfo" to "Save my card", "CardAliasTitle" to "Card name", "topupAmount" to "Amount to top up",
            "approveTopupHeader" to "Service price", "servicePrice" to "A service price of # applies.",
            "servicePriceNotificationMessage" to "# will be charged to your card.", "approve" to "Approve",
            "cancelServicePriceButton" to "Cancel", "TopUpOperationSuccessful" to "Top-up done",
            "TopUpOperationSuccessfulMessage" to "The money is in your wallet.", "topupAmountValidation" to "Enter an amount.",
            "EmbossNameTitleValidation" to "Enter the name on the card.", "CardNoTitleValidation" to "Enter the 16-digit card number.",
            "CardExpireDateTitleValidation" to "Enter the expiry date.", "Cvv2TitleValidation" to "Enter the 3-digit CVV2.",
            "CardAliasTitleValidation" to "Enter a name for the card.",
            "banks" to "Bank transfer", "topupWithIbanPageTitle" to "Send money to one of these accounts from your bank",
            "topupWithIbanOtherBankMenu" to "Another bank", "topupWithIbanOtherBankMenuDesc" to "From any other bank, by EFT",
            "topupWithIbanTransferInfoHeader" to "Transfer details", "topupWithIbanTransferInfoTitle" to "Write these into your bank's transfer form",
            "topupWithIbanVirementInfoHeader" to "How to send it", "TopupWithIbanDialogDesc" to "Copy the IBAN and your wallet number into your bank's app.",
            "TopupWithIbanDialogPositiveButton" to "Show me", "copyIbanButton" to "Copy",
            "TopupWithIbanTutorialBackButton" to "Back", "TopupWithIbanTutorialNextButton" to "Next", "TopupWithIbanTutorialDoneButton" to "Done",
            "TopupWithIbanTutorialStep1Desc" to "This much can still come in this month.", "TopupWithIbanTutorialStep2Desc" to "Send the money to this IBAN.",
            "TopupWithIbanTutorialStep3Desc" to "Write your wallet number into the transfer's description.", "TopupWithIbanTutorialStep4Desc" to "The receiver's name.",
        )
        route("POST", "topup/getTopupPrerequisite") { call ->
            security.activeSession(call)
            val limit = mapOf("amount" to monthlyLimit, "currency" to state.currencyOf("TRY"))
            val remaining = mapOf("amount" to monthlyLimit - toppedUpThisMonth(), "currency" to state.currencyOf("TRY"))
            Answer(mapOf("hasMonthlyTopupLimit" to true, "monthlyTopupAmount" to limit,
                "remainingMonthlyTopupAmount" to remaining, "kycUpgradable" to (state.person.kycLevel < "3")))
        }
        route("GET", "virtualpos/calculateServicePrice") { call ->
            security.activeSession(call)
            val amount = call.param("topupAmount")?.toBigDecimalOrNull()
            if (amount == null || amount.signum() <= 0) throw Refusal(400, "topupAmountValidation")
            if (call.param("cardRef") == null && call.param("cardBin") == null) throw Refusal(400, "CardNoTitleValidation")
            Answer(mapOf("amount" to (amount * commissionRate).setScale(2, RoundingMode.HALF_UP), "currency" to state.currencyOf("TRY")))
        }
        route("POST", "virtualpos/topup", ::topUp)
        route("GET", "card/getSecureCards") { call ->
            security.activeSession(call)
            Answer(secureCards.map {
                mapOf("cardAlias" to it.alias, "cardBrand" to it.brand, "cardNoMasked" to it.pan.take(6) + "******" + it.pan.takeLast(4),
                    "cardRef" to it.ref, "issuerName" to it.issuer, "secureCardId" to it.id)
            })
        }
        route("POST", "card/deleteSecureCard") { call ->
            security.activeSession(call)
            val id = (call.json?.get("secureCardId") as? Number)?.toLong()
            if (!secureCards.removeIf { it.id == id }) throw Refusal(400, "CardNotFoundMessage")
            Answer(null)
        }
        route("GET", "crm/getInstructionOfCardTopup") { call ->
            security.activeSession(call)
            Answer(listOf("Only cards issued in Turkey in your own name can be used.", "Your bank may ask for a 3-D Secure code.")
                .mapIndexed { i, text -> mapOf("instructionBody" to text, "order" to i + 1) })
        }
        // The banks' logos: a plain placeholder each, one solid shape in the bank's own colour.
        listOf(0x1B8F3C, 0xD32F2F).forEachIndexed { i, colour -> route("GET", "institution/logo/${81 + i}.png") { Answer(logo(colour)) } }
        route("GET", "institution/getAllInstitutionAccountByLocalCurrency") { call ->
            security.activeSession(call)
            val max = mapOf("amount" to BigDecimal("50000.00"), "currency" to state.currencyOf("TRY"))
            val monthly = mapOf("amount" to monthlyLimit, "currency" to state.currencyOf("TRY"))
            Answer(listOf("TR120006200000100200301999" to "Garanti BBVA", "TR560004600000100200301888" to "Akbank").mapIndexed { i, (iban, bank) ->
                mapOf("accountCurrency" to 949, "accountName" to "Cyvorix Wallet Collection", "bankName" to bank, "iban" to iban,
                    "ibanName" to "CYVORIX ODEME HIZMETLERI A.S.", "id" to 8001 + i, "institutionId" to 81 + i, "institutionLogo" to "${server.baseUrl}institution/logo/${81 + i}.png",
                    "isDefault" to (i == 0), "maxTopupAmount" to max, "montlyTopupAmount" to monthly, "eftCode" to iban.substring(5, 9))
            })
        }
    }

    private fun logo(colour: Int): ByteArray = java.io.ByteArrayOutputStream().also {
        val image = java.awt.image.BufferedImage(120, 40, java.awt.image.BufferedImage.TYPE_INT_RGB)
        image.setRGB(0, 0, 120, 40, IntArray(120 * 40) { colour }, 0, 120)
        javax.imageio.ImageIO.write(image, "png", it)
    }.toByteArray()

    /**
     * A saved card (cardRef) is charged at once; a new card goes through 3-D Secure first: the
     * answer is 3D00 with the ACS page in the url_acs header, and the money moves once the page is
     * passed.
     */
    private fun topUp(call: Call): Answer {
        security.activeSession(call)
        val json = call.json ?: throw Refusal(400, "GeneralErrorMessage", "A JSON object is expected")
        val card = json["secureCardDTO"] as? Map<*, *> ?: throw Refusal(400, "CardNoTitleValidation")
        val ref = json["sourceRequestRef"] as? String ?: ""
        if (card["cardRef"] == null) {
            val pan = (card["cardNo"] as? String)?.let { BackendStandIn.decryptWithServerKey(it) }
            if (pan == null || !pan.matches(Regex("\\d{16}"))) throw Refusal(400, "CardNoTitleValidation")
            val code = kotlin.random.Random.nextInt(100000, 1000000).toString()
            val id = state.newId().toString()
            pending[id] = json to code
            server.sendSms(state.person.phone, code, "$code is your 3-D Secure code for the top-up with card **** ${pan.takeLast(4)}.")
            return Answer(mapOf("responseCode" to "3D00", "sourceRequestRef" to ref),
                mapOf("url_acs" to "http://127.0.0.1:${acs.address.port}/acs/$id"))
        }
        if (secureCards.none { it.ref == card["cardRef"] }) throw Refusal(400, "CardNotFoundMessage")
        return Answer(book(json))
    }

    /** Checks the amount against the monthly limit, books it on the wallet and gives the TopUpResponse. */
    private fun book(json: Map<String, Any?>): Map<String, Any?> {
        val amount = json["amount"]?.toString()?.toBigDecimalOrNull() ?: BigDecimal.ZERO
        val price = json["servicePrice"]?.toString()?.toBigDecimalOrNull() ?: BigDecimal.ZERO
        val net = amount - price
        val wallet = state.wallets.firstOrNull { it.id == (json["targetId"] as? Number)?.toLong() }
            ?: state.wallets.first { it.isDefault }
        val ref = json["sourceRequestRef"] as? String
        if (net.signum() <= 0 || net > monthlyLimit - toppedUpThisMonth())
            return mapOf("responseCode" to "0051", "sourceRequestRef" to ref, "responseDescription" to mapOf("resourceValue" to "TopUpLimitExceeded"))
        val t = Transaction(state.newId(), wallet.id, net, "Top up", "With card", "TopUp", BackendState.now())
        state.transactions.add(t)
        val card = json["secureCardDTO"] as Map<*, *>
        if (json["saveCard"] == true) {
            val pan = BackendStandIn.decryptWithServerKey(card["cardNo"] as String)!!
            val alias = card["cardAlias"] as? String ?: "Card ${pan.takeLast(4)}"
            secureCards.add(SecureCard(state.newId(), alias, if (pan.startsWith("5")) "MASTERCARD" else "VISA", pan, "SCR-${state.newId()}", "Issuer"))
        }
        return mapOf("responseCode" to "0000", "sourceRequestRef" to ref, "transactionId" to t.id)
    }

    private fun toppedUpThisMonth(): BigDecimal {
        val month = BackendState.now().withDayOfMonth(1).toLocalDate().atStartOfDay()
        return state.transactions.filter { it.category == "TopUp" && it.time >= month }.fold(BigDecimal.ZERO) { s, t -> s + t.amount }
    }

    /** GET shows the code form; POST checks the code, books the top-up and passes the result to the app. */
    private fun acsPage(exchange: HttpExchange) = exchange.use {
        val id = exchange.requestURI.path.substringAfterLast('/')
        val (json, code) = pending[id] ?: return@use reply(exchange, 404, "<p>Unknown transaction</p>")
        if (exchange.requestMethod == "GET")
            return@use reply(exchange, 200, "<form method=post><p>Enter the code sent to your phone</p>" +
                "<input name=code inputmode=numeric><button>Confirm</button></form>")
        val sent = String(exchange.requestBody.readBytes()).split('&').map { it.split('=') }
            .firstOrNull { it[0] == "code" }?.getOrNull(1)?.let { URLDecoder.decode(it, "UTF-8") }
        if (sent != code) return@use reply(exchange, 200, "<script>androidObj.onError('ThreeDSecureCodeWrong')</script>")
        pending.remove(id)
        reply(exchange, 200, "<script>androidObj.onResult('${BackendStandIn.toJson(book(json))}')</script>")
    }

    private fun reply(exchange: HttpExchange, status: Int, html: String) {
        val bytes = "<!doctype html><html><body>$html</body></html>".toByteArray()
        exchange.responseHeaders.add("Content-Type", "text/html; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }
}
