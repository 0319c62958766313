/*
 * A shared-wallet summary bar built from explicit amounts or from a CreateSharingRequest, where
 * missing amounts default to zero. The spent and remaining texts are filled into text keys. The
 * remaining amount is rounded to two decimals, and colours are chosen by comparing the size of the
 * remainder with the size of the limit. The percentage guards its divisor and replaces a zero
 * result with a full bar.
 */
package com.cyvorix.fups.core.viewmodel.progress

import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.share.CreateSharingRequest
import com.cyvorix.fups.core.model.simple.Money
import com.cyvorix.fups.core.model.simple.MoneyInterface
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import kotlin.math.max
import app.dateutil.fillPlaceholder1
import app.contacts.ResourceHelper

public class WalletShareMoneyProgressBarItemSection(
    private val titleKey: String,
    private val moneyLimit: MoneyInterface = Money.zero(),
    private val moneyLimitUsed: MoneyInterface = Money.zero(),
    override var isFilledBackground: Boolean = false,
    private var addPadding: Boolean = false,
    private val itemIndex: Int = -1
) : MoneyProgressBarItemSection(
    titleKey,
    moneyLimit,
    moneyLimitUsed,
    isFilledBackground = isFilledBackground,
    addPadding = addPadding,
    itemIndex = itemIndex
) {

    /**
     * Missing share or spent amounts become Money.zero(), and the title key is always
     * "totalTitle".
     */
    constructor(createSharingRequest: CreateSharingRequest) : this(
        "totalTitle",
        createSharingRequest.shareAmountMoney ?: Money.zero(),
        createSharingRequest.spentAmountMoney ?: Money.zero()
    )

    private val layoutRes = R.layout.section_wallet_share_money_progress_bar_item

    /**
     * isExpanded is a second name for isFilledBackground, and isHidden below is a second name for
     * addPadding.
     */
    override var isExpanded: Boolean
        get() = isFilledBackground
        set(expanded) {
        this.isFilledBackground = expanded
    }

    override val row: Int get() = layoutRes

    override var isHidden: Boolean
        get() {
        return addPadding
    }
        set(hidden) {
        this.addPadding = hidden
    }





    override fun getMoneyLimit() = moneyLimit

    override fun getMoneyLimitUsed() = moneyLimitUsed

    override fun getTitleKey() = titleKey

    override val column: Int get() = itemIndex

    /**
     * Red when |limit - used| exceeds |limit|, otherwise blue. With limit 100, used 250 leaves
     * -150, so the bar is red; used 30 leaves 70, so it is blue. A negative used amount also turns
     * it red.
     */
    fun getBalanceColor(): Int =
        if (moneyLimit.value.subtract(moneyLimitUsed.value, MathContext.DECIMAL128).setScale(2, RoundingMode.CEILING)
                .stripTrailingZeros().abs() > moneyLimit.value.abs()
        ) {
            ResourceHelper.getColor(R.color.red)
        } else {
            ResourceHelper.getColor(R.color.blue)
        }

    override fun getProgressPercent(): Int {
        // The limit is truncated to an Int and floored at 1, so zero, negative and fractional
        // limits below 1 divide by 1. For example, 37.5 of 150 gives 25.00, which becomes 25. Used
        // 0.001 of 1000 gives 0.01, which truncates to 0 and is then shown as 100.
        val percentSpent =
            moneyLimitUsed.value.divide(BigDecimal(max(1, moneyLimit.value.toInt())), MathContext.DECIMAL128)
                .multiply(BigDecimal(100.0), MathContext.DECIMAL128).setScale(2, RoundingMode.UP).toInt()

        // A percentage that rounds down to zero is shown as full
        return if (percentSpent != 0) percentSpent else 100
    }

    override fun getProgressText(): String =
        "spentFromSharedWalletX".fillPlaceholder1(moneyLimitUsed.formatDisplay())

    /**
     * Remaining is rounded to two places toward positive infinity: 100 - 33.333 gives 66.67. It is
     * formatted in the limit's currency and placed into the "remainFromSharedWalletX" key.
     */
    fun getRemainingText(): String =
        (Money(
            moneyLimit.value.subtract(moneyLimitUsed.value, MathContext.DECIMAL128).setScale(2, RoundingMode.CEILING)
                .stripTrailingZeros(), moneyLimit.currencyType
        ).formatDisplay()).let { "remainFromSharedWalletX".fillPlaceholder1(it) }

    /**
     * Same rule as getBalanceColor, but the colour for a remainder within the limit is green
     * instead of blue.
     */
    fun getRemainingColor(): Int =
        if (moneyLimit.value.subtract(moneyLimitUsed.value, MathContext.DECIMAL128).setScale(2, RoundingMode.CEILING)
                .stripTrailingZeros().abs() > moneyLimit.value.abs()
        ) {
            ResourceHelper.getColor(R.color.red)
        } else {
            ResourceHelper.getColor(R.color.green)
        }

    /**
     * getPercentText returns the spent-amount text, not a number, and getMaxText returns the
     * remaining-amount text.
     */
    fun getPercentText(): String = getProgressText()
    fun getMaxText(): String = getRemainingText()
    fun getAmount(): MoneyInterface = moneyLimitUsed
}
