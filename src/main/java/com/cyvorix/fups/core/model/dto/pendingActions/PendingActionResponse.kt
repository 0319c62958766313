/*
 * Holds one pending action from the server along with display values computed once at
 * construction: money, a formatted date, an enum type, a colour and flags. These are marked
 * @Transient.
 */
package com.cyvorix.fups.core.model.dto.pendingActions

import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.enums.PendingActionType
import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import com.cyvorix.fups.core.model.simple.Money
import app.contacts.ResourceHelper
import app.dateutil.DateUtils
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
class PendingActionResponse(
    val actionReference: Long = 0,
    val askedAmount: BigDecimal = BigDecimal.ZERO,
    val askedCurrency: CurrencyResponse? = null,
    val askedDateTime: String = "",
    val askedPersonId: Long? = 0,
    val order: Int = 0,
    val isPaymentLink: Boolean? = false,
    val paymentLink: String? = null,
    val pendingAction: String = "",
    val askedPersonName: String = "",
    val askedPersonNote: String? = null
) : ResponseBase() {

    @Transient
    val money = Money(askedAmount, askedCurrency)

    @Transient
    val formattedAskedDateTime = DateUtils.parse(askedDateTime)?.let {
        DateUtils.format(it)
    }

    @Transient
    val pendingActionType: PendingActionType = PendingActionType.fromValue(pendingAction)

    @Transient
    val colorResId = if(askedAmount.signum() == -1) {
        ResourceHelper.getColor(R.color.colorQuaternary)
    } else {
        ResourceHelper.getColor(R.color.colorTertiary)
    }

    @Transient
    val isPaymentLinkFlag = isPaymentLink == true

    @Transient
    val isShowNote = !askedPersonNote.isNullOrEmpty() && !isPaymentLinkFlag
}
