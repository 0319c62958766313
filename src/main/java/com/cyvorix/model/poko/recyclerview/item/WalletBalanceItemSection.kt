/*
 * Data-binding model for one wallet balance row. It wraps an optional wallet record and rebuilds
 * its display strings, drawables and balance on every getter call, comparing the wallet's currency
 * code with the local currency read once at construction. The bindable setters for alpha, function
 * buttons and hideBalance raise property-change events so that bound views refresh.
 * loadFunctionButtons fills the button list through WalletFunctionManager and does nothing without
 * a wallet. Whether the detail click handler is present is the only thing that picks the guideline
 * bias.
 */
package com.cyvorix.model.poko.recyclerview.item

import android.graphics.drawable.Drawable
import android.view.View
import androidx.databinding.Bindable
import app.contacts.ResourceHelper
import app.dateutil.copyToClipboard
import app.dateutil.fillPlaceholder1
import app.dateutil.hide
import app.dateutil.showToast
import app.dateutil.uppercaseLocale
import kotlin.Function1 as ViewAction
import com.cyvorix.fups.R
import com.cyvorix.fups.core.WalletFunctionCallback
import com.cyvorix.fups.core.enums.CurrencyType
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import com.cyvorix.fups.core.model.dto.crm.WalletFunctionResponse
import com.cyvorix.fups.core.model.simple.Money
import com.cyvorix.fups.core.model.simple.MoneyInterface
import com.cyvorix.fups.core.util.CommonUtils
import com.cyvorix.handler.abstraction.WalletFunctionManager
import com.cyvorix.fups.core.BR

open class WalletBalanceItemSection(
    val response: DashboardWalletInterface? = null,
    val settingButtonClickEvent: ViewAction<View, Unit>? = null,
    val walletDetailButtonClickEvent: ViewAction<View, Unit>? = null,
    val initialTopUpButtonClickEvent: ViewAction<View, Unit>? = null,
    val listener: WalletFunctionCallback? = null,
    functionButtons: List<WalletFunctionResponse>? = null,
    customAlpha: Float? = null, val customScale: Float = 1f,
    private val layoutId: Int = R.layout.section_wallet_balance_item,
) : DataTransferObject() {
    @get:Bindable
    var customAlpha: Float? = customAlpha
        set(value) {
            field = value
            // Notifying after the assignment means observers reading customAlpha see the new
            // value.
            notifyPropertyChanged(BR.customAlpha)
        }

    @get:Bindable
    var functionButtons: List<WalletFunctionResponse>? = functionButtons
        set(value) {
            field = value
            notifyPropertyChanged(BR.functionButtons)
        }

    @get:Bindable
    var hideBalance: Boolean = false
        set(value) {
            field = value
            // The change is announced under BR.blockedMoneyInstructionMode, so only bindings
            // observing that id are refreshed.
            notifyPropertyChanged(BR.blockedMoneyInstructionMode)
        }

    /**
     * The reference is taken once when the item is built, and walletIcon and backgroundDrawable
     * compare against it.
     */
    private val currency: CurrencyResponse = CommonUtils.getLocalSettings().localCurrency
    val accountNumberLabel = "walletDashboardAccountNumber".fillPlaceholder1("")
    /**
     * The wallet's timestamp rendered as text; it is empty when there is no wallet or no
     * timestamp.
     */
    val accountNumber: String = response?.timestamp?.toString() ?: ""

    override val row: Int
        get() = layoutId

    /**
     * Copies the number, shows a toast, then hides the tapped view itself.
     */
    fun copyAccountNumber(view: View) {
        view.context.copyToClipboard(accountNumber)
        val message = "Copied"
        view.context.showToast(message)
        view.hide()
    }

    fun loadFunctionButtons() {
        val wallet = response ?: return
        // Assigning through the property setter raises BR.functionButtons, so the bound button
        // list updates.
        functionButtons = WalletFunctionManager.instance.getWalletFunctions(wallet)
    }

    val accountOwnerLabel: String
        get() {
            val wallet = response ?: return ""
            // The label appears only when the wallet has an IBAN, so it is empty exactly when
            // formattedAccountOwner is empty.
            wallet.iban ?: return ""
            return "accountOwnerTitle".fillPlaceholder1("")
        }

    val guidelineBias: Float
        get() {
            // The choice rests on whether a detail click handler was supplied, not on the wallet
            // data.
            return if (walletDetailButtonClickEvent != null) {
                ResourceHelper.getFloatResource(R.dimen.constraint_layout_guideline_horizontal_bias_for_wallet_balance_item)
            } else {
                ResourceHelper.getFloatResource(R.dimen.constraint_layout_guideline_horizontal_bias_for_wallet_balance_item_2)
            }
        }

    val formattedAccountOwner: String
        get() {
            val wallet = response ?: return ""
            val iban = wallet.iban ?: return ""
            return iban.uppercaseLocale()
        }

    val blockedLabel: String
        get() {
            val walletV2 = response ?: return ""
            // blockedLabel and balanceText share this test: with a zero reserved balance both are
            // empty, and with a nonzero one both show.
            return if (!walletV2.reservedBalance.isZero) {
                "walletDashboardBlockedLabel".fillPlaceholder1("")
            } else
                ""
        }

    val balanceText: String
        get() {
            val walletV2 = response ?: return ""
            return if(!walletV2.reservedBalance.isZero){
                walletV2.reservedBalance.formatDisplay()
            }
            else
                ""
        }

    val walletIcon: Drawable?
        get() = when {
            // Branch order matters: a wallet that is both primary and isEnabled2 gets the main
            // icon. A foreign-currency primary wallet also gets the main icon rather than its
            // currency icon.
            response?.isPrimary == true -> {
                ResourceHelper.getDrawable(R.drawable.ic_main_wallet)
            }

            response?.isEnabled2 == true -> {
                ResourceHelper.getDrawable(R.drawable.ic_social_wallet)
            }

            else -> {
                // A wallet in the local currency falls through to null, so no icon is shown.
                if (response?.currency?.code != currency.code) {
                    CurrencyType.getIconDrawable(response?.currency?.code)
                } else
                    null
            }
        }

    val backgroundDrawable: Drawable?
        get() {
            // Only a wallet that is neither primary nor isEnabled2 and whose currency code equals
            // the local one gets wallet_bg; every other case gets wallet_bg_all.
            if (response?.isPrimary == true) {
                return ResourceHelper.getDrawable(R.drawable.wallet_bg_all)
            } else if (response?.isEnabled2 == true) {
                return ResourceHelper.getDrawable(R.drawable.wallet_bg_all)
            } else {
                return if (response?.currency?.code == currency.code) {
                    ResourceHelper.getDrawable(R.drawable.wallet_bg)
                } else
                    ResourceHelper.getDrawable(R.drawable.wallet_bg_all)
            }
        }

    val balance: MoneyInterface
        get() {
            // With no wallet the balance is Money.zero(); otherwise isEnabled2 selects the
            // available balance and anything else the pending balance.
            val wallet = response ?: return Money.zero()
            return if (wallet.isEnabled2) {
                wallet.availableBalance
            } else {
                wallet.pendingBalance
            }
        }
}
