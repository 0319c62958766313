/*
 * Describes a wallet share's money usage as a progress-bar row, built from a share response and
 * two money amounts. The same amounts and title key go to MoneyProgressBarItemSection and are also
 * held here for the overridden getters. The layout reads the progress text and a percent that
 * counts the remaining share of the limit, not the used share. The isBusy setter pushes each
 * change to bound views.
 */
package com.cyvorix.fups.core.viewmodel.progress

import android.view.View
import app.dateutil.fillPlaceholder1
import com.cyvorix.fups.core.BR
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.share.ShareOutgoingResponse
import com.cyvorix.fups.core.model.simple.MoneyInterface

class WalletShareOrderMoneyProgressBarSection(

        val response: ShareOutgoingResponse,

        val walletShareName: String = response.shareName,

        private val moneyLimit: MoneyInterface,

        val titleColor: Int,

        private val titleKey: String,

        private val moneyLimitUsed: MoneyInterface,

        val onClickListener: ((View, DataTransferObject) -> Unit)? = null,

        isFilledBackground: Boolean = false,

        addPadding: Boolean = false,

        val itemIndex: Int = -1

) : MoneyProgressBarItemSection(
        titleKey,
        moneyLimit,
        moneyLimitUsed,
        isFilledBackground = isFilledBackground,
        addPadding = addPadding,
        itemIndex = itemIndex){

    /**
     * Every assignment notifies bindings that observe busy, even when the new value equals the old
     * one.
     */
    var isBusy: Boolean = false
            set(value) {
                field = value
                notifyPropertyChanged(BR.busy)
            }

    /**
     * Starts from addPadding rather than a separate flag, so a padded row begins hidden.
     */
    override var isHidden: Boolean = addPadding

    override var isExpanded: Boolean = isFilledBackground

    override val row: Int
        get() = R.layout.section_wallet_share_order_money_progress_bar

    override val column: Int
        get() = itemIndex

    /**
     * Passes the formatted used amount to fillPlaceholder1 on the walletShareOrderUsedAmount key,
     * so the text shows only what was used, not the limit.
     */
    override fun getProgressText(): String {

            return "walletShareOrderUsedAmount".fillPlaceholder1(moneyLimitUsed.formatDisplay())
        }

    /**
     * Gives the unused part as a whole percent, for example 25 used of 100 gives 100 - 25 = 75,
     * and 150 used of 100 gives -50, since the result is not clamped.
     */
    override fun getProgressPercent(): Int =
            100 - (moneyLimitUsed.value.toDouble() / moneyLimit.value.toDouble() * 100).toInt()

    override fun getMoneyLimit() = moneyLimit

    override fun getMoneyLimitUsed() = moneyLimitUsed

    override fun getTitleKey() = titleKey
}
