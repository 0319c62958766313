/*
 * The bank server's currency exchange calls, for the backend stand-in (BackendStandIn): which
 * currency pairs trade, their rules (minimum amount, tax), the rate history, a rate quote held for
 * the screen's freeze time, and buying or selling a currency between two of the person's wallets
 * at a quoted rate. Rates are the state's values in the local currency (TRY) with the bank's spread.
 */
package stubs.backend

import java.math.BigDecimal
import java.math.RoundingMode
import java.time.LocalDateTime

class ExchangeCalls(private val server: BackendStandIn) {
    private val state = server.state
    private val security = SecurityCalls(server)

    /** A rate given for [buy] paid in [sell]: how much of the local currency one unit of the other costs. */
    private class Quote(val buy: String, val sell: String, val rate: BigDecimal, val time: LocalDateTime)

    private val quotes = HashMap<Long, Quote>()

    private val local = "TRY"
    private fun foreign() = state.currencies.keys.filter { it != local }

    /** Both directions of each pair: the person buys the foreign currency with TRY, or sells it for TRY. */
    private fun pairs() = foreign().flatMap { listOf(Triple(it, local, "Buy"), Triple(local, it, "Sell")) }

    fun register() = server.run {
        route("GET", "exchange/rate/availability") { call ->
            security.activeSession(call)
            Answer(pairs().mapIndexed { i, (buy, sell, _) ->
                mapOf("buyCurrency" to state.currencyOf(buy), "sellCurrency" to state.currencyOf(sell), "currencyPair" to pairOf(buy, sell),
                    "id" to i + 1, "isAvailable" to true)
            })
        }
        route("GET", "exchange/rate/rules") { call ->
            security.activeSession(call)
            Answer(pairs().map { (buy, sell, operation) ->
                val foreign = if (operation == "Buy") buy else sell
                mapOf("buyCurrency" to state.currencyOf(buy), "sellCurrency" to state.currencyOf(sell), "currencyPair" to pairOf(buy, sell),
                    "minimumAmount" to minimum(foreign), "minimumAmountCurrency" to state.currencyOf(foreign), "operation" to operation,
                    "tax" to TAX, "taxCurrency" to state.currencyOf(sell))
            })
        }
        route("POST", "exchange/rate/buy") { call -> quote(call, true) }
        route("POST", "exchange/rate/sell") { call -> quote(call, false) }
        route("POST", "exchange/exchange/buy") { call -> exchange(call, true) }
        route("POST", "exchange/exchange/sell") { call -> exchange(call, false) }
        texts(
            "WalletFunctionCurrencyBuy" to "Buy", "WalletFunctionCurrencySell" to "Sell", "WalletFunctionGoldBuy" to "Buy gold", "WalletFunctionGoldSell" to "Sell gold",
            "xBuyHeader" to "Buy #", "xSellHeader" to "Sell #", "buyingRate" to "Buying rate", "sellingRate" to "Selling rate",
            "buyinAmountWithX" to "Amount of # to buy", "sellingAmountWithX" to "Amount of # to sell", "rateFreezeSec" to "The rate holds for # seconds",
            "walletTitleForCurrencyExchange" to "Wallet", "senderAccount" to "Choose a wallet", "XAmount" to "# amount",
            "ExchangeMinOperationAmountMessage" to "The least you can exchange is #", "xBuySummaryHeader" to "Buy #",
            "xSellSummaryHeader" to "Sell #", "buyingAmountOfX" to "# you buy", "sellingAmountOfX" to "# you sell",
            "buyingInfoTitle" to "You buy at", "sellingInfoTitle" to "You sell at", "buyingAmount" to "Amount", "sellingAmount" to "Amount",
            "meanInTurkishLira" to "In Turkish lira", "Approve" to "Approve", "buyingX" to "Buying #", "sellingX" to "Selling #", "today" to "Today",
            "totalXBuyingWithYDesc" to "You paid # and bought #.", "totalXSellingWithYDesc" to "You sold # and got #.",
            "Congratulations" to "Done", "BalanceIsNotEnoughMessage" to "Your balance is not enough.",
            "exchangeMarketCloseWarningHeader" to "Market closed", "exchangeMarketCloseWarning" to "This currency can't be exchanged now.",
            "ExchangeRateExpiredMessage" to "The rate has expired. Please try again.", "CurrencyPairNotFoundMessage" to "This currency can't be exchanged.",
            "ExchangeAmountMismatchMessage" to "The amounts don't match the rate.", "ExchangeMinimumAmountMessage" to "The amount is below the minimum.",
        )
    }

    private fun pairOf(buy: String, sell: String) = if (buy == local) "$sell$buy" else "$buy$sell"

