/*
 * Builds the read-only summary shown before a card is created or renewed: a product block, a fee
 * block with the paying wallet, and the delivery address block, all read from the
 * createCardRequest nav argument. The approve button in the footer passes control to
 * ApplyCardSummaryHandler.createOrRenewCard. selectedWallet starts as the request's wallet, and
 * refresh replaces it with the session's matching wallet and rebuilds the whole screen so the
 * balance shown is current.
 */
package com.cyvorix.controller.card.apply.detail

import androidx.databinding.ObservableArrayList
import androidx.navigation.fragment.navArgs
import app.applycard.nav.ApplyCardSummaryArgs
import app.contacts.ResourceHelper
import app.dateutil.stripHashes
import app.dateutil.fillPlaceholder1
import com.cyvorix.fups.core.Refreshable
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.user.address.address
import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.simple.Money
import com.cyvorix.fups.core.viewmodel.TitleAndSubtitleWithCardImageSection
import com.cyvorix.fups.core.viewmodel.button.ButtonPositive
import com.cyvorix.fups.core.viewmodel.dynamic.ShadowedDynamicItemSection
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.fups.core.viewmodel.line.LineSection
import com.cyvorix.fups.core.viewmodel.text.AccountAndBalanceSection
import com.cyvorix.fups.core.viewmodel.text.TitleValueAndInfoSection
import com.cyvorix.handler.card.apply.detail.ApplyCardSummaryHandler
import java.math.BigDecimal

class ApplyCardSummaryController : BaseDynamicController(), Refreshable {
    val navArgs: ApplyCardSummaryArgs by navArgs()
    override val mHandler: ApplyCardSummaryHandler by lazy { ApplyCardSummaryHandler(this) }
    /**
     * Null until the first onLazyLoad; after that it survives rebuilds, so a refreshed wallet is
     * not overwritten by the nav argument.
     */
    private var selectedWallet: DashboardWalletInterface? = null

    override fun refresh() {
        // Nothing is rebuilt when the session has no wallet for the current selection.
        AppSession.instance.findWalletFor(selectedWallet)?.let { wallet ->
            selectedWallet = wallet
            onLazyLoad()
        }
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        applyBackgroundColors()

        addToolbarWithTitle("createCardSummaryHeader", ToolbarType.TOOLBAR_BACK_WITH_TITLE)

        // Falls back to the request's wallet only while nothing is selected, so a wallet set by
        // refresh wins.
        selectedWallet = selectedWallet ?: navArgs.createCardRequest.wallet

        appendElement(InputTitleSection("cardInformations", false))

        ObservableArrayList<DataTransferObjectInterface>().apply {
            // A missing customer view title is shown as an empty string.
            add(TitleAndSubtitleWithCardImageSection(title = navArgs.createCardRequest.productDefinition.productCustomerViewTitle ?: "",
                    subTitle = navArgs.createCardRequest.productDefinition.getProductTitleDescription()))
        }.let { appendElement(ShadowedDynamicItemSection(it)) }


        (navArgs.createCardRequest.productDefinition.amountModel?.amount ?: BigDecimal.ZERO).let { fee ->
            if (fee > BigDecimal.ZERO) {
                // Reached only for a fee above zero. A fee of 0, or no amount model at all, leaves
                // out the whole fee block, while a fee of 10 shows it.
                appendItemQuietly(InputTitleSection("cardFeeAndSelectedAccountTitle", false))

                ObservableArrayList<DataTransferObjectInterface>().apply {
                    // The fee is formatted from the amount model's amount and currency; the
                    // account line below is added only when a wallet is selected.
                    add(TitleValueAndInfoSection("cardFeeSummaryLabel",
                            valueText = Money(
                                    navArgs.createCardRequest.productDefinition.amountModel?.amount ?: BigDecimal.ZERO,
                                    navArgs.createCardRequest.productDefinition.amountModel?.currency).formatDisplay(),
                            info = "cardFeeSummaryDesc".stripHashes(),
                            valueSize = ResourceHelper.getDimension(R.dimen.textSize16)))

                    selectedWallet?.let { wallet ->
                        add(LineSection())
                        add(AccountAndBalanceSection(
                                accountName = wallet.name,
                                titleKey = "walletBalanceTitle".fillPlaceholder1(wallet.availableBalance.formatDisplay())))
                    }
                }.let { appendElement(ShadowedDynamicItemSection(it)) }
            }
        }

        // Address fields fall back to empty strings when the request has no address, so this block
        // is always shown.
        appendItemQuietly(InputTitleSection("addressInformationTitle", false))

        ObservableArrayList<DataTransferObjectInterface>().apply {
            add(TitleValueAndInfoSection("city",
                    info = navArgs.createCardRequest.address?.cityName ?: "",
                    titleColor = ResourceHelper.getColor(R.color.grayDarkest),
                    titleSize = ResourceHelper.getDimension(R.dimen.textSize12),
                    infoSize = ResourceHelper.getDimension(R.dimen.textSize14),
                    infoColor = ResourceHelper.getColor(R.color.colorSecondaryText)))
            add(LineSection())
            add(TitleValueAndInfoSection("town",
                    info = navArgs.createCardRequest.address?.townName?:"",
                    titleColor = ResourceHelper.getColor(R.color.grayDarkest),
                    titleSize = ResourceHelper.getDimension(R.dimen.textSize12),
                    infoSize = ResourceHelper.getDimension(R.dimen.textSize14),
                    infoColor = ResourceHelper.getColor(R.color.colorSecondaryText)))
            add(LineSection())
            // The third row uses the address alias as its title and the full address text as its
            // info.
            add(TitleValueAndInfoSection(navArgs.createCardRequest.address?.alias?:"",
                    info = navArgs.createCardRequest.address?.addressText?:"",
                    titleColor = ResourceHelper.getColor(R.color.grayDarkest),
                    titleSize = ResourceHelper.getDimension(R.dimen.textSize12),
                    infoSize = ResourceHelper.getDimension(R.dimen.textSize14),
                    infoColor = ResourceHelper.getColor(R.color.colorSecondaryText)))
        }.let { appendElement(ShadowedDynamicItemSection(it)) }

        // Approval is carried out by the handler, not by this controller.
        addFooterSection(ButtonPositive(titleKey = "createCardSummaryApproveButton", onButtonClick = mHandler::createOrRenewCard))
    }
}
