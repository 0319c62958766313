/*
 * The bank server's bill payment, for the backend stand-in (BackendStandIn): the invoice categories
 * and the institutions that collect bills, the debts an institution holds for a subscriber (the
 * waiting invoices), paying one from a wallet (booked as a wallet transaction, the debt settled),
 * and automatic bill-payment orders (create, list, edit, delete). Debts, payments and orders are
 * BackendState's (see its bill payment block).
 */
package stubs.backend

import java.math.BigDecimal
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** A bill an institution holds for a subscriber, until it is paid. */
class Debt(val inquiryId: Long, val institutionId: Long, val subscriptionNo: String, val invoiceNo: String, val amount: BigDecimal, val dueDate: LocalDate)

/** A paid bill: the wallet transaction that paid it and the subscription it was for. */
class BillPayment(val transactionId: Long, val institutionId: Long, val subscriptionNo: String, val subscriptionNoAdditional: String?)

/** An automatic bill-payment order: the institution pays the subscription's bills from the wallet. */
class InvoiceOrder(val id: Long, val institutionId: Long, val subscriptionNo: String, val subscriptionNoAdditional: String?, var alias: String, var walletId: Long, val start: LocalDate)

class BillCalls(private val server: BackendStandIn) {
    private val state = server.state
    private val security = SecurityCalls(server)

    private class Category(val id: Long, val name: String, val icon: String)
    private class Institution(
        val id: Long, val category: Category, val name: String, val numeric: Boolean, val maxLength: Int, val fieldName: String,
        val help: String?, val additionalFieldName: String? = null,
    )

    private val categories = listOf(Category(8001, "Electricity", "Electric"), Category(8002, "Water", "Water"), Category(8003, "Internet", "Internet"))
    private val institutions = listOf(
        Institution(8101, categories[0], "City Power", true, 10, "Subscriber number", "The subscriber number is on the top of your bill."),
        Institution(8102, categories[1], "Bosphorus Water", true, 8, "Subscriber number", null),
        Institution(8103, categories[2], "FiberNet", false, 12, "Customer code", null, "Line number"),
    )

    fun register() = server.run {
        texts(*TEXTS)
        route("GET", "invoice/findAllActiveInvoiceCategories") { call ->
            security.activeSession(call)
            Answer(categories.map { mapOf("categoryId" to it.id, "categoryName" to it.name, "iconName" to it.icon) })
        }
        route("GET", "invoice/findAllActiveInvoiceInstitutions") { call ->
            security.activeSession(call)
            Answer(institutions.map(::institutionJson))
        }
        route("GET", "invoice/findAllWaitingInvoices") { call ->
            security.activeSession(call)
            val institution = institution(call.long("invoiceInstitutionId"))
            val subscriptionNo = call.param("subscriptionNo") ?: throw Refusal(400, "subscriptionNoInputError")
            Answer(state.debts.filter { it.institutionId == institution.id && it.subscriptionNo == subscriptionNo }.sortedBy { it.dueDate }
                .map { debtJson(it, call.param("subscriptionNoAdditional")) })
        }
        route("POST", "invoice/payInvoice") { call ->
            security.activeSession(call)
            val json = call.json ?: throw Refusal(400, "GeneralErrorMessage", "A JSON object is expected")
            val debt = state.debts.firstOrNull { it.inquiryId == number(json["invoiceInqueryId"]) && it.institutionId == number(json["invoiceInstitutionId"]) }
                ?: throw Refusal(400, "InvoiceNotFoundMessage")
            val wallet = wallet(json["fromWalletId"])
            if (state.balance(wallet) < debt.amount) throw Refusal(400, "BalanceIsNotEnoughMessage")
            val institution = institution(debt.institutionId)
            val t = Transaction(state.newId(), wallet.id, debt.amount.negate(), institution.name, "Bill ${debt.invoiceNo}", "InvoicePayment", BackendState.now())
            state.transactions.add(t)
            state.debts.remove(debt)
            val additional = json["subscriptionNoAdditional"] as? String
            state.billPayments.add(BillPayment(t.id, debt.institutionId, debt.subscriptionNo, additional))
            if (json["saveAsRecurring"] == true) order(institution, debt.subscriptionNo, additional, institution.name, wallet)
            Answer(null)
        }
        route("GET", "invoice/findAllActiveOrders") { call ->
            security.activeSession(call)
            Answer(state.invoiceOrders.map(::orderJson))
        }
        route("POST", "invoice/createOrder") { call ->
            security.activeSession(call)
            val json = call.json ?: throw Refusal(400, "GeneralErrorMessage", "A JSON object is expected")
            val paid = state.billPayments.firstOrNull { it.transactionId == number(json["walletTransactionId"]) }
            val institution = institution(paid?.institutionId ?: number(json["invoiceInstitutionId"]))
            val subscriptionNo = paid?.subscriptionNo ?: (json["subscriptionNo"] as? String)?.trim().orEmpty()
            if (subscriptionNo.isEmpty()) throw Refusal(400, "subscriptionNoInputError")
            order(institution, subscriptionNo, paid?.subscriptionNoAdditional ?: json["subscriptionNoAdditional"] as? String, alias(json), wallet(json["fromWalletId"]))
            Answer(null)
        }
        route("POST", "invoice/editOrder") { call ->
            security.activeSession(call)
            val json = call.json ?: throw Refusal(400, "GeneralErrorMessage", "A JSON object is expected")
            val order = state.invoiceOrders.firstOrNull { it.id == number(json["invoiceOrderId"]) } ?: throw Refusal(400, "InvoiceOrderNotFoundMessage")
            order.alias = alias(json)
            order.walletId = wallet(json["fromWalletId"]).id
            Answer(null)
        }
        route("POST", "invoice/deleteOrder") { call ->
            security.activeSession(call)
            if (!state.invoiceOrders.removeIf { it.id == number(call.json?.get("id")) }) throw Refusal(400, "InvoiceOrderNotFoundMessage")
            Answer(null)
        }
    }

