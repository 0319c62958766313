/*
 * Pairs an information text with an image URL; as a data class, equality compares only those two
 * values.
 */
package com.cyvorix.model.poko.recyclerview

import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject

data class EPinInfoSection(val information: String, val imageUrl: String) : DataTransferObject() {

    override val row: Int = R.layout.section_e_pin_info
}
