/*
 * Holds an incoming share as read from JSON: an end date, a share id, a monthly repeat flag and
 * restrictions. Two derived values are computed once, when the object is built.
 */
package com.cyvorix.fups.core.model.dto.share

import app.dateutil.DateUtils
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShareIncomingResponse(
        val endDate: String? = null,
        val shareId: Long? = null,
        val isRepeatEveryMonth: Boolean? = null,
        val shareRestrictionList: List<ShareRestrictionResponse>? = null
) : ResponseBase() {

    @Transient
    val formattedEndDate: String? = endDate?.let { DateUtils.parseDate(it) }?.let { DateUtils.formatDate(it) }

    @Transient
    val wallet: DashboardWalletInterface? = UserSession.getInstance().findWallet(shareId = shareId)

}
