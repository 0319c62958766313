/*
 * The bank server's split-payment calls, for the backend stand-in (BackendStandIn): a payment of
 * the person's split among other persons (create, read, stop, send the payment link again). Each
 * split payment is kept here, in memory, for the stand-in's life.
 */
package stubs.backend

import java.math.BigDecimal
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class SplitPaymentCalls(private val server: BackendStandIn) {
    private val state = server.state
    private val security = SecurityCalls(server)

    private class Participant(val recordId: Long, val personId: Long, val phone: String, val amount: BigDecimal) {
        var status = "Pending"
    }

    private class SplitPayment(
        val id: Long, val walletId: Long, val amount: BigDecimal, val currency: String, val ownerAmount: BigDecimal,
        val ownerIncluded: Boolean, val description: String?, val source: String, val transactionId: Long?,
        val cardId: Long?, val persons: List<Participant>, val time: LocalDateTime,
    ) {
        var status = "Active"
    }

    private val splitPayments = ArrayList<SplitPayment>()

    fun register() = server.run {
        route("POST", "splitPayment/createSplitPayment") { call ->
            security.activeSession(call)
            val body = call.json.orEmpty()
            val wallet = state.wallets.firstOrNull { it.id == bodyLong((body["targetWalletId"] as? Map<*, *>)?.get("walletId")) }
                ?: throw Refusal(400, "WalletNotFoundMessage")
            val amount = bodyAmount(body["transactionAmount"])
            if (amount.signum() <= 0) throw Refusal(400, "AmountMustBeGreaterThanZero")
            val persons = (body["splitPaymentPersonCreationDTOList"] as? List<*>).orEmpty().filterIsInstance<Map<*, *>>().map {
                Participant(state.newId(), bodyLong(it["receiverPersonId"]) ?: 0, it["fullPhoneNumber"]?.toString().orEmpty(), bodyAmount(it["participantAmount"]))
            }
            if (persons.isEmpty()) throw Refusal(400, "SplitPaymentPersonListEmptyMessage")
            val ownerIncluded = body["isOwnerIncluded"] == true
            val ownerAmount = if (ownerIncluded) bodyAmount(body["ownerAmount"]) else BigDecimal.ZERO
            // The shares may not add up to more than the payment itself.
            if (persons.fold(ownerAmount) { sum, p -> sum + p.amount } > amount) throw Refusal(400, "SplitPaymentAmountExceedsMessage")
            val payment = SplitPayment(
                state.newId(), wallet.id, amount, wallet.currency, ownerAmount, ownerIncluded, body["splitPaymentDesc"] as? String,
                body["splitPaymentTransactionSource"]?.toString() ?: "Independent", bodyLong(body["walletTransactionId"]),
                bodyLong((body["cardId"] as? Map<*, *>)?.get("cardId")), persons, BackendState.now(),
            )
            splitPayments.add(payment)
            persons.forEach { println("[backend stand-in] payment link to +${it.phone.filter(Char::isDigit)}: ${it.amount} ${wallet.currency}") }
            Answer(mapOf("splitPaymentId" to payment.id))
        }
        route("GET", "splitPayment/getSplitPayment") { call ->
            security.activeSession(call)
            val id = call.long("splitPaymentId")
            val payment = splitPayments.firstOrNull { it.id == id } ?: splitPayments.lastOrNull { it.transactionId != null && it.transactionId == id }
                ?: throw Refusal(400, "SplitPaymentNotFoundMessage")
            Answer(json(payment))
        }
        route("POST", "splitPayment/makeSplitPaymentPassive") { call ->
            val payment = ownActive(call, bodyLong(call.json?.get("id")))
            payment.status = "Passive"
            Answer(null)
        }
        route("POST", "splitPayment/sendAgainPaymentLink") { call ->
            security.activeSession(call)
            val id = bodyLong(call.json?.get("id"))
            val payment = splitPayments.firstOrNull { p -> p.persons.any { it.recordId == id } } ?: throw Refusal(400, "SplitPaymentNotFoundMessage")
            if (payment.status != "Active") throw Refusal(400, "SplitPaymentNotActiveMessage")
            val person = payment.persons.first { it.recordId == id }
            if (person.status != "Pending") throw Refusal(400, "SplitPaymentAlreadyAnsweredMessage")
            println("[backend stand-in] payment link again to +${person.phone.filter(Char::isDigit)}: ${person.amount} ${payment.currency}")
            Answer(null)
        }
    }

    private fun ownActive(call: Call, id: Long?): SplitPayment {
        security.activeSession(call)
        val payment = splitPayments.firstOrNull { it.id == id } ?: throw Refusal(400, "SplitPaymentNotFoundMessage")
        if (payment.status != "Active") throw Refusal(400, "SplitPaymentNotActiveMessage")
        return payment
    }

    private fun json(p: SplitPayment): Map<String, Any?> {
        val sent = p.persons.filter { it.status == "AcceptedAndPaymentIsDoneFully" }.fold(BigDecimal.ZERO) { sum, it -> sum + it.amount }
        val waiting = p.persons.filter { it.status == "Pending" }.fold(BigDecimal.ZERO) { sum, it -> sum + it.amount }
        return mapOf(
            "splitPaymentDate" to p.time.format(DAY), "splitPaymentDateTime" to p.time.format(DATE_TIME), "splitPaymentId" to p.id,
            "splitPaymentStatus" to p.status, "splitPaymentDesc" to p.description, "order" to 1, "ownerAmount" to p.ownerAmount,
            "totalEditableAmount" to waiting, "transactionAmount" to p.amount, "transactionAmountSent" to sent,
            "transactionAmountWillBeSent" to waiting, "transactionCurrency" to state.currencyOf(p.currency),
            "splitPaymentPersonList" to p.persons.mapIndexed { i, it ->
                val member = state.persons.firstOrNull { m -> m.id == it.personId }
                mapOf(
                    "isEditable" to (it.status == "Pending"), "isDeletable" to (it.status == "Pending"), "participantAmount" to it.amount,
                    "transactionAmount" to p.amount, "participantAmountSent" to BigDecimal.ZERO, "participantAmountWillBeSent" to it.amount,
                    "splitPaymentPersonAcceptAndPaymentStatus" to it.status, "order" to i + 1, "receiverFullPhoneNumber" to it.phone,
                    "receiverPersonFullName" to member?.let { m -> "${m.name} ${m.surname}" }, "receiverPersonId" to it.personId,
                    "recordId" to it.recordId, "receiverIsMember" to (member != null),
                )
            },
            "targetWalletId" to p.walletId, "transactionSource" to p.source, "isOwnerIncluded" to p.ownerIncluded, "cardId" to p.cardId,
        )
    }

    companion object {
        private val DATE_TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
    }
}
