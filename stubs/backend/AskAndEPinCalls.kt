/*
 * The bank server's ask-for-money and game e-PIN calls, for the backend stand-in (BackendStandIn):
 * asking a member for money (or by a payment link), with the instructions shown for a link; the
 * e-PIN game catalogue, a purchase paid from a wallet (booked as a wallet transaction, one code per
 * piece), the purchases with their codes, one code's value and its refund request. Requests become
 * pending actions of the person (WalletOperationCalls lists and cancels them).
 */
package stubs.backend

import java.math.BigDecimal
import java.time.format.DateTimeFormatter

/**
 * Handles money requests and e-PIN game-code sales. Games with their stock, and the purchases,
 * live in this object's own fields, not in BackendState; wallets, balances, transactions and
 * pending actions come from state. A purchase lowers the item's stock, books one negative wallet
 * transaction for the total and creates one code per piece. The transactions route lists purchases
 * with details read back from that transaction, and getPinCode and refundEPinCode find a code by
 * its id across all purchases. A request by phone or by link becomes a PendingAction whose id is
 * the returned reference.
 */
class AskAndEPinCalls(private val server: BackendStandIn) {
    private val state = server.state
    private val security = SecurityCalls(server)

    private class GameItem(val id: Long, val name: String, val price: BigDecimal, var stock: Int)
    private class Game(val id: Long, val name: String, val description: String, val items: List<GameItem>)
    /**
     * Each code starts as "PRC"; a refund request moves it to "RIP", and only a "PRC" code can be
     * refunded.
     */
    private class PinCode(val id: Long, val code: String) { var status = "PRC" }
    /**
     * The amount and time shown for a purchase are read from its wallet transaction through
     * transactionId.
     */
    private class Purchase(val id: Long, val transactionId: Long, val walletId: Long, val game: Game, val item: GameItem, val codes: List<PinCode>)

    /**
     * Stock is lowered by each purchase; refundEPinCode changes only a code's status, so stock is
     * not given back.
     */
    private val games = listOf(
        Game(7001, "Star Legends", "Gems for Star Legends", listOf(GameItem(7101, "100 Gems", BigDecimal("25.00"), 50), GameItem(7102, "500 Gems", BigDecimal("110.00"), 20))),
        Game(7002, "Road Racer", "Coins for Road Racer", listOf(GameItem(7201, "1000 Coins", BigDecimal("40.00"), 30))),
    )
    private val purchases = ArrayList<Purchase>()

    /** The steps a link request's page shows, in order. */
    private val linkInstructions = listOf(
        "Share the link with the person who will pay.",
        "The person opens the link and pays with a card or from a wallet.",
        "The money arrives in the wallet you chose.",
    )

