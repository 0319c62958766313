package com.cyvorix.controller.card.dashboard

import android.view.View
import androidx.navigation.fragment.navArgs
import app.card.dashboard.EditDualPinWalletControllerArgs
import localization.fillPlaceholder1
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.dialog.message.showSuccessMessage
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.enums.CardWalletAssignmentFunction
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.card.AssignWalletRequest
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.storage.DbManager
import com.cyvorix.fups.core.viewmodel.button.ButtonPositive
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.fups.core.viewmodel.spinner.WalletSpinnerItemSection
import com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection
import com.cyvorix.model.service.CyvorixServiceDelegate
import com.cyvorix.widget.CylaRel

class EditDualPinWalletController : BaseDynamicController(), CyvorixServiceDelegate {

    val navArgs by navArgs<EditDualPinWalletControllerArgs>()
    private var selectedWallet: DashboardWalletInterface? = null

    override fun onError(
        exceptionInfo: ExceptionInfoResponse,
        method: RequestSender,
        request: BaseRequest
    ) {
        super.onError(exceptionInfo, method, request)
        onScreenClosed()
        onScreenOpened()
        showExceptionMessage(exceptionInfo)
    }

    /**
     * Builds the wallet choices, passing the numeric codes of the currencies set up for dual-PIN
     * assignment as exceptCurrencies.
     */
    private fun createWalletItems(selectedWallet: DashboardWalletInterface?) : ArrayList<DataTransferObjectInterface>{
        val currencyList = DbManager.getInstance()
            .getCurrenciesForCardWalletFunction(CardWalletAssignmentFunction.DUAL_PIN_WALLET_ASSIGNMENT)

        val exceptCurrencyList = currencyList
            .map { it.numeric }
            .toCollection(ArrayList())

        return WalletSpinnerItemSection.createSections(
            selectedWallet,
            navArgs.currentCard.getWallet(),
            exceptCurrencies = exceptCurrencyList,
            headerTextLabelKey = "selectDualWalletHeader",
            showBalance = false,
            showAddNewWallet = false
        )
    }

    override fun onLazyLoad() {
        super.onLazyLoad()

        addToolbarWithTitle("DualPinPageNameTitle", ToolbarType.TOOLBAR_BACK_WITH_TITLE)

        appendItem(InputTitleSection("dualPinWalletInputTitle"))

        // Starts from the card's initial wallet, so submitting without touching the spinner finds
        // a selection already set.
        selectedWallet = navArgs.currentCard.getInitialWallet()
        val walletItems = createWalletItems(selectedWallet)

        appendItem(
            CylaRelSection(
                "SelectAccount",
                walletItems,
                listener = this,
                isSearchable = true,
                isCancelable = true
            )
        )

        appendButton(ButtonPositive("dualPinUpdateSubmitButton", ::changeWallet))
    }

    override fun <T> onSuccess(
        `object`: T,
        method: RequestSender,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {
        // Runs for every successful call, before the method check below.
        onScreenClosed()
        if (method == ServiceFactory.Card.ASSING_AS_DUAL_PROVISION_WALLET) {

            // With no selection there is nothing to write back, so no success message is shown.
            val selectedWallet = selectedWallet ?: return

            val currentCard = navArgs.currentCard
            // Writes the new wallet onto the card held in navArgs so later reads in this
            // controller see the assignment.
            currentCard.walletId = selectedWallet.accountId
            currentCard.shareId = selectedWallet.ownerId

            showSuccessMessage(
                "dualPinUpdateWalletSuccessDialogHeader",
                message = fillPlaceholder1("dualPinUpdateWalletSuccessDialogMessage", selectedWallet.name),
                context = this::navigateToCardDashboard
            )
        }
    }

    fun changeWallet(view: View?) {
        val wallet = selectedWallet
        // Nothing to send when no wallet is chosen or it is already the card's wallet
        if ((wallet == null) ||
            (wallet.accountId == (navArgs.currentCard.walletId ?: 0L)) ||
            (wallet.ownerId == (navArgs.currentCard.shareId ?: 0L))
        )
            // A null walletId or shareId compares as 0, so a chosen wallet whose accountId or
            // ownerId is 0 also sends nothing.
            return


        showProgressDelayed()

        val assignWalletRequest = AssignWalletRequest(
            navArgs.currentCard.cardId,
            selectedWallet?.ownerId,
            selectedWallet?.accountId
        )

        ServiceFactory.Card.ASSING_AS_DUAL_PROVISION_WALLET.execute(
            this,
            assignWalletRequest
        ).call()
    }

    override fun onValueSelected(spinner: CylaRel, value: DataTransferObjectInterface) {
        // Items that are not wallet rows are ignored and the previous selection stays.
        when (value) {
            is WalletSpinnerItemSection -> {
                selectedWallet = value.wallet
            }
            else -> {}
        }

    }
}