    /** One order a subscription: a second one for it is refused. */
    private fun order(institution: Institution, subscriptionNo: String, additional: String?, alias: String, wallet: Wallet) {
        if (state.invoiceOrders.any { it.institutionId == institution.id && it.subscriptionNo == subscriptionNo })
            throw Refusal(400, "InvoiceOrderAlreadyExistsMessage")
        state.invoiceOrders.add(InvoiceOrder(state.newId(), institution.id, subscriptionNo, additional, alias, wallet.id, BackendState.now().toLocalDate()))
    }

    private fun alias(json: Map<String, Any?>) = (json["alias"] as? String)?.trim().takeUnless { it.isNullOrEmpty() } ?: throw Refusal(400, "recordNameInputError")

    private fun institution(id: Long?) = institutions.firstOrNull { it.id == id } ?: throw Refusal(400, "InstitutionNotFoundMessage")

    private fun wallet(id: Any?) = state.wallets.firstOrNull { it.id == number(id) } ?: throw Refusal(400, "WalletNotFoundMessage")

    private fun institutionJson(i: Institution) = mapOf(
        "invoiceCategoryId" to i.category.id, "invoiceCategoryName" to i.category.name, "invoiceInstitutionId" to i.id,
        "invoiceInstitutionName" to i.name, "isOrderAvailable" to true, "subscriptionNoAdditionalFieldIsRequired" to (i.additionalFieldName != null),
        "subscriptionNoAdditionalFieldMaxLength" to i.additionalFieldName?.let { 12 }, "subscriptionNoAdditionalFieldName" to i.additionalFieldName,
        "subscriptionNoFieldName" to i.fieldName, "subscriptionNoHelpText" to i.help, "subscriptionNoIsNumeric" to i.numeric,
        "subscriptionNoMaxLength" to i.maxLength,
    )

    private fun debtJson(d: Debt, additional: String?) = mapOf(
        "amount" to mapOf("amount" to d.amount, "currency" to state.currencyOf("TRY")), "invoiceInstitutionId" to d.institutionId,
        "invoiceInqueryId" to d.inquiryId, "invoiceDate" to d.dueDate.minusDays(15).format(DATE), "lastPaymentDate" to d.dueDate.format(DATE),
        "invoiceNo" to d.invoiceNo, "subscriptionNo" to d.subscriptionNo, "subscriptionNoAdditional" to additional,
    )

    private fun orderJson(o: InvoiceOrder): Map<String, Any?> {
        val i = institution(o.institutionId)
        return mapOf(
            "alias" to o.alias, "invoiceCategoryId" to i.category.id, "invoiceCategoryName" to i.category.name, "invoiceInstitutionId" to i.id,
            "invoiceInstitutionName" to i.name, "invoiceOrderId" to o.id, "orderStartDate" to o.start.format(DATE), "subscriptionNo" to o.subscriptionNo,
            "subscriptionNoAdditional" to o.subscriptionNoAdditional, "subscriptionNoAdditionalFieldName" to i.additionalFieldName,
            "subscriptionNoFieldName" to i.fieldName, "walletId" to o.walletId, "categoryIconName" to i.category.icon,
        )
    }

