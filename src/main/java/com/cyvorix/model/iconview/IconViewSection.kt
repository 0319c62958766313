package com.cyvorix.model.iconview

import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject

class IconViewSection(val icon: String?,
                      isFilledBackground: Boolean = false,
                      addPadding: Boolean = false,
                      itemIndex: Int = -1) : DataTransferObject() {

    /**
     * isFilledBackground lands in isContainNotData and addPadding in isShowLoading. itemIndex
     * defaults to -1.
     */
    override var isContainNotData: Boolean = isFilledBackground

    override var isShowLoading: Boolean = addPadding

    override val columnNumber: Int = itemIndex

    override val layoutId: Int = R.layout.section_icon_view
}
