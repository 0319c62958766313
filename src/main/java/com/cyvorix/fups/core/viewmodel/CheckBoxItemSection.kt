/*
 * A check box row bound to section_check_box_item.
 */
package com.cyvorix.fups.core.viewmodel

import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.BR as PropertyIds

class CheckBoxItemSection(
    val titleKey: String = "",
    checked: Boolean = false,
    private val itemIndex: Int = -1
) : DataTransferObject() {

    override val column: Int get() = itemIndex
    override val row: Int get() = R.layout.section_check_box_item

    /**
     * Marks the backing field transient, so serializers that honour the JVM transient modifier
     * leave the checked state out.
     */
    @Transient
    var isChecked: Boolean = checked
        set(value) {
            field = value
            notifyPropertyChanged(PropertyIds.checked)
        }

}
