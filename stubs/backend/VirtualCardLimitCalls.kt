/*
 * The bank server's virtual-card limit calls, for the backend stand-in (BackendStandIn): a new
 * spending limit for a virtual card, and the limit order that sets the limit again on chosen days
 * of the week or the month (saved, replaced, removed). The limit is read back by
 * card/findVirtualCardLimit (CardCalls), which carries the order.
 */
package stubs.backend

import java.math.BigDecimal

class VirtualCardLimitCalls(private val server: BackendStandIn) {
    private val state = server.state
    private val cards = CardCalls(server)
    private val security = SecurityCalls(server)

    fun register() = server.run {
        texts(
            "VirtualCardLimitTitle" to "Card limit", "youCanChangeTheVirtualCardLimit" to "Set how much your virtual card can spend.",
            "cardInformation" to "Card", "virtualCardLimitAvailableX" to "Available: #", "virtualCardNewLimit" to "New limit",
            "AutomaticCardLimitMenuTitle" to "Automatic limit", "AutomaticCardLimitMenuDesc" to "Set the limit again on days you choose",
            "virtualCardLimitChangeSuccessDialogHeader" to "Limit changed", "virtualCardLimitChangeSuccessMessage" to "The limit of # is now #.",
            "AutomaticCardLimitHeader" to "Automatic limit", "AutomaticCardLimitGroupTitle" to "Limit to set",
            "AutomaticCardLimitPeriodGroupTitle" to "How often", "AutomaticCardLimitPeriodPlaceholder" to "Choose how often",
            "weekly" to "Weekly", "monthly" to "Monthly", "AutomaticCardLimitPeriodMonthlyTitle" to "Days of the month",
            "AutomaticCardLimitPeriodWeeklyTitle" to "Days of the week", "resetLimitsAtTheEndOfSelectedDates" to "Reset the limit at the end of these days",
            "AutomaticCardLimitLastDayWarning" to "In shorter months the 31st is the month's last day.",
            "AutomaticCardLimitDeleteMenuItem" to "Remove the automatic limit", "AutomaticCardLimitAmountWarning" to "Enter a limit.",
            "AutomaticCardLimitPeriodComboWarning" to "Choose how often.", "AutomaticCardLimitDeleteApproveHeader" to "Remove the automatic limit?",
            "AutomaticCardLimitDeleteApproveMessage" to "The limit will no longer be set on the chosen days.",
            "AutomaticCardLimitDeleteSuccessDialogHeader" to "Removed", "AutomaticCardLimitDeleteSuccessDialogMessage" to "The automatic limit is removed.",
            "AutomaticCardLimitSummaryPageHeader" to "Check the automatic limit", "AutomaticCardLimitSummaryAmoutTitle" to "Limit",
            "AutomaticCardLimitSummaryDayListGroupTitle" to "Days", "AutomaticCardLimitSummaryPeriodTitle" to "How often",
            "AutomaticCardLimitSummaryDayListTitle" to "# days", "AutomaticCardLimitSummaryWillResetWarning" to "The limit is reset at the end of each day.",
            "AutomaticCardLimitSummaryWontResetWarning" to "The limit stays until you change it.", "IConfirm" to "Confirm",
            "AutomaticCardLimitSuccessMessage" to "Your card's limit will be set to # on the chosen days.",
            "amount" to "Amount",
            "VirtualCardLimitAmountInvalidMessage" to "Enter a limit above zero.", "VirtualCardLimitTooHighMessage" to "A virtual card's limit can be at most 20,000.",
            *WEEKDAYS.map { it to it }.toTypedArray(),
            "VirtualCardLimitOrderDaysInvalidMessage" to "Choose days of the period.", "VirtualCardLimitOrderNotFoundMessage" to "This automatic limit no longer exists.",
        )
        route("POST", "card/virtualCardLimitCreate") { call ->
            val card = virtualCard(call)
            card.limit = amount(call)
            Answer(cards.limitJson(card))
        }
        route("POST", "card/virtualCardLimitOrderCreate") { call ->
            val card = virtualCard(call)
            val body = call.json.orEmpty()
            val limit = amount(call)
            val interval = body["cardLimitOrderInterval"] as? String
            val days = (body["certainDayList"] as? List<*>).orEmpty().map { (it as Number).toInt() }.distinct().sorted()
            val range = when (interval) { "Weekly" -> 1..7; "Monthly" -> 1..31; else -> IntRange.EMPTY }
            if (days.isEmpty() || days.any { it !in range }) throw Refusal(400, "VirtualCardLimitOrderDaysInvalidMessage")
            val reset = body["resetLimitEndOfEachCertainDay"] == true
            val named = if (interval == "Weekly") days.map { WEEKDAYS[it - 1] } else days.map { "the ${it}." }
            val currency = state.wallets.first { it.id == card.walletId }.currency
            card.limitOrder = mapOf(
                "virtualCardLimitOrderId" to ((card.limitOrder?.get("virtualCardLimitOrderId") as? Long) ?: state.newId()),
                "cardId" to mapOf("cardId" to card.id), "cardLimitOrderInterval" to interval, "certainDayList" to days, "limit" to limit,
                "resetLimitEndOfEachCertainDay" to reset,
                "orderUserFriendlyDesc" to "${limit.toPlainString()} $currency on ${named.joinToString(", ")}" + if (reset) ", reset at each day's end" else "",
            )
            Answer(cards.limitJson(card))
        }
        route("POST", "card/virtualCardLimitOrderDelete") { call ->
            security.activeSession(call)
            val id = (call.json?.get("id") as? Number)?.toLong()
            val card = state.cards.firstOrNull { it.limitOrder != null && it.limitOrder?.get("virtualCardLimitOrderId") == id }
                ?: throw Refusal(400, "VirtualCardLimitOrderNotFoundMessage")
            card.limitOrder = null
            Answer(null)
        }
    }

    private fun virtualCard(call: Call): Card = cards.ownCard(call).also {
        if (it.type != "Virtual" || !it.active) throw Refusal(400, "VirtualCardNotFoundMessage")
    }

    /** The body's "limit": above zero and at most [MAX_LIMIT]. */
    private fun amount(call: Call): BigDecimal {
        val value = call.json?.get("limit")?.toString()?.toBigDecimalOrNull()
        if (value == null || value.signum() <= 0) throw Refusal(400, "VirtualCardLimitAmountInvalidMessage")
        if (value > MAX_LIMIT) throw Refusal(400, "VirtualCardLimitTooHighMessage")
        return value.setScale(2)
    }

    companion object {
        private val MAX_LIMIT = BigDecimal("20000")
        /** The weekdays 1 to 7, and their texts' keys in the MoneyTransferOrderSettings group (ParameterCalls). */
        val WEEKDAYS = listOf("Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday")
    }
}