    fun register() = server.run {
        texts(
            "AskForMoneyTitle" to "Ask for money", "choosenPersonList" to "Chosen", "choosenAccountTalmeVo" to "Ask", "chooseAccountAndAmount" to "Into wallet, and amount",
            "talmeVoAmount" to "Amount", "AskForMoneyAmountSelected" to "Enter an amount.", "AskForMoneySuccessfullyHeader" to "Request sent",
            "AskForMoneySuccessMessage" to "# is asked for #.", "askForMoneyWithQrCodeButton" to "Ask by QR", "askForMoneyWithLinkButton" to "Ask by link",
            "AskForMoneyWithQRPageHeader" to "Ask by QR", "AskForMoneyWithQRPageInfo" to "The payer scans the code to pay you.",
            "AskForMoneyWithLinkPageHeader" to "Ask by link", "AskForMoneyWithLinkPageInfo" to "Anyone with the link can pay you.",
            "AskForMoneyWithQRAmountTitle" to "Amount", "GameAndEPinTitle" to "Game codes", "SearchGame" to "Search games", "gamesTitle" to "Games",
            "GameAndEPinShowBought" to "My purchases", "GameAndEPinShowBoughtTitle" to "My purchases", "buyInGameTime" to "What you buy",
            "chooseProductTitle" to "Product", "chooseAmountTitle" to "Choose a product", "chooseProductSubTitle" to "Choose a product.",
            "NumberOfProducts" to "How many", "EnterEPinNumberOfProducts" to "Enter how many.", "total" to "Total", "gameAndEpinSummaryTitle" to "Summary",
            "choosenGameTitle" to "Game", "productName" to "Product", "NumberOfProductsSubTitle" to "How many", "NumberOfCountSubTitle" to "# pieces",
            "ePinProductKeyInfo" to "Your codes stay under My purchases.", "totalXValueAndXbuy" to "You paid # for #.", "PaidEPinEmptyWarning" to "No purchases yet.",
            "EPinEmptyWarning" to "No games to show.", "gameEPinAppStoresTitle" to "App stores", "transactionDetailsTitle" to "Purchase", "date" to "Date",
            "EPinTransactionReference" to "Reference", "productKeysTitle" to "Codes", "ePinProductKeyHeader" to "Your code", "ePinProductKeyTitle" to "Your game code", "ePinCopyProductKeyButton" to "Copy",
            "show" to "Show", "AskForMoneyWithLinkSummaryPageHeader" to "Ask by link", "AskForMoneyWithLinkSummaryPageInfo" to "Share the link with the person who pays.",
            "chosenAmountAndNote" to "Amount and note", "AskForMoneyWithLinkAmountTitle" to "Amount", "ShareButton" to "Share",
            "AskForMoneyWithLinkInfoTitle" to "How it works", "AskForMoneyWithLinkSuccessfullyHeader" to "Link shared",
            "AskForMoneyWithLinkSuccessfullyMessage" to "Whoever opens the link can pay you #.", "AskForLinkShareTitle" to "Pay me with Cyvorix",
            "AskForMoneyWithQRSummaryPageHeader" to "Ask by QR", "AskForMoneyWithQrPageInfo" to "Show this code to the person who pays.",
            "askForMoneySummaryTitle" to "Summary", "choosenPersonAskForMoney" to "Asked from", "choosenAccountAndAmount" to "Into wallet, and amount",
            "askForMoneyAmount" to "Amount",
        )
        route("POST", "askForMoney/askForMoney") { call -> ask(call, byLink = false) }
        route("POST", "askForMoney/askForMoneyLink") { call -> ask(call, byLink = true) }
        route("GET", "crm/getInstructionOfAskForMoneyViaLink") { call ->
            security.activeSession(call)
            // Steps are numbered from 1 in list order.
            Answer(linkInstructions.mapIndexed { i, text -> mapOf("instructionBody" to text, "order" to i + 1) })
        }
        route("GET", "game/epin/getGameList") { call ->
            security.activeSession(call)
            Answer(games.map { game ->
                mapOf(
                    "id" to game.id, "epinGameId" to game.id, "description" to game.description, "active" to true, "name" to game.name,
                    "isStoreItem" to false, "itemList" to game.items.map { itemJson(it) },
                )
            })
        }
        route("POST", "game/epin/purchase") { call ->
            security.activeSession(call)
            val body = call.json.orEmpty()
            // The wallet id is nested, as in {"walletId": {"walletId": 42}}.
            val wallet = state.wallets.firstOrNull { it.id == bodyLong((body["walletId"] as? Map<*, *>)?.get("walletId")) }
                ?: throw Refusal(400, "WalletNotFoundMessage")
            // The game is found by the item it holds, so the next line's first always finds that
            // item.
            val game = games.firstOrNull { g -> g.items.any { it.id == bodyLong(body["gameItemId"]) } } ?: throw Refusal(400, "GameItemNotFoundMessage")
            val item = game.items.first { it.id == bodyLong(body["gameItemId"]) }
            // A missing quantity counts as 0 and is refused like a negative one.
            val quantity = bodyLong(body["quantity"])?.toInt() ?: 0
            if (quantity <= 0) throw Refusal(400, "EnterEPinNumberOfProducts")
            // Every check runs before stock, transactions or purchases change, so a refusal leaves
            // all as it was. For 3 pieces of 100 Gems the total is 3 × 25.00 = 75.00, and the
            // wallet balance must be at least that.
            if (quantity > item.stock) throw Refusal(400, "EPinOutOfStockMessage")
            // Only TRY wallets can pay, as every item is priced in TRY.
            if (wallet.currency != "TRY") throw Refusal(400, "CurrencyMismatchMessage")
            val total = item.price * BigDecimal(quantity)
            if (state.balance(wallet) < total) throw Refusal(400, "BalanceIsNotEnoughMessage")
            item.stock -= quantity
            val t = Transaction(state.newId(), wallet.id, total.negate(), game.name, "$quantity x ${item.name}", "GamePayment", BackendState.now())
            state.transactions.add(t)
            // Each code is 16 random digits in groups of four joined by hyphens, with its own id
            // from state.newId.
            val codes = List(quantity) { PinCode(state.newId(), BackendStandIn.randomDigits(16).chunked(4).joinToString("-")) }
            purchases.add(Purchase(state.newId(), t.id, wallet.id, game, item, codes))
            Answer(null)
        }
        route("POST", "game/epin/transactions") { call ->
            security.activeSession(call)
            val body = call.json.orEmpty()
            val walletId = bodyLong((body["walletId"] as? Map<*, *>)?.get("walletId"))
            val transactionId = bodyLong(body["transactionId"])
            // Either filter may be absent, and then it matches every purchase; matches come
            // highest purchase id first.
            val found = purchases.filter { (walletId == null || it.walletId == walletId) && (transactionId == null || it.transactionId == transactionId) }
                .sortedByDescending { it.id }
            // All matches are returned as one page.
            Answer(mapOf(
                "pageCount" to 1, "pageNumber" to 1, "recordCountPerPage" to found.size, "recordCountTotal" to found.size,
                "pagedList" to found.map { purchaseJson(it) },
            ))
        }
        route("POST", "game/epin/getPinCode") { call ->
            security.activeSession(call)
            // The code is returned whatever its status.
            Answer(mapOf("epinCode" to pinCode(call).code))
        }
        route("POST", "game/epin/refundEPinCode") { call ->
            security.activeSession(call)
            val code = pinCode(call)
            // A second refund of the same code is refused, as its status is no longer "PRC".
            if (code.status != "PRC") throw Refusal(400, "EPinRefundNotAllowedMessage")
            code.status = "RIP"
            Answer(null)
        }
    }

