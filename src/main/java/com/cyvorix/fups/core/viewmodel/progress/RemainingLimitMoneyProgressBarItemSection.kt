/*
 * A vertical "remaining limit" bar whose limit and used amounts can be replaced after construction
 * through setters. It overrides the money getters to return its own mutable fields. The inherited
 * getProgressText and the local computations therefore always use the current values. The bar can
 * track either the used or the remaining amount. Its colour steps up as the percentage passes 70
 * and 90, and an optional upgrade button forwards clicks to a supplied action.
 */
package com.cyvorix.fups.core.viewmodel.progress

import android.view.View
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.simple.Money
import com.cyvorix.fups.core.model.simple.MoneyInterface
import com.cyvorix.fups.core.viewmodel.button.ButtonSection
import java.math.BigDecimal
import app.contacts.ResourceHelper

/**
 * The amounts passed to the superclass are only the starting values; after a setter call, only
 * this class's fields are read.
 */
public class RemainingLimitMoneyProgressBarItemSection (
    private val titleKey: String,
    private var moneyLimit: MoneyInterface? = null,
    private var moneyLimitUsed: MoneyInterface? = null,
    private val upgradeLimitButtonTitleKey: String = "",
    private val upgradeLimitButtonAction: ((View) -> Unit)? = null,
    private var upgradeLimitButtonVisible: Boolean = upgradeLimitButtonTitleKey.isNotEmpty(),
    private val isProgressValueReversed: Boolean = false,
    private var addPadding: Boolean = false,
    override var isFilledBackground: Boolean = false,
    private val itemIndex: Int = -1,
    private val isDraggable: Boolean = true
) : MoneyProgressBarItemSection(titleKey, moneyLimit, moneyLimitUsed, isDraggable, isFilledBackground, addPadding, itemIndex) {

    private val layoutRes = R.layout.section_available_limit_vertical

    override var isExpanded: Boolean
        get() = isFilledBackground
        set(expanded) { this.isFilledBackground = expanded }

    override val row: Int get() = layoutRes

    override var isHidden: Boolean
        get() { return addPadding }
        set(hidden) { this.addPadding = hidden }





    override fun getMoneyLimit() = moneyLimit

    override fun getMoneyLimitUsed() = moneyLimitUsed

    override fun getTitleKey() = titleKey

    override val column: Int get() = itemIndex

    override val isEnabled: Boolean = isDraggable

    // Remaining amount when the progress is reversed, otherwise the used amount
    private fun getProgressValue(): BigDecimal =
        (
                if (isProgressValueReversed) getRemainingMoney().value else moneyLimitUsed?.value
            ) ?: BigDecimal.ZERO

    /**
     * Remaining is limit minus used in the limit's currency. It goes negative when usage exceeds
     * the limit: 50 and 60 give -10.
     */
    fun getRemainingLimitText(): String =
        if (moneyLimit != null && moneyLimitUsed != null) Money(moneyLimit!!.value.minus(moneyLimitUsed!!.value), moneyLimit!!.currencyType).formatDisplay() else ""

    /**
     * Thresholds are checked from the top: 95 is ferrari, 85 is orange and 40 is colorAccent. With
     * a reversed value, the colour follows the remaining share instead of the used share.
     */
    fun getProgressColor(): Int =
        ResourceHelper.getColor(
            if (getProgressPercent() >= 90)
                R.color.ferrari
            else if (getProgressPercent() >= 70)
                R.color.orange
            else
                R.color.colorAccent
        )

    /**
     * Does nothing without an action, and the action runs only when ButtonSection.isClickAllowed()
     * allows the click.
     */
    fun performUpgradeAction(view: View) {
        if (upgradeLimitButtonAction == null) return

        if (ButtonSection.isClickAllowed()) {
            upgradeLimitButtonAction?.invoke(view)
        }
    }

    /**
     * When either amount is missing, it returns zero in the limit's currency, which is itself null
     * if the limit is missing.
     */
    fun getRemainingMoney(): Money =
        if (moneyLimit != null && moneyLimitUsed != null)
            Money(moneyLimit!!.value.minus(moneyLimitUsed!!.value), moneyLimit!!.currencyType)
        else
            Money(BigDecimal.ZERO, moneyLimit?.currencyType)

    /**
     * Divides getProgressValue by the limit and truncates. With limit 100 and used 30, this gives
     * 30, or 70 when reversed.
     */
    override fun getProgressPercent(): Int =
        if (moneyLimit != null && moneyLimitUsed != null) ((getProgressValue().toDouble().div(moneyLimit!!.value.toDouble())) * 100f).toInt() else 0

    fun getUpgradeButtonTitle(): String = upgradeLimitButtonTitleKey

    fun setMoneyLimit(money: MoneyInterface?) { this.moneyLimit = money }

    fun setMoneyLimitUsed(money: MoneyInterface?) { this.moneyLimitUsed = money }

    /**
     * Defaults to true exactly when a button title key was given, until setUpgradeButtonVisible
     * changes it.
     */
    fun isUpgradeButtonVisible() : Boolean = upgradeLimitButtonVisible

    fun setUpgradeButtonVisible(visible: Boolean) { upgradeLimitButtonVisible = visible }

}
