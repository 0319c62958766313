/*
 * Holds icon, title and info text, each fixed at null, with row and column 0 and both flags
 * starting false.
 */
package com.cyvorix.model.viewModel.text

import com.cyvorix.fups.core.model.dto.base.DataTransferObject

class IconTitleAndInfoSection : DataTransferObject() {
    override val row: Int = 0
    val title: String? = null
    val icon: String? = null
    val info: String? = null
    override var isHidden: Boolean = false
    override var isExpanded: Boolean = false
    override val column: Int = 0
}
