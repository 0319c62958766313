/*
 * Describes a banner section with a title key, a subtitle key and an optional image resource id,
 * mapping row to the banner layout and isHidden to addPadding. Being open, it can be subclassed;
 * column and isExpanded are not overridden here.
 */
package com.cyvorix.section.cardview

import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject

open class TitleAndImageBannerSection(
        private val titleKey: String = String(),
        private val subTitleKey: String = String(),
        private val imageResource: Int? = null,
        private var addPadding: Boolean = false) : DataTransferObject() {
    private val layoutId = R.layout.section_banner_title_and_image

    override val row: Int get() {
        return layoutId
    }

    override var isHidden: Boolean
        get() {
        return addPadding
    }
        set(value) {
        addPadding = value
    }



    fun getImageResource(): Int? {
        return imageResource
    }

    fun getSubTitleKey(): String {
        return subTitleKey
    }

    fun getTitleKey(): String {
        return titleKey
    }
}
