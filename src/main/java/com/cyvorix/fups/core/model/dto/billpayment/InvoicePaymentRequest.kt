/*
 * Holds the fields of an invoice payment request and extends BaseRequest. JsonClass asks Moshi for
 * a dedicated JSON adapter, and Parcelize supplies Parcelable. Only invoiceInqueryId,
 * invoiceInstitutionId, saveAsRecurring and subscriptionNo are non-null.
 */
package com.cyvorix.fups.core.model.dto.billpayment

import android.os.Parcelable
import com.cyvorix.fups.core.model.dto.AmountModel
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class InvoicePaymentRequest(
    val amount: AmountModel?,
    val fromShareId: Long?,
    val fromWalletId: Long?,
    val invoiceInqueryId: Long,
    val invoiceInstitutionId: Long,
    val invoiceNo: String?,
    val saveAsRecurring: Boolean,
    val subscriptionNo: String,
    val subscriptionNoAdditional: String?,
) : BaseRequest(), Parcelable
