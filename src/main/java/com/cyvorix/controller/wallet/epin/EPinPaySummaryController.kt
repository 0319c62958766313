/*
 * Builds the order-summary screen shown before an e-pin purchase: the chosen game, the paying
 * wallet with its balance, product name, count and total, an info note and an Approve footer
 * button. All values come from the navigation args except the wallet, which is kept in
 * selectedWallet. A silent push refresh can swap in the session's current copy of that wallet and
 * rebuild the screen through onLazyLoad.
 */
package com.cyvorix.controller.wallet.epin

import androidx.databinding.ObservableArrayList
import androidx.navigation.fragment.navArgs
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.button.ButtonPositive
import com.cyvorix.fups.core.viewmodel.cardview.BillPaymentItemSection
import com.cyvorix.fups.core.viewmodel.dynamic.ShadowedDynamicItemSection
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.fups.core.viewmodel.line.LineSection
import com.cyvorix.fups.core.viewmodel.text.AccountAndBalanceSection
import com.cyvorix.fups.core.viewmodel.text.EPinIconAndTextSection
import com.cyvorix.fups.core.viewmodel.text.TitleValueAndInfoSection
import com.cyvorix.handler.wallet.epin.EPinPaySummaryHandler
import app.nav.epin.EPinPaySummaryArgs
import app.push.Refreshable
import app.contacts.ResourceHelper
import app.dateutil.fillPlaceholder1
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface

class EPinPaySummaryController : BaseDynamicController(), Refreshable {
    val args: EPinPaySummaryArgs by navArgs()

    /**
     * Set from the navigation args on first load and replaced on refresh; reading it before
     * onLazyLoad has run throws UninitializedPropertyAccessException.
     */
    lateinit var selectedWallet: DashboardWalletInterface

    override val mHandler: EPinPaySummaryHandler by lazy { EPinPaySummaryHandler(this) }

    /**
     * Looks up the session's current version of the stored wallet. When findWalletFor returns null
     * nothing changes; otherwise the wallet is replaced and the screen is rebuilt. This needs
     * onLazyLoad to have run once, since it reads selectedWallet.
     */
    override fun refreshOnSilentNotification() {
        AppSession.getInstance().findWalletFor(selectedWallet)?.let {
            selectedWallet = it
            onLazyLoad()
        }
    }

    override fun onLazyLoad() {
        super.onLazyLoad()

        applyBackgroundColors()

        // This must be set before the balance line below reads it. It is taken from the navigation
        // args on the first load only.
        if (!this::selectedWallet.isInitialized) selectedWallet = args.summary.selectedWallet

        addToolbarWithTitle(titleKey = "gameAndEpinSummaryTitle", toolbarType = ToolbarType.TOOLBAR_BACK_WITH_TITLE)

        appendItemQuietly(InputTitleSection(titleKey = "choosenGameTitle", false))
        appendElement(BillPaymentItemSection(title = args.summary.gameName,
            imageSource = args.summary.imageUrl))

        appendItemQuietly(InputTitleSection(titleKey = "willUseAccountTitle", false))

        // The account name comes from the navigation args while the balance comes from
        // selectedWallet, so after a refresh only the balance reflects the updated wallet.
        val accountPayment = ObservableArrayList<DataTransferObjectInterface>()
        accountPayment.add(
            AccountAndBalanceSection(
                accountName = args.summary.selectedWallet.name,
                titleKey =
                "walletBalanceTitle".fillPlaceholder1(selectedWallet.availableBalance.formatDisplay())
            )
        )
        appendElement(ShadowedDynamicItemSection(accountPayment))

        appendItemQuietly(InputTitleSection(titleKey = "buyInGameTime", false))
        // Rows collected into one list are shown together inside a single shadowed card, with
        // LineSection dividers between the product, count and total rows.
        val amountSummaries = ObservableArrayList<DataTransferObjectInterface>()
        amountSummaries.add(
            TitleValueAndInfoSection(
                "productName",
                args.summary.gameItem.name
            )
        )

        amountSummaries.add(LineSection())

        // The count is inserted into the NumberOfCountSubTitle text by fillPlaceholder1 and shown
        // as the value of the NumberOfProductsSubTitle row.
        amountSummaries.add(
            TitleValueAndInfoSection(
                "NumberOfProductsSubTitle",
                "NumberOfCountSubTitle".fillPlaceholder1(
                    "${args.summary.count}"
                )
            )
        )

        amountSummaries.add(LineSection())

        // The total is whatever getTotalMoney returns on the summary, formatted with formatDisplay
        // in the same way as the wallet balance.
        amountSummaries.add(TitleValueAndInfoSection("total", args.summary.getTotalMoney().formatDisplay()))
        appendElement(ShadowedDynamicItemSection(amountSummaries))

        appendItem(EmptySection(32 / 4))

        // Info note styling: the info font icon in the fupsYellow colour beside coolGrey text at
        // the textSize14 dimension.
        val info = ResourceHelper.getString(R.string.font_icon_info)
        val titleColor = ResourceHelper.getColor(R.color.fupsYellow)
        val textColor = ResourceHelper.getColor(R.color.coolGrey)
        val textSize = ResourceHelper.getDimension(R.dimen.textSize14)
        appendItemQuietly(
            EPinIconAndTextSection(
                icon = info,
                text = "ePinProductKeyInfo",
                iconColor = titleColor,
                textSize = textSize,
                textColor = textColor
            )

        )

        // The footer button only forwards the click to the handler's onPurchaseClick; no purchase
        // logic runs in this controller.
        addFooterSection(ButtonPositive(titleKey = "Approve", onButtonClick
        = mHandler::onPurchaseClick))
    }
}
