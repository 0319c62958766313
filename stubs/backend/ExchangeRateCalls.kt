/*
 * The bank server's exchange-rate calls that the wallet dashboard makes for a wallet in another
 * currency, for the backend stand-in (BackendStandIn): a pair's rate history, from the stand-in's
 * rates (which pairs have rates: ExchangeCalls).
 */
package stubs.backend

import java.math.RoundingMode
import java.time.format.DateTimeFormatter

class ExchangeRateCalls(private val server: BackendStandIn) {
    private val state = server.state
    private val security = SecurityCalls(server)
    private val local = "TRY"

    fun register() = server.run {
        // The rate of the pair's first currency in its second, one point a minute for the last 20 minutes.
        route("GET", "exchange/rate/history") { call ->
            security.activeSession(call)
            val pair = call.param("currencyPair") ?: throw Refusal(400, "GeneralErrorMessage", "currencyPair is missing")
            val (buy, sell) = pair.take(3) to pair.drop(3)
            if (buy !in state.rates || sell !in state.rates) throw Refusal(400, "CurrencyNotSupportedMessage", pair)
            val rate = state.rates.getValue(buy).divide(state.rates.getValue(sell), 4, RoundingMode.HALF_UP)
            val now = BackendState.now()
            Answer((19 downTo 0).map { now.minusMinutes(it.toLong()) }.map { time ->
                mapOf("buyCurrency" to state.currencyOf(buy), "sellCurrency" to state.currencyOf(sell), "buyRate" to rate,
                    "sellRate" to rate, "date" to time.format(DATE), "time" to time.format(TIME))
            })
        }
    }

    companion object {
        private val DATE = DateTimeFormatter.ofPattern("dd.MM.yyyy")
        private val TIME = DateTimeFormatter.ofPattern("HH:mm")
    }
}
