package com.cyvorix.fups.core.viewmodel.button

import android.view.View
import com.cyvorix.fups.core.model.dto.base.DataTransferObject

/**
 * Holds a segmented control's top and bottom margins, background, click action and title, subtitle
 * and hint keys, all private and read through getters. The row and column values come from
 * layoutRes and itemIndex.
 */
class SegmentedSection : DataTransferObject() {

    private var marginTop =0
    private var marginBottom =0

    private var background: Int = 0
    private var buttonClick: ((View) -> Unit)?=null

    private  var itemIndex: Int = 0
    private var layoutRes: Int =0


    private var  titleKey: String?=null
    private var  subTitleKey: String?=null

    private var hintKey: String ?=null

    fun getSubTitleKey(): String? = subTitleKey

    fun getHintKey(): String? = hintKey
    /** Returns the background resource. */
    fun getBackground(): Int = background

    fun getButtonClick(): ((View) -> Unit)? = buttonClick

    fun getMarginBottom(): Int = marginBottom
    fun getMarginTop(): Int = marginTop
    fun getTitleKey(): String? = titleKey
    override val row: Int get() {
        return layoutRes
    }

    override val column: Int get() {
        return itemIndex
    }

    /**
     * currentIndex is the only publicly writable field here and starts at 0.
     */
    var currentIndex: Int = 0
}
