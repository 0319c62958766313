/*
 * A budget row for one tag, with required, non-null limit and used amounts. It also carries ids,
 * the tag name, a title colour, an optional click listener and a divider flag for the layout. It
 * overrides the base getters and calculations with its own non-null fields, so no null checks are
 * needed. The bar colour is the title colour.
 */
package com.cyvorix.fups.core.viewmodel.progress

import android.view.View
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.simple.MoneyInterface
import app.dateutil.fillPlaceholder1

/**
 * isDraggable is not passed on, so the superclass keeps its default of true.
 */
public class TagBudgetItemMoneyProgressBarSection (
    private val id: String,
    private val tagId: String,
    private val tagName: String,
    private val moneyLimit: MoneyInterface,
    private val titleColor: Int,
    private val titleKey: String,
    private val moneyLimitUsed: MoneyInterface,
    private val onClickListener: ((View, DataTransferObject) -> Unit)? = null,
    private val showDivider: Boolean = true,
    override var isFilledBackground: Boolean = false,
    private var addPadding: Boolean = false,
    private val itemIndex: Int = -1
) : MoneyProgressBarItemSection(titleKey, moneyLimit, moneyLimitUsed, isFilledBackground = isFilledBackground, addPadding = addPadding, itemIndex = itemIndex) {

    private val layoutRes = R.layout.section_tag_budget_item_money_progress_bar

    override val row: Int get() = layoutRes

    override var isHidden: Boolean
        get() { return addPadding }
        set(hidden) { this.addPadding = hidden }

    override var isExpanded: Boolean
        get() = super.isExpanded
        set(expanded) { this.isFilledBackground = expanded }



    override fun getMoneyLimit() = moneyLimit

    override fun getMoneyLimitUsed() = moneyLimitUsed

    override fun getTitleKey() = titleKey

    override val column: Int get() = itemIndex

    /**
     * Fills the "spentFromSharedWalletX" key's placeholder with the formatted used amount; the
     * limit does not appear in the text.
     */
    override fun getProgressText(): String =
        "spentFromSharedWalletX".fillPlaceholder1(moneyLimitUsed.formatDisplay())

    /**
     * Truncated percentage with no cap: 25 of 200 gives 12, and 300 of 100 gives 300.
     */
    override fun getProgressPercent(): Int =
        ((moneyLimitUsed.value.toDouble() / moneyLimit.value.toDouble()) * 100).toInt()

    fun getId(): String = id

    fun getTagId(): String = tagId

    fun getTagName(): String = tagName

    fun getOnClickListener(): ((View, DataTransferObject) -> Unit)? = onClickListener

    fun getTitleColor(): Int = titleColor

    fun isShowDivider(): Boolean = showDivider

    /**
     * Always the same value as getTitleColor.
     */
    fun getProgressColor(): Int = titleColor
}
