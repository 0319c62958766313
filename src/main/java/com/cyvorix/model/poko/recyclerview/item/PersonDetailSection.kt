/*
 * A mutable holder for one person-detail row, filled by assigning its properties after
 * construction.
 */
package com.cyvorix.model.poko.recyclerview.item

import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.simple.MoneyInterface

class PersonDetailSection: DataTransferObject() {
    /**
     * row is a plain settable field that starts at 0, and column follows itemIndex, which also
     * starts at 0 rather than -1.
     */
    override var row: Int = 0
    override val column: Int
        get() = itemIndex

    override var isHidden: Boolean
        get() = addPadding
        set(value) {
            addPadding = value
        }

    override var isExpanded: Boolean
        get() = isFilledBackground
        set(value) {
            isFilledBackground = value
        }

    var addPadding: Boolean = false
    override var isFilledBackground: Boolean = false
    var itemIndex = 0

    var money: MoneyInterface? = null
    var title: String? = null
    var description: String? = null
    var actionText: String? = null
}