    private fun number(value: Any?): Long? = when (value) {
        is Number -> value.toLong()
        is String -> value.toBigDecimalOrNull()?.toLong()
        else -> null
    }

    companion object {
        private val DATE: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

        /** A paid bill whose subscription has no automatic payment order yet (the bill payment menu's last bills). */
        fun paidWithoutOrder(state: BackendState, t: Transaction) = state.billPayments.any { p ->
            p.transactionId == t.id && state.invoiceOrders.none { it.institutionId == p.institutionId && it.subscriptionNo == p.subscriptionNo }
        }

        private val TEXTS = arrayOf(
            "BillPaymentCellHeader" to "Bill payment", "BillPaymentInformations" to "Electricity, water and internet bills",
            "billPaymentTitle" to "Bill payment", "billPaymentTitleDesc" to "Pay your bills from your wallet, or let them be paid automatically.",
            "billPaymentMenuTitle" to "Pay a bill", "billPaymentMenuDesc" to "Find your bills by your subscriber number",
            "invoiceOrderMenuTitle" to "Automatic payment orders", "invoiceOrderMenuDesc" to "Bills paid on their due date",
            "lastPaidInvoicesTile" to "Last paid bills", "thereIsNoInvoicePayment" to "You have not paid a bill yet.",
            "choosePayingInvoiceCompany" to "Choose the institution of the bill", "invoiceOrderSelectInstitutionTitle" to "Choose the institution of the order",
            "findInstitution" to "Find an institution", "institutionSelection" to "Institutions",
            "subscriptionInformationTitle" to "Subscription", "choosenInstitutionTitle" to "Institution", "billQueryButton" to "Find my bills",
            "noResultForPayingInvoice" to "No bill to pay", "noResultForPayingInvoiceDesc" to "There is no bill to pay for subscriber #.",
            "willUseAccountTitle" to "Pay from", "senderAccount" to "Wallet", "yourSenderAccount" to "Your wallets",
            "choosenInvoiceTitle" to "Bills to pay", "invoiceNoXX" to "Bill #", "lastInvoicePaymentDateXX" to "Due #",
            "chooseWalletEmptyErrorMessage" to "Choose a wallet.", "chooseInvoiceEmptyErrorMessage" to "Choose a bill.",
            "balanceNotAvailable" to "Your wallet's balance is not enough for this bill.",
            "invoicePaymentSummaryTitle" to "Payment summary", "invoiceInformationTitle" to "Bill",
            "BillNumber" to "Bill number", "BillAmount" to "Amount", "Approve" to "Approve",
            "invoiceSuccessPageDesc" to "The bill of subscriber # is paid: #.", "invoiceSuccessCreateOrderButton" to "Pay it automatically",
            "subscriptionNoInputError" to "Enter the subscriber number.", "recordNameInputError" to "Enter a name for the order.",
            "invoiceOrderRecordNamePlaceHolder" to "Order name", "createInvoiceOrderButton" to "Create the order",
            "invoiceOrderSuccessDesc" to "The automatic payment order # is created.",
            "invoiceOrderHeader" to "Automatic payment", "invoiceOrderTitle" to "Your bills are paid from your wallet on their due date.",
            "myInvoiceOrdersTitle" to "My orders", "addNewInvoiceOrderButton" to "New order", "invoiceOrderNoDataDesc" to "You have no automatic payment order.",
            "invoiceOrderUpdateButton" to "Save", "invoiceOrderAbortButton" to "Cancel the order",
            "invoiceOrderEditSuccessTitle" to "Order saved", "invoiceOrderEditSuccessDesc" to "Your automatic payment order is changed.",
            "invoiceOrderAbortSuccessTitle" to "Order cancelled", "invoiceOrderAbortSuccessDesc" to "Your bills are no longer paid automatically.",
            "InvoiceNotFoundMessage" to "This bill is already paid.", "InstitutionNotFoundMessage" to "The institution is not found.",
            "InvoiceOrderNotFoundMessage" to "The order is not found.", "InvoiceOrderAlreadyExistsMessage" to "This subscription already has an automatic payment order.",
        )
    }
}