    /** A request to a member (by phone) or by a payment link; either waits as a pending action. */
    private fun ask(call: Call, byLink: Boolean): Answer {
        val person = security.activeSession(call).person
        // Unlike the other routes here, a missing body is refused rather than read as empty.
        val body = call.json ?: throw Refusal(400, "GeneralErrorMessage", "A JSON object is expected")
        val wallet = state.wallets.firstOrNull { it.id == bodyLong(body["askingPersonWalletId"]) } ?: throw Refusal(400, "WalletNotFoundMessage")
        val amount = bodyAmount(body["askingAmount"])
        // Zero and negative amounts are refused.
        if (amount.signum() <= 0) throw Refusal(400, "AskForMoneyAmountSelected")
        val note = body["askingPersonMessage"] as? String ?: ""
        val reference = state.newId()
        // The link is built from the reference; a link request has no asked person, so its pending
        // action holds 0 and an empty name.
        val link = if (byLink) "https://pay.example/r/$reference" else null
        if (byLink) {
            state.pendingActions.add(PendingAction(reference, "AskForMoney", amount, wallet.currency, 0, "", note, link, BackendState.now()))
        } else {
            // Only digits are kept before the phone is compared: "+90 532 123 45 67" becomes
            // "905321234567".
            val phone = (body["askedPersonFullPhoneNumber"] as? String)?.filter(Char::isDigit)
            val asked = state.persons.firstOrNull { it.phone == phone } ?: throw Refusal(400, "PersonNotFoundMessage")
            if (asked.id == person.id) throw Refusal(400, "AskForMoneyFromYourselfErrorMessage")
            state.pendingActions.add(PendingAction(reference, "AskForMoney", amount, wallet.currency, asked.id, "${asked.name} ${asked.surname}", note, null, BackendState.now()))
            // The asked member is told only by a line on standard output.
            println("[backend stand-in] notification to +${asked.phone}: ${person.name} ${person.surname} asks for $amount ${wallet.currency}")
        }
        // The reference goes back as a string, and paymentLink is null for a request to a member.
        return Answer(mapOf("reference" to reference.toString(), "paymentLink" to link))
    }

    /**
     * Codes of all purchases are searched; an unknown or missing id is refused.
     */
    private fun pinCode(call: Call): PinCode =
        purchases.flatMap { it.codes }.firstOrNull { it.id == bodyLong(call.json?.get("epinCodeId")) } ?: throw Refusal(400, "EPinCodeNotFoundMessage")

    private fun itemJson(item: GameItem) = mapOf(
        "id" to item.id, "itemPrice" to item.price, "name" to item.name, "stockCode" to "SKU${item.id}", "stock" to item.stock,
        "currency" to state.currencyOf("TRY"),
    )

    private fun purchaseJson(p: Purchase): Map<String, Any?> {
        val t = state.transactions.first { it.id == p.transactionId }
        // totalOrderAmount negates the booked amount back to a positive total; pinCodeStatus is
        // true only while every code is "PRC", and refundable while any one is.
        return mapOf(
            "walletTransactionId" to t.id, "transactionUniqueId" to t.id, "epinGameListId" to p.game.id, "epinGameListName" to p.game.name,
            "epinGameListItemName" to p.item.name, "totalOrderAmount" to t.amount.negate(), "transactionDateStr" to t.time.format(DATE),
            "transactionStartDateTime" to t.time.toString(), "transactionEndDateTime" to t.time.toString(),
            "pinCodeStatus" to p.codes.all { it.status == "PRC" }, "refundable" to p.codes.any { it.status == "PRC" },
            // The codes themselves are only given one at a time (getPinCode).
            "pinCodes" to p.codes.map { mapOf("pinCodeId" to it.id, "pinCodeStatus" to mapOf("key" to it.status, "value" to it.status)) },
            "transactionDate" to t.time.toString(), "id" to p.id, "itemPriceCurrency" to state.currencyOf("TRY"),
        )
    }

    companion object {
        /**
         * Dates appear as a two-digit day, a two-digit month and a four-digit year, separated by
         * dots.
         */
        private val DATE: DateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")
    }
}
