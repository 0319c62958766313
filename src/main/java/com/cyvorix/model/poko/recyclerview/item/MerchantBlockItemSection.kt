/*
 * Wraps one ActiveMerchantBlockResponse for a merchant block list row, working out the merchant
 * name and a blocked-date line once at construction. It then exposes these, together with the
 * delete callback and the swipe state, under the names the row binding reads.
 */
package com.cyvorix.model.poko.recyclerview.item

import android.view.View
import app.dateutil.DateUtils
import app.dateutil.fillPlaceholder1
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.subscription.ActiveMerchantBlockResponse

/**
 * Displays a single blocked merchant.
 */
class MerchantBlockItemSection(
    val response: ActiveMerchantBlockResponse,
    val didDeleteItem: ((View, DataTransferObject) -> Unit)? = null,
    private var dragLock: Boolean = false,
    val itemIndex: Int = -1,
) : DataTransferObject() {

    val name: String = response.merchantName
    val isDragLocked: Boolean get() = dragLock
    /**
     * Null when insertedAt fails to parse; otherwise the formatted date is passed to
     * fillPlaceholder1 on the "blockedMerchantDate" key.
     */
    val blockedDate: String? = DateUtils.parseDate(response.insertedAt)?.let(DateUtils::formatDate)?.let { "blockedMerchantDate".fillPlaceholder1(it) }
    
    private val layoutId = R.layout.section_merchant_block_list_item
    override val row: Int = layoutId

    // The names the row binding reads
    val activeMerchantBlock: ActiveMerchantBlockResponse get() = response
    val onItemClick: ((View, DataTransferObject) -> Unit)? get() = didDeleteItem
    val detailText: String? get() = blockedDate
    val isHighlighted: Boolean get() = isFilledBackground
    /**
     * The row can be swiped only while dragLock is false.
     */
    val isSwipeable: Boolean get() = !dragLock

}
