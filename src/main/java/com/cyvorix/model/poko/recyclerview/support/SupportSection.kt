/*
 * Describes a support row in a list, laid out by section_support and identified only by its item
 * index.
 */
package com.cyvorix.model.poko.recyclerview.support

import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject

class SupportSection(itemIndex: Int = -1) : DataTransferObject() {
    override val row: Int = R.layout.section_support

    override val column: Int = itemIndex

    /**
     * Equality and hashCode use only column, so two instances built with the same itemIndex,
     * including the default -1, compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SupportSection) return false

        if (column != other.column) return false

        return true
    }

    override fun hashCode(): Int {
        return column
    }

    override fun toString(): String {
        return "SupportSection(itemIndex=$column)"
    }


}
