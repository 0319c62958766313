/*
 * Lets the user pick the wallet a card uses as its dual-PIN wallet and sends that choice to the
 * server. onLazyLoad builds the screen: a title, a wallet spinner filled by createWalletItems, and
 * a submit button wired to changeWallet. The spinner reports each pick through onValueSelected
 * into selectedWallet. That field is the one piece of shared state: changeWallet reads it to build
 * the request, and handleSuccess reads it to update the card held in the navigation arguments. A
 * failed request hides the loading indicator, reloads the data and shows the error.
 */
package com.cyvorix.controller.card.dashboard

import android.view.View
import androidx.navigation.fragment.navArgs
import app.card.dashboard.EditDualPinWalletControllerArgs
import app.dateutil.fillPlaceholder1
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
import com.cyvorix.fups.core.model.dto.card.dualPinWallet
import com.cyvorix.fups.core.model.dto.card.provisionWallet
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
    /**
     * Seeded with the card's current dual-PIN wallet in onLazyLoad and changed only by
     * onValueSelected; null means nothing is chosen.
     */
    private var selectedWallet: DashboardWalletInterface? = null

    override fun handleRequestError(
        exceptionInfo: ExceptionInfoResponse,
        method: RequestSender,
        request: BaseRequest
    ) {
        super.handleRequestError(exceptionInfo, method, request)
        // Hides the progress that changeWallet started with showProgressDelayed, before the reload
        // and the error message.
        hideLoading()
        reloadData()
        showExceptionMessage(exceptionInfo)
    }

    private fun createWalletItems(selectedWallet: DashboardWalletInterface?) : ArrayList<DataTransferObjectInterface>{
        // Reads the currencies set up for dual-PIN wallet assignment and keeps only their numeric
        // codes. These go to the spinner builder as exceptCurrencyNumericList, together with the
        // current selection and the card's provision wallet.
        val currencyList = DbManager.getInstance()
            .getCurrenciesForCardWalletFunction(CardWalletAssignmentFunction.DUAL_PIN_WALLET_ASSIGNMENT)

        val exceptCurrencyList = currencyList
            .map { it.numeric }
            .toCollection(ArrayList())

        return WalletSpinnerItemSection.buildSessionSections(
            selectedWallet,
            navArgs.currentCard.provisionWallet,
            exceptCurrencyNumericList = exceptCurrencyList,
            titleKey = "selectDualWalletHeader"
        )
    }

    override fun onLazyLoad() {
        super.onLazyLoad()

        addToolbarWithTitle("DualPinPageNameTitle", ToolbarType.TOOLBAR_BACK_WITH_TITLE)

        appendItem(InputTitleSection("dualPinWalletInputTitle"))

        // Until the user picks another item, a submit compares the card's own dual-PIN wallet
        // against the card's stored ids in changeWallet.
        selectedWallet = navArgs.currentCard.dualPinWallet
        val walletItems = createWalletItems(selectedWallet)

        appendItem(
            CylaRelSection(
                "SelectAccount",
                walletItems,
                selectedValueChangeListener = this
            )
        )

        appendButton(ButtonPositive("dualPinUpdateSubmitButton", ::changeWallet))
    }

    override fun <T> handleSuccess(
        response: T,
        method: RequestSender,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {
        // Loading is hidden after any successful call, but only the dual-PIN assignment changes
        // any state.
        hideLoading()
        if (method == ServiceFactory.Card.ASSING_AS_DUAL_PROVISION_WALLET) {

            // With no selection the card stays unchanged and no dialog is shown.
            val selectedWallet = selectedWallet ?: return

            val currentCard = navArgs.currentCard
            // Writing the new ids onto the navigation-argument card means that submitting the same
            // wallet again now matches in changeWallet and sends nothing.
            currentCard.dualPinWalletId = selectedWallet.accountId
            currentCard.shareIdOfDualPinWallet = selectedWallet.ownerId

            // The wallet's name fills the message placeholder, and confirming the dialog returns
            // to the card dashboard.
            showSuccessMessage(
                "dualPinUpdateWalletSuccessDialogHeader",
                messageKey = "dualPinUpdateWalletSuccessDialogMessage".fillPlaceholder1(selectedWallet.name),
                positiveAction = { navigateToCardDashboard() }
            )
        }
    }

    fun changeWallet(view: View?) {
        val wallet = selectedWallet
        // Nothing to send when no wallet is chosen or it is already the card's wallet
        if ((wallet == null) ||
            (wallet.accountId == (navArgs.currentCard.dualPinWalletId ?: 0L)) ||
            (wallet.ownerId == (navArgs.currentCard.shareIdOfDualPinWallet ?: 0L))
        )
            // A null wallet id or share id compares as 0, so a chosen wallet whose accountId or
            // ownerId is 0 also sends nothing.
            return


        // The request carries the card id plus the selected wallet's owner and account ids. The
        // reply arrives in handleSuccess or in handleRequestError.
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
        // Only wallet spinner items change the selection; any other value type is ignored.
        when (value) {
            is WalletSpinnerItemSection -> {
                selectedWallet = value.response
            }
            else -> {}
        }

    }
}
