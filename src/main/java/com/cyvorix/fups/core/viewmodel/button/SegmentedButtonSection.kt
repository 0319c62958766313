/*
 * Holds a segmented button's title key, left and right icons and click action, and exposes them
 * through getters. The row and column values come from layoutRes and itemIndex, which both start
 * at 0.
 */
package com.cyvorix.fups.core.viewmodel.button

import android.view.View
import com.cyvorix.fups.core.model.dto.base.DataTransferObject

class SegmentedButtonSection : DataTransferObject() {

    private  var titleKey: String?=null

    private var leftIcon: Int?=null
    private var rightIcon: Int?=null

    private var buttonClick: ((View) -> Unit)?=null

    private  var itemIndex: Int = 0
    private var layoutRes: Int =0
    private var filledBackground: Boolean = false
    private var addPadding: Boolean = false

    /** Returns resource key for button title. */
    fun getTitleKey(): String? = titleKey

    fun getLeftIcon(): Int? = leftIcon
    fun getRightIcon(): Int? = rightIcon
    override val row: Int get() = layoutRes
    override val column: Int get() = itemIndex

    fun getButtonClick(): ((View) -> Unit)? = buttonClick
    /**
     * Setting this stores the value in filledBackground, while reading it goes to the
     * DataTransferObject implementation; isHidden below does the same with addPadding.
     */
    override var isExpanded: Boolean
        get() = super.isExpanded
        set(value) {
        this.filledBackground = value
    }
    override var isHidden: Boolean
        get() = super.isHidden
        set(value) {
        this.addPadding = value
    }
}
