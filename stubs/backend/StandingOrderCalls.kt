/*
 * The bank server's standing orders, for the backend stand-in (BackendStandIn): the person orders a
 * transfer from one of his wallets to a member, another wallet of his or an IBAN, once on a day or
 * every day, week or month between two days. He lists his active orders, changes one, skips its
 * next run (postpone), cancels it, and reads the runs it made. Orders are BackendState's
 * (transferOrders); the runs an order makes are kept with it.
 */
package stubs.backend

import java.math.BigDecimal
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class StandingOrderCalls(private val server: BackendStandIn) {
    private val state = server.state
    private val security = SecurityCalls(server)

    /** An order; [next] is the day of its next run, null once a one-time order has run or been skipped. */
    class Order(
        val id: Long, val type: String, val receiverPersonId: Long?, val receiverIban: String?, val receiverIbanName: String?,
        val receiverWalletId: Long?,
    ) {
        var walletId = 0L
        var amount: BigDecimal = BigDecimal.ZERO
        var desc: String? = null
        var interval = ""
        var dayIndex: Int? = null
        var start: LocalDate = LocalDate.MIN
        var end: LocalDate? = null
        var retry: Boolean? = null
        var retryDays: Int? = null
        var next: LocalDate? = null
        val runs = ArrayList<Pair<LocalDate, Boolean>>()
    }

    fun register() = server.run {
        texts(*TEXTS)
        route("GET", "wallet/transfer/findAllActiveOrders") { call ->
            security.activeSession(call)
            Answer(state.transferOrders.map(::json))
        }
        route("POST", "wallet/transfer/createOrder") { call ->
            security.activeSession(call)
            val json = call.json ?: throw Refusal(400, "GeneralErrorMessage", "A JSON object is expected")
            val type = json["orderType"] as? String
            val order = when (type) {
                "InternalTransferMembers" -> {
                    val person = state.persons.firstOrNull { it.id == number(json["receiverPersonId"]) && it.id != state.person.id }
                        ?: throw Refusal(400, "PersonNotFoundMessage")
                    Order(state.newId(), type, person.id, null, null, null)
                }
                "InternalTransferWallets" -> Order(state.newId(), type, null, null, null, wallet(json["toWalletId"]).id)
                "ExternalTransfer" -> {
                    val iban = (json["receiverIban"] as? String)?.replace(" ", "").orEmpty()
                    if (!iban.matches(Regex("TR\\d{24}"))) throw Refusal(400, "IbanIsNotValid")
                    Order(state.newId(), type, null, iban, (json["receiverIbanName"] as? String)?.trim(), null)
                }
                else -> throw Refusal(400, "GeneralErrorMessage", "Unknown order type $type")
            }
            schedule(order, json)
            if (order.receiverWalletId == order.walletId) throw Refusal(400, "SameWalletTransferMessage")
            state.transferOrders.add(order)
            Answer(null)
        }
        route("POST", "wallet/transfer/editOrder") { call ->
            security.activeSession(call)
            val json = call.json ?: throw Refusal(400, "GeneralErrorMessage", "A JSON object is expected")
            schedule(order(json["moneyTransferOrderId"]), json)
            Answer(null)
        }
        route("POST", "wallet/transfer/postponeUpcomingOrder") { call ->
            security.activeSession(call)
            val order = order(call.json?.get("id"))
            if (order.interval == "OneTime") throw Refusal(400, "OrderNotSkippableMessage")
            order.next = following(order, order.next!!)
            if (order.next == null) state.transferOrders.remove(order)
            Answer(null)
        }
        route("POST", "wallet/transfer/cancelOrder") { call ->
            security.activeSession(call)
            state.transferOrders.remove(order(call.json?.get("id")))
            Answer(null)
        }
        route("GET", "wallet/transfer/findAllOrderExecutionHistory") { call ->
            security.activeSession(call)
            val order = order(call.param("moneyTransferOrderId"))
            Answer(order.runs.map { (day, success) ->
                mapOf(
                    "eventDate" to day.format(DATE), "eventTime" to "10:00", "isSuccess" to success, "isFailureBalance" to !success,
                    "isFailureUnauthorized" to false, "moneyTransferOrderId" to order.id,
                )
            })
        }
    }

    /** The wallet, amount, note, period and days a create or an edit asks for; the next run follows from them. */
    private fun schedule(order: Order, json: Map<String, Any?>) {
        val wallet = wallet((json["walletId"] as? Map<*, *>)?.get("walletId"))
        val amount = json["orderAmount"]?.toString()?.toBigDecimalOrNull()
        if (amount == null || amount.signum() <= 0) throw Refusal(400, "TransferOrderAmountWarning")
        val interval = json["orderInterval"] as? String
        val today = BackendState.now().toLocalDate()
        val dayIndex = (json["orderIntervalDayIndex"] as? Number)?.toInt()
        val start: LocalDate
        var end: LocalDate? = null
        when (interval) {
            "OneTime" -> start = day(json["oneTimeExecutionDate"]) ?: throw Refusal(400, "walletTransferOrderPaymentOneTimeDateWarning")
            "EveryDay", "EveryWeek", "EveryMonth" -> {
                // A change of a running order keeps its first day.
                start = day(json["startDate"]) ?: order.start.takeIf { it != LocalDate.MIN } ?: throw Refusal(400, "walletTransferOrderPaymentStartDateWarning")
                end = day(json["endDate"]) ?: throw Refusal(400, "walletTransferOrderPaymentEndDateWarning")
                if (!end.isAfter(start)) throw Refusal(400, "endDateNotStartDate")
                val days = if (interval == "EveryWeek") 1..7 else 1..31
                if (interval != "EveryDay" && (dayIndex == null || dayIndex !in days)) throw Refusal(400, "walletTransferOrderPaymentTransferDayWarning")
            }
            else -> throw Refusal(400, "GeneralErrorMessage", "Unknown order interval $interval")
        }
        if (start != order.start && !start.isAfter(today)) throw Refusal(400, "transferDateNotToday")
        order.walletId = wallet.id
        order.amount = amount
        order.desc = (json["orderDesc"] as? String)?.trim()
        order.interval = interval
        order.dayIndex = dayIndex
        order.start = start
        order.end = end
        order.retry = json["repeatInCaseOfFailure"] as? Boolean
        order.retryDays = (json["repeatDayCountInCaseOfFailure"] as? Number)?.toInt()
        order.next = if (interval == "OneTime") start else first(order, start)
        if (order.next == null) throw Refusal(400, "walletTransferOrderPaymentTransferDayWarning")
    }

    /** The first run day on or after [from] that the period and its day allow, before the end day. */
    private fun first(order: Order, from: LocalDate): LocalDate? = generateSequence(from) { it.plusDays(1) }
        .takeWhile { order.end == null || !it.isAfter(order.end) }
        .firstOrNull {
            when (order.interval) {
                "EveryWeek" -> it.dayOfWeek.value == order.dayIndex
                "EveryMonth" -> it.dayOfMonth == minOf(order.dayIndex!!, it.lengthOfMonth())
                else -> true
            }
        }

    private fun following(order: Order, run: LocalDate) = first(order, run.plusDays(1))

    private fun json(o: Order): Map<String, Any?> {
        val receiver = o.receiverPersonId?.let { id -> state.persons.first { it.id == id } }
        val toWallet = o.receiverWalletId?.let { id -> state.wallets.firstOrNull { it.id == id } }
        val wallet = state.wallets.first { it.id == o.walletId }
        return mapOf(
            "moneyTransferOrderId" to o.id, "orderType" to o.type, "orderInterval" to o.interval, "orderIntervalDayIndex" to o.dayIndex,
            "orderAmount" to o.amount, "orderDesc" to o.desc, "walletId" to mapOf("walletId" to o.walletId),
            "startDate" to o.start.format(DATE), "endDate" to (o.end ?: o.start).format(DATE), "nextExecutionDate" to o.next?.format(DATE),
            "nextExecutionSkippable" to (o.interval != "OneTime"), "executionCount" to o.runs.count { it.second },
            "executionTryCount" to o.runs.size, "lastExecutionDate" to o.runs.lastOrNull()?.first?.format(DATE),
            "receiverPersonId" to receiver?.let { mapOf("personId" to it.id) }, "receiverPersonName" to receiver?.let { "${it.name} ${it.surname}" },
            "receiverIban" to o.receiverIban, "receiverIbanName" to o.receiverIbanName,
            "receiverWalletId" to toWallet?.let { mapOf("walletId" to it.id) },
            "repeatInCaseOfFailure" to o.retry, "repeatDayCountInCaseOfFailure" to o.retryDays,
            "title" to (receiver?.let { "${it.name} ${it.surname}" } ?: toWallet?.name ?: o.receiverIbanName ?: o.receiverIban),
            "subtitle" to "${PERIODS[o.interval]} from ${wallet.name}",
        )
    }

    private fun order(id: Any?) = state.transferOrders.firstOrNull { it.id == number(id) } ?: throw Refusal(400, "OrderNotFoundMessage")

    private fun wallet(id: Any?) = state.wallets.firstOrNull { it.id == number(id) } ?: throw Refusal(400, "WalletNotFoundMessage")

    /** A day as the app writes it (dd.MM.yyyy) or as the server does (yyyy-MM-dd). */
    private fun day(value: Any?): LocalDate? {
        val text = (value as? String)?.trim()?.take(10) ?: return null
        return listOf(DATE, SHOWN).firstNotNullOfOrNull { runCatching { LocalDate.parse(text, it) }.getOrNull() }
    }

    private fun number(value: Any?): Long? = when (value) {
        is Number -> value.toLong()
        is String -> value.toBigDecimalOrNull()?.toLong()
        else -> null
    }

    companion object {
        private val DATE: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        private val SHOWN: DateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")
        private val PERIODS = mapOf("OneTime" to "Once", "EveryDay" to "Every day", "EveryWeek" to "Every week", "EveryMonth" to "Every month")

        private val TEXTS = arrayOf(
            "moneyTransferOrderFunctionMenu" to "Standing orders", "moneyTransferOrderFunctionMenuDesc" to "Transfers that go by themselves",
            "walletTransferOrderHeader" to "Standing orders", "walletTransferOrderPageTitle" to "Money that goes by itself, on the days you choose",
            "walletTransferSavedOrdersTitle" to "My orders", "walletTransferAddNewOrderButton" to "New order",
            "walletTransferOrderNoDataWarning" to "You have no standing order.", "walletTransferOrderToMyContacts" to "To a contact",
            "walletTransferOrderToIBAN" to "To a bank account", "walletTransferOrderToMyOwnAccount" to "To my wallet",
            "walletTransferNewOrderHeader" to "New standing order", "walletTransferOrderToContactTitle" to "To",
            "walletTransferOrderToOwnAccountTitle" to "To my wallet", "walletTransferOrderIBANAccountTitle" to "To the account",
            "walletTransferOrderSourceAccountTitle" to "From", "walletTransferOrderPaymentTitle" to "Payment",
            "walletTransferOrderPaymentPeriodPlaceholder" to "Period", "OneTimePeriodTitle" to "Once", "EveryDayPeriodTitle" to "Every day",
            "EveryWeekPeriodTitle" to "Every week", "EveryMonthPeriodTitle" to "Every month",
            "walletTransferOrderPaymentOneTimeDatePlaceholder" to "Date", "walletTransferOrderPaymentStartDatePlaceholder" to "First day",
            "walletTransferOrderPaymentEndDatePlaceholder" to "Last day", "walletTransferOrderPaymentTransferDayPlaceHolder" to "Day of the transfer",
            "NoteTitle" to "Note",
            "walletTransferOrderTryCountSwitch" to "Try again when the balance is short", "walletTransferOrderTryCountPlaceholder" to "Days to try",
            "Day" to "day", "walletTransferOrderSaveButton" to "Save the order", "walletTransferOrderUpdateButton" to "Update the order",
            "walletTransferOrderPaymentTransferDayWarning" to "Choose the day of the transfer.",
            "walletTransferOrderPaymentOneTimeDateWarning" to "Choose the date.", "transferDateNotToday" to "Choose a day after today.",
            "walletTransferOrderPaymentStartDateWarning" to "Choose the first day.", "walletTransferOrderPaymentEndDateWarning" to "Choose the last day.",
            "startDateNotToday" to "The first day must be after today.", "endDateNotStartDate" to "The last day must be after the first.",
            "TransferOrderAmountWarning" to "Enter an amount above zero.", "OrderDescriptionEmptyWarning" to "Write a note.",
            "walletTransferOrderTryCountWarning" to "Choose how many days to try.",
            "walletTransferCancelOrderHeader" to "Order summary", "walletTransferOrderSourceAccountAndNote" to "From and note",
            "moneySendChoosenPerson" to "To", "recipientNameInformationTitle" to "Name", "NameSurnameInformationTitle" to "Name",
            "bankInfoTitle" to "Bank", "transferOrderSuccessfullyHeader" to "Order saved",
            "CreateTransferOrderSuccessMessage" to "Your standing order is saved.", "MoneyTransferOrderToIbanMessage" to "# gets # by your standing order.",
            "walletTransferOrderXDateInfo" to "On #", "walletTransferOrderXEndDataInfo" to "Until #", "walletTransferOrderXNextDataInfo" to "Next: #",
            "walletTransferOrderTransactionsHeader" to "Runs of the order", "walletTransferOrderTransactionsTitle" to "Runs",
            "OrderNoTransferHistoryWarning" to "The order has not run yet.",
            "walletTransferOrderDetailHeader" to "Standing order", "walletTransferOrderTransactionsMenu" to "Runs of the order",
            "CancelNextOrder" to "Skip the next transfer", "nextExecutionSkippableMenu" to "The next one is on #",
            "walletTransferCancelOrderMenu" to "Cancel the order", "confirmationTransferOrderStopHeader" to "Cancel the order",
            "confirmationTransferOrderStopMessage" to "No more transfers are made by this order.",
            "confirmationNextOrderCancelHeader" to "Skip the next transfer", "confirmationNextOrderCancelMessage" to "The next transfer is not made; the ones after it are.",
            "cancelTransferOrderSuccessMessage" to "Your standing order is cancelled.", "cancelNextOrderSuccessAlertMessage" to "The next transfer is skipped.",
            "InformationTitle" to "Information",
            "PersonNotFoundMessage" to "This person is not a member.", "OrderNotFoundMessage" to "The order is not found.",
            "OrderNotSkippableMessage" to "A one-time order cannot be postponed.", "SameWalletTransferMessage" to "Choose another wallet to send from.",
        )
    }
}
