/*
 * Holds one QR transaction's details from a response, where only amount and transactionType are
 * non-null, and derives three further values from them.
 */
package com.cyvorix.fups.core.model.dto.qr

import com.squareup.moshi.JsonClass
import com.cyvorix.fups.core.enums.BkmKysTransactionType
import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import com.cyvorix.fups.core.model.simple.Money
import java.math.BigDecimal
import kotlin.jvm.Transient

@JsonClass(generateAdapter = true)
class QrPosTransactionResponse(
    val acquirerId: String?,
    val amount: BigDecimal,
    val bkmQRDataDTOMac: String?,
    val currencyCode: CurrencyResponse?,
    val merchantId: String?,
    val merchantName: String?,
    val qRPayloadFormatIndicator: String?,
    val qrData: String?,
    val qrReferenceNumber: String?,
    val rrn: String?,
    val terminalId: String?,
    val terminalType: String?,
    val transactionType: String,
) : ResponseBase(){
    /**
     * Parsed once at construction from the raw string, whereas isPurchase below compares the raw
     * string again on every read.
     */
    val bkmKysTransactionType = BkmKysTransactionType.fromValue(transactionType)

    /**
     * Built from amount and currencyCode at construction; the JSON adapter for this class neither
     * reads nor writes it.
     */
    @Transient
    val money = Money(amount, currencyCode)

    val isPurchase: Boolean
        get() = transactionType == BkmKysTransactionType.PURCHASE.getValue()
}
