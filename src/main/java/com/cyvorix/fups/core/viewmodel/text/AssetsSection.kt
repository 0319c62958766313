/*
 * Holds two TitleAndMoneySection values for one section_assets cell, together with an optional
 * click handler, a background flag and a padding flag. row returns the layout id, and column
 * returns the itemIndex given at construction, which is -1 when none is given.
 */
package com.cyvorix.fups.core.viewmodel.text

import android.view.View
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject

class AssetsSection(val titleAndMoneySection: TitleAndMoneySection,val  titleAndMoneySection2: TitleAndMoneySection,val  onViewClick: ((View) -> Unit)? = null, override var isFilledBackground:Boolean = false, private var addPadding:Boolean = false, private val itemIndex:Int = -1): DataTransferObject() {

    private  val layoutResId = R.layout.section_assets

    override val row: Int get() = layoutResId
    override val column: Int get() = itemIndex

    /**
     * The setter stores into isFilledBackground, while the getter defers to the base class.
     */
    override var isExpanded: Boolean
        get() = super.isExpanded
        set(isFilledBackground) {
        this.isFilledBackground = isFilledBackground
    }

    override var isHidden: Boolean
        get() = super.isHidden
        set(addPadding) {
        this.addPadding = addPadding
    }


    val firstSection: TitleAndMoneySection get() = titleAndMoneySection
    val secondSection: TitleAndMoneySection get() = titleAndMoneySection2
}