    /** TRY for one unit of [foreign]: the bank sells it dearer than it buys it. */
    private fun rate(foreign: String, personBuys: Boolean): BigDecimal =
        (state.rates.getValue(foreign) * if (personBuys) BigDecimal("1.01") else BigDecimal("0.99")).setScale(4, RoundingMode.HALF_UP)

    private fun currency(value: Any?): String? = (value as? Map<*, *>)?.get("code") as? String

    private fun quote(call: Call, personBuys: Boolean): Answer {
        security.activeSession(call)
        val buy = currency(call.json?.get("buyCurrency"))
        val sell = currency(call.json?.get("sellCurrency"))
        if (pairs().none { it.first == buy && it.second == sell && (it.third == "Buy") == personBuys }) throw Refusal(400, "CurrencyPairNotFoundMessage")
        val foreign = if (personBuys) buy!! else sell!!
        val id = state.newId()
        quotes[id] = Quote(buy!!, sell!!, rate(foreign, personBuys), BackendState.now())
        return Answer(mapOf("convertRate" to quotes.getValue(id).rate, "id" to id))
    }

    /**
     * The person gets buyAmount into the buy wallet and pays sellAmount and the tax from the sell
     * wallet, at a quote of the last [FREEZE_SECONDS] whose rate the two amounts agree with.
     */
    private fun exchange(call: Call, personBuys: Boolean): Answer {
        security.activeSession(call)
        val json = call.json ?: throw Refusal(400, "GeneralErrorMessage")
        val quote = quotes[(json["rateRequestId"] as? Number)?.toLong()]
        if (quote == null || quote.time.plusSeconds(FREEZE_SECONDS).isBefore(BackendState.now())) throw Refusal(400, "ExchangeRateExpiredMessage")
        fun wallet(key: String, code: String) = state.wallets.firstOrNull {
            it.id == ((json[key] as? Map<*, *>)?.get("walletId") as? Number)?.toLong() && it.currency == code
        } ?: throw Refusal(400, "WalletNotFoundMessage")
        val buyWallet = wallet("buyWalletId", quote.buy)
        val sellWallet = wallet("sellWalletId", quote.sell)
        fun amount(key: String) = json[key]?.toString()?.toBigDecimalOrNull()?.setScale(2, RoundingMode.HALF_UP) ?: throw Refusal(400, "GeneralErrorMessage")
        val bought = amount("buyAmount")
        val paid = amount("sellAmount")
        val foreignAmount = if (personBuys) bought else paid
        val localAmount = (foreignAmount * quote.rate).setScale(2, RoundingMode.HALF_UP)
        if (foreignAmount < minimum(if (personBuys) quote.buy else quote.sell)) throw Refusal(400, "ExchangeMinimumAmountMessage")
        if ((if (personBuys) paid else bought).subtract(localAmount).abs() > BigDecimal("0.01")) throw Refusal(400, "ExchangeAmountMismatchMessage")
        val tax = (TAX * paid).setScale(2, RoundingMode.HALF_UP)
        if (state.balance(sellWallet) < paid + tax) throw Refusal(400, "BalanceIsNotEnoughMessage")
        quotes.values.remove(quote)
        // Gold (GAU) is booked as a gold buy or sell (the GoldBuy and GoldSell wallet functions), any other currency as a currency one.
        val kind = if ("GAU" in listOf(quote.buy, quote.sell)) "Gold" else "Currency"
        val title = if (personBuys) "$kind buy" else "$kind sell"
        fun book(wallet: Wallet, amount: BigDecimal, text: String) =
            state.transactions.add(Transaction(state.newId(), wallet.id, amount, text, "Exchange", if (personBuys) "${kind}Buy" else "${kind}Sell", BackendState.now()))
        book(sellWallet, paid.negate(), title)
        if (tax.signum() > 0) book(sellWallet, tax.negate(), "Exchange tax")
        book(buyWallet, bought, title)
        return Answer(mapOf(
            "buyAmount" to bought, "buyCurrency" to state.currencyOf(quote.buy), "buyWalletId" to mapOf("walletId" to buyWallet.id),
            "exchangeRate" to quote.rate, "isBuy" to personBuys, "isTaxForBuyCurrency" to false, "sellAmount" to paid,
            "sellCurrency" to state.currencyOf(quote.sell), "sellWalletId" to mapOf("walletId" to sellWallet.id), "taxFee" to tax,
            "taxFeeCurrency" to state.currencyOf(quote.sell), "taxFeeWalletId" to mapOf("walletId" to sellWallet.id),
        ))
    }

    companion object {
        val MINIMUM = BigDecimal("1.00")
        /** The least of [code] exchanged at once: gold (GAU) goes by the hundredth of a gram. */
        fun minimum(code: String): BigDecimal = if (code == "GAU") BigDecimal("0.01") else MINIMUM
        val TAX = BigDecimal("0.002")
        /** How long a quoted rate holds: the exchange screen's freeze time. */
        const val FREEZE_SECONDS = 25L
    }
}
