/*
 * Describes one wallet transaction: only the transaction id is required, and every other field is
 * nullable, including the repeat payloads for IBAN, member, own-wallet and invoice payments.
 * Enum-like fields arrive as raw strings and are turned into enums through each enum's fromValue
 * function.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.cyvorix.fups.core.enums.MerchantBlockingActionType
import com.cyvorix.fups.core.enums.RepeatUiOperationType
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.billpayment.RepeatDtoForInvoicePayment
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class WalletTransactionDetailResponse(
    val walletTransactionId: Long,
    val merchantBlockingActionType: String?,
    val merchantBasedOrderId: Long?,
    val personId: Long?,
    val chatWithPerson: Boolean?,
    val personFullName: String?,
    val gsmNumberForChatWithPerson: String?,
    val repeatUiOperationType: String?,
    val isInvoiceOrderCreationEnabled: Boolean?,
    val repeatDtoForSendMoneyToIban: RepeatDtoForSendMoneyToIban?,
    val repeatDtoForSendMoneyToFupsMember: RepeatDtoForSendMoneyToFupsMember?,
    val repeatDtoForSendMoneyToOwnWallet: RepeatDtoForSendMoneyToOwnWallet?,
    val repeatDtoForInvoicePayment: RepeatDtoForInvoicePayment?,
) : DataTransferObject() {
    @Transient
    val repeatUiOperation: RepeatUiOperationType? = RepeatUiOperationType.fromValue(repeatUiOperationType)

    /**
     * Converts the string again on each call instead of storing the result.
     */
    fun resolveMerchantBlockingActionType(): MerchantBlockingActionType? =
        MerchantBlockingActionType.fromValue(merchantBlockingActionType)
}
