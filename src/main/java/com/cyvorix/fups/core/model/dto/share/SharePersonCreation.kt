/*
 * Request model for one person in a share. Only receiverPersonId and sharedAmount go into JSON,
 * and the @Transient properties hold client-side values.
 */
package com.cyvorix.fups.core.model.dto.share

import com.cyvorix.fups.core.enums.ShareAcceptStatus
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
class SharePersonCreation(
    var receiverPersonId: Long? = null,
    var sharedAmount: BigDecimal = BigDecimal.ZERO,

    /**
     * Never send to server.
     */
    @Transient var shareAcceptStatus: ShareAcceptStatus? = null,

    @Transient var spentAmount: BigDecimal = BigDecimal.ZERO,
    @Transient var isEdited: Boolean = false,
    @Transient var fullName: String = ""
) : BaseRequest() {

    /**
     * True only for LEFT, REJECTED, WILL_REMOVED or REMOVED; a null status or any other status
     * gives false.
     */
    fun isLeftOrRemoved(): Boolean {
        return shareAcceptStatus == ShareAcceptStatus.LEFT || shareAcceptStatus == ShareAcceptStatus.REJECTED || shareAcceptStatus == ShareAcceptStatus.WILL_REMOVED || shareAcceptStatus == ShareAcceptStatus.REMOVED
    }
}
