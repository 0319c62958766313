/*
 * Turns wallets into selectable list rows. Each row wraps one wallet and exposes balance and owner
 * strings for the `section_wallet_spinner_item` layout. The companion factories build a row list
 * either from a given wallet list or from the session's wallets after filtering. When the list is
 * non-empty, they make sure at least one row is selected, then put optional header rows in front.
 * Each row reads its wallet through `response`, which looks the wallet up in `UserSession` on
 * every access, so balances follow the session's current copy.
 */
package com.cyvorix.fups.core.viewmodel.spinner

import android.view.View

import com.cyvorix.fups.core.BR

import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import com.cyvorix.fups.core.util.CommonUtils
import com.cyvorix.fups.core.viewmodel.BottomSheetHeaderSection
import com.cyvorix.fups.core.viewmodel.HeaderSection

import app.contacts.ResourceHelper
import app.contacts.ShadowHelper
import app.dateutil.fillPlaceholder1
import app.dateutil.isNotNullOrEmpty

import java.math.BigDecimal

public class WalletSpinnerItemSection(
    response: DashboardWalletInterface,
    text: String = response.name,
    key: Long = response.updatedAt,
    override var didSelectEvent: ((View, DataTransferObject) -> Unit)? = null,
    selected: Boolean = false,
    enabled: Boolean = true,
    hideLine: Boolean = false,
    public val showRadioButton: Boolean = true,
    private val itemIndex: Int = -1,
) :
    CylaRelItemSection(text, key, selected, hideLine, response = response) {

    /**
     * Kept as the lookup key for `response` and as its fallback when the session has no matching
     * wallet.
     */
    private val initialWallet: DashboardWalletInterface = response
    private val label: String = text
    private val keyValue: Long = key

    /**
     * Switches both `identifier` and `displayText` between two layouts. It is a plain field with
     * no `notifyPropertyChanged`, so changing it after binding does not refresh those texts by
     * itself.
     */
    public var showCashableBalance: Boolean = false

    /**
     * Works together with `displayText`. When `showCashableBalance` is true, this gives the
     * available balance and `displayText` gives the max balance. When it is false, this is empty
     * and `displayText` gives the available balance.
     */
    val identifier: String
        get() {
            if (this.showCashableBalance)
                return "walletBalanceTitle".fillPlaceholder1(this.response.availableBalance.toDisplayString())
            return ""
        }
    override val displayText: String
        get() {
            if (this.showCashableBalance)
                return "walletCashableBalanceTitle".fillPlaceholder1(this.response.maxBalance.toDisplayString())
            return "walletBalanceTitle".fillPlaceholder1(this.response.availableBalance.toDisplayString())
        }

    /**
     * Returns an empty string when `iban` is null or empty; otherwise it fills the `iban` into the
     * `accountOwnerTitle` template.
     */
    public fun accountOwnerTitle(): String {
        val shouldShow =
            this.response.iban.isNotNullOrEmpty() && this.response.iban.isNotNullOrEmpty()
        if (shouldShow)
            return "accountOwnerTitle".fillPlaceholder1(this.response.iban!!)
        return ""
    }

    override val row: Int
        get() = R.layout.section_wallet_spinner_item

    /**
     * The initializer writes the backing field directly, so only later assignments, such as the
     * fallback selection in the factories, raise `BR.selected`.
     */
    override var isSelected: Boolean = selected
        set(value) {
            field = value
            this.notifyPropertyChanged(BR.selected)
        }

    /**
     * Like `isSelected`, it notifies `BR.enabled` only on assignments after construction.
     */
    override var isEnabled: Boolean = enabled
        set(value) {
            field = value
            this.notifyPropertyChanged(BR.enabled)
        }

    override val isHideLine: Boolean = hideLine

    override val key: Long
        get() = this.keyValue

    override val text: String
        get() = this.label

    // Prefers the session's current copy of the wallet over the one the section was built with
    override val response: DashboardWalletInterface
        get() {
            // This is not cached: each read of `response`, including every balance string, repeats
            // the session lookup.
            val wallet = UserSession.instance.findWalletFor(this.initialWallet)
            if (wallet != null)
                return wallet
            return this.initialWallet
        }

    /**
     * Comes from `itemIndex`, which is -1 for rows made by `buildItem`.
     */
    override val column: Int
        get() = this.itemIndex

    /**
     * Read once from `initialWallet` at construction, so it does not follow later changes to the
     * session's copy of the wallet.
     */
    internal val sharedWallet = initialWallet.isEnabled2

    companion object {
        fun buildSections(
            walletList: List<DashboardWalletInterface>,
            selectedWallet: DashboardWalletInterface? = null,
            titleKey: String = "",
            subTitleKey: String = "",
            summaryKey: String = "",
            onCloseEvent: ((View) -> Unit)? = null,
        ): ArrayList<DataTransferObjectInterface> {
            val sectionArray = arrayListOf<DataTransferObjectInterface>()
            for (wallet in walletList) {
                // A wallet counts as selected if either its `ownerId` or its `accountId` matches,
                // so more than one row can be marked. With no `selectedWallet`, both are compared
                // to 0, so a wallet whose `ownerId` or `accountId` is 0 would still be marked.
                val isSelected = wallet.ownerId == (selectedWallet?.ownerId ?: 0) ||
                        wallet.accountId == (selectedWallet?.accountId ?: 0)
                sectionArray.add(this.buildItem(wallet, isSelected))
            }
            // First fallback is the primary wallet. Only wallet rows exist at this point, and
            // `filterIsInstance` is needed because the list is typed to the interface.
            if (!sectionArray.any { it.isSelected }) {
                val defaultItem =
                    sectionArray.filterIsInstance<WalletSpinnerItemSection>()
                        .firstOrNull { it.response.isPrimary }
                defaultItem?.isSelected = true
            }

            // Second fallback is the first row. On an empty list `firstOrNull` is null and nothing
            // is selected.
            if (!sectionArray.any { it.isSelected })
                sectionArray.firstOrNull()?.isSelected = true

            // Headers are added only after selection, so the fallbacks can never pick a header.
            // Each one goes in at index 0, giving the final order title, summary, subtitle, then
            // the wallet rows.
            if (subTitleKey.isNotEmpty())
                sectionArray.add(
                    0, HeaderSection(
                        subTitleKey, "", 2, ResourceHelper.getColor(R.color.grayDarkest),
                        ResourceHelper.getDimension(R.dimen.textSize12),
                        marginTop = ShadowHelper.dpToPxByDensity(8),
                        marginBottom = ShadowHelper.dpToPxByDensity(8),
                    )
                )

            if (summaryKey.isNotEmpty())
                sectionArray.add(
                    0, HeaderSection(
                        summaryKey, "", 0, ResourceHelper.getColor(R.color.grayDarkest),
                        marginTop = ShadowHelper.dpToPxByDensity(16),
                        marginBottom = ShadowHelper.dpToPxByDensity(24),
                        marginEnd = ShadowHelper.dpToPxByDensity(8),
                        marginStart = ShadowHelper.dpToPxByDensity(8)
                    )
                )

            if (titleKey.isNotEmpty())
                sectionArray.add(
                    0,
                    BottomSheetHeaderSection(titleKey = titleKey, onClickEvent = onCloseEvent)
                )

            return sectionArray
        }

        fun buildSessionSections(
            selectedWallet: DashboardWalletInterface? = null,
            except: DashboardWalletInterface? = null,
            currency: CurrencyResponse? = null,
            currencyNumeric: Int? = null,
            exceptCurrency: CurrencyResponse? = null,
            exceptCurrencyNumeric: Int? = null,
            currencyNumericList: List<Int> = listOf(),
            exceptCurrencyNumericList: List<Int> = listOf(),
            isInvoice: Boolean = false,
            isGame: Boolean = false,
            titleKey: String = "",
            subTitleKey: String = "",
            summaryKey: String = "",
            onCloseEvent: ((View) -> Unit)? = null,
            excludeShared: Boolean = true,
            zeroBalance: Boolean = true,
            isLocalCurrency: Boolean = false,
        ): ArrayList<DataTransferObjectInterface> {
            val sectionArray = arrayListOf<DataTransferObjectInterface>()

            // Read once before the loop; it is used only when `isLocalCurrency` is set.
            val localCurrency = CommonUtils.getLocalSettings().localCurrency
            for (wallet in UserSession.instance.wallets) {
                // Each check below skips the wallet with `continue`, so a wallet is kept only if
                // it passes all of them.
                if (excludeShared && wallet.isEnabled2) continue
                // With `except` null, both sides compare to 0. A wallet with `ownerId` 0 or
                // `accountId` 0 is then dropped, for example `accountId` 0 with `ownerId` 7.
                if (wallet.ownerId == (except?.ownerId ?: 0) || wallet.accountId == (except?.accountId ?: 0)) continue
                // With `zeroBalance` false, both zero balances and negative ones (for example -5)
                // are dropped.
                if (!zeroBalance && wallet.availableBalance.isZero) continue
                if (!zeroBalance && wallet.availableBalance.value < BigDecimal.ZERO) continue

                // Nullable currency filters apply only when given; a value passed both singly and
                // in a list must satisfy every check.
                if (isLocalCurrency && wallet.currency.numeric != localCurrency.numeric) continue
                if (currency != null && currency.numeric != wallet.currency.numeric) continue
                if (currencyNumeric != null && currencyNumeric != wallet.currency.numeric) continue
                if (exceptCurrency != null && exceptCurrency.numeric == wallet.currency.numeric) continue
                if (exceptCurrencyNumeric != null && exceptCurrencyNumeric == wallet.currency.numeric) continue

                // An empty list means no restriction here, not "match nothing".
                if (currencyNumericList.isNotEmpty() && !currencyNumericList.contains(wallet.currency.numeric))
                    continue

                // An empty exclusion list removes nothing.
                if (exceptCurrencyNumericList.isNotEmpty() && exceptCurrencyNumericList.contains(wallet.currency.numeric))
                    continue

                // These flags only narrow the list; false leaves wallets in regardless of feature
                // support.
                if (isInvoice && !wallet.currencyFeatures.supportedByInvoicePayment) continue
                if (isGame && !wallet.currencyFeatures.supportedByGamePayment) continue

                // Same matching as in `buildSections`, including the 0 comparison when
                // `selectedWallet` is null.
                val isSelected = wallet.ownerId == (selectedWallet?.ownerId ?: 0) ||
                        wallet.accountId == (selectedWallet?.accountId ?: 0)
                sectionArray.add(this.buildItem(wallet, isSelected))
            }
            // Same selection fallbacks and header order as `buildSections`: primary wallet, then
            // the first row, then headers added at index 0.
            if (!sectionArray.any { it.isSelected }) {
                val defaultItem =
                    sectionArray.filterIsInstance<WalletSpinnerItemSection>()
                        .firstOrNull { it.response.isPrimary }
                defaultItem?.isSelected = true
            }

            if (!sectionArray.any { it.isSelected })
                sectionArray.firstOrNull()?.isSelected = true

            if (subTitleKey.isNotEmpty())
                sectionArray.add(
                    0, HeaderSection(
                        subTitleKey, "", 2, ResourceHelper.getColor(R.color.grayDarkest),
                        ResourceHelper.getDimension(R.dimen.textSize12),
                        marginTop = ShadowHelper.dpToPxByDensity(8),
                        marginBottom = ShadowHelper.dpToPxByDensity(8),
                    )
                )

            if (summaryKey.isNotEmpty())
                sectionArray.add(
                    0, HeaderSection(
                        summaryKey, "", 0, ResourceHelper.getColor(R.color.grayDarkest),
                        marginTop = ShadowHelper.dpToPxByDensity(16),
                        marginBottom = ShadowHelper.dpToPxByDensity(24),
                        marginEnd = ShadowHelper.dpToPxByDensity(8),
                        marginStart = ShadowHelper.dpToPxByDensity(8)
                    )
                )

            if (titleKey.isNotEmpty())
                sectionArray.add(
                    0,
                    BottomSheetHeaderSection(titleKey = titleKey, onClickEvent = onCloseEvent)
                )

            return sectionArray
        }

        /**
         * Uses the constructor defaults: text from `name`, key from `updatedAt`, radio button
         * shown, enabled, and `itemIndex` -1.
         */
        fun buildItem(wallet: DashboardWalletInterface, selected: Boolean) = WalletSpinnerItemSection(
            response = wallet,
            selected = selected,
        )
    }

    /**
     * These members expose existing state under other names; `hasFee` simply returns
     * `showCashableBalance`.
     */
    val isCheckBoxVisible: Boolean get() = showRadioButton
    fun hasFee(): Boolean = showCashableBalance
    val isDividerHidden: Boolean get() = isHideLine
    val wallet: DashboardWalletInterface get() = response
    val onSelect: ((View, DataTransferObject) -> Unit)? get() = didSelectEvent
}
