/*
 * Wraps a CustomerBillResponse as one invoice list row and derives its display values from the
 * response's nullable fields. A missing amount becomes zero, an absent or unparseable date becomes
 * empty, and an absent payment state is looked up as "None". Equality and hashing use the response
 * and item index but not the layout id.
 */
package com.cyvorix.model.poko.recyclerview.item

import app.dateutil.DateUtils.formatDate
import app.dateutil.DateUtils.parseDate
import app.dateutil.toInternationalPhoneNumber
import com.cyvorix.fups.core.enums.PaymentStatus
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.wallet.CustomerBillResponse
import com.cyvorix.fups.core.model.simple.Money
import java.math.BigDecimal

class InvoiceItemSection(
    val response: CustomerBillResponse,
    private val itemIndex: Int,
    private val layoutId : Int
) : DataTransferObject() {

    override val row: Int
        get() = layoutId

    val amount: Money
        get() = Money(response.amount ?: BigDecimal.ZERO)

    val formattedDate: String
        get() = parseDate(response.invoiceDate ?: "")?.let { formatDate(it) } ?: ""

    val dateAndReference: String
        get() = formattedDate + " / " + response.invoiceTerm

    val referenceNumber: String
        get() = response.fullPhoneNumber?.toInternationalPhoneNumber() ?: ""

    val paymentStatus: PaymentStatus
        get() = PaymentStatus.fromName(response.paymentState ?: "None")

    override val column: Int
        get() = itemIndex

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InvoiceItemSection) return false

        return response == other.response &&
                itemIndex == other.itemIndex
    }
    override fun hashCode(): Int {
        var result = response.hashCode()
        // This uses the usual 31-multiplier combination, so it stays consistent with equals, which
        // compares the same two fields.
        result = 31 * result + itemIndex
        return result
    }

    override fun toString(): String = "InvoiceItemSection(response=$response, itemIndex=$column)"

}
