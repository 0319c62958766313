/*
 * Drives the create-or-rename wallet screen. A submit click sends either a rename request or a
 * create request, and the server replies come back to this delegate's handleSuccess or
 * handleRequestError. A successful creation chains further calls: it silently fetches the wallet
 * list and stores it in AppSession. Then, depending on the screen arguments, it opens the dual
 * card PIN screen, assigns a new wallet to the selected card as provision wallet, or selects the
 * newest wallet. Each reply is routed by comparing its RequestSender with the ServiceFactory
 * constants.
 */
package com.cyvorix.handler.wallet

import com.cyvorix.handler.base.logEventToAnalyticsWithDefaults
import android.view.View
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.dialog.message.showLinkSuccessMessage
import com.cyvorix.controller.dialog.result.showResultScreen
import com.cyvorix.controller.wallet.CreateWalletController
import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.enums.AnalyticsEvent
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.card.AssignWalletRequest
import com.cyvorix.fups.core.model.dto.card.ChangeDualCardPinRequest
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.wallet.ChangeWalletNameRequest
import com.cyvorix.fups.core.model.dto.wallet.WalletAndShareIncomingResponse
import com.cyvorix.fups.core.model.dto.wallet.WalletCreateRequest
import com.cyvorix.fups.core.model.dto.wallet.WalletId
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.service.CyvorixServiceDelegate
import com.cyvorix.util.SilentNotificationManager
import app.dateutil.validateEditTextNotEmpty
import app.wallet.CreateWalletDirections

class CreateWalletHandler(
    private val controller: CreateWalletController,
) : BaseHandler(), CyvorixServiceDelegate {
    /**
     * Stops silently when the name section is absent or the empty-name check fails. In create mode
     * a currency must also be chosen, while rename mode ignores the currency.
     */
    fun onSubmitClick(view: View) {
        val nameSection = controller.nameSection ?: return
        if (!nameSection.validateEditTextNotEmpty("EmptyWalletNameErrorMessage"))
            return
        if (!controller.args.isRenameMode && controller.selectedCurrency == null)
            return
        // Runs only after every check has passed, before either request is sent.
        clearBackStack()
        if (controller.args.isRenameMode) {
            // The wallet to rename is identified by the selected wallet's updatedAt in AppSession,
            // falling back to 0 when no wallet is selected.
            ServiceFactory.Wallet
                .CHANGE_WALLET_NAME
                .execute(
                    this,
                    ChangeWalletNameRequest(
                        WalletId(AppSession.getInstance().findSelectedWallet()?.updatedAt ?: 0),
                        nameSection.text,
                    ),
                ).call()
        } else {
            // The currency's numeric value is read with !!, which holds because the earlier check
            // returns in create mode when no currency is selected.
            ServiceFactory.Wallet
                .CREATE_WALLET
                .execute(
                    this,
                    WalletCreateRequest(
                        nameSection.text,
                        controller.selectedCurrency!!.numeric,
                    ),
                ).call()
        }
    }

    override fun handleRequestError(
        exceptionInfo: ExceptionInfoResponse,
        method: RequestSender,
        request: BaseRequest,
    ) {
        // The explicit super qualifier picks the CyvorixServiceDelegate implementation. Data is
        // then reloaded for every failing request, create and rename alike.
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)
        hideLoading()
        reloadData()
        showExceptionMessage(exceptionInfo)
    }

    override fun <T> handleSuccess(
        response: T,
        method: RequestSender,
        request: BaseRequest,
        headers: Map<String, Any>,
    ) {
        if (method == ServiceFactory.Wallet.CREATE_WALLET) {
            reloadData()
            logEventToAnalyticsWithDefaults(AnalyticsEvent.CreateWalletSuccess)
            // Creation success does not end the flow: the list request is sent silently and its
            // reply re-enters handleSuccess in the next branch.
            ServiceFactory.Dashboard.GET_WALLET_AND_SHARE_INCOMING_LIST.executeSilently(this).call()
        } else if (method == ServiceFactory.Dashboard.GET_WALLET_AND_SHARE_INCOMING_LIST) {
            // A reply of another type ends the flow here without storing wallets or navigating.
            val walletResponses = (response as? WalletAndShareIncomingResponse) ?: return
            AppSession.getInstance().setWallets(walletResponses)
            SilentNotificationManager.getInstance().notifyListeners()
            if (controller.args.isForDualCardPin == true) {
                showSnackbar()
                val selectedCard = AppSession.getInstance().findSelectedCard() ?: return
                val selectedWallet = AppSession.getInstance().findSelectedWallet() ?: return
                // Among wallets with isEnabled2 false, picks the one with the highest accountId
                // whose currency code matches the selected wallet. For example, EUR wallets 5 and
                // 9 with a EUR selection give 9. A missing card, wallet or match returns after the
                // snackbar without navigating.
                val targetWallet = walletResponses.walletList.filter { !it.isEnabled2 }.sortedByDescending { it.accountId }.find { it.currency.code == selectedWallet.currency.code } ?: return
                navController.navigate(
                    CreateWalletDirections.actionToSetDualCardPin(
                        ChangeDualCardPinRequest(
                            selectedCard.cardId,
                            targetWallet.accountId,
                        ),
                    ),
                )
            } else if (controller.args.isForProvisionWallet == true) {
                val selectedCard = AppSession.getInstance().findSelectedCard() ?: return
                // Takes the wallet with the largest accountId, a null id counting as 0, so ids 3,
                // null and 7 give 7. The assign reply arrives in the ASSIGN_AS_PROVISION_WALLET
                // branch.
                val newWallet =
                    walletResponses.walletList.filter { !it.isEnabled2 }.maxByOrNull { it.accountId ?: 0L } ?: return
                ServiceFactory.Card.ASSIGN_AS_PROVISION_WALLET.execute(
                    this,
                    AssignWalletRequest(
                        selectedCard.cardId,
                        walletId = newWallet.accountId,
                    ),
                ).call()
            } else {
                showSnackbar()
                // Uses the same largest-accountId rule as the provision branch, and the result is
                // null when no wallet has isEnabled2 false.
                AppSession.getInstance().selectedWallet =
                    walletResponses.walletList.filter { !it.isEnabled2 }.maxByOrNull { it.accountId ?: 0L }

                showResultScreen("AccountIsCreated", "WalletCreatedMessage")
            }
        } else if (method == ServiceFactory.Card.ASSIGN_AS_PROVISION_WALLET) {
            showSnackbar()
            // Confirming the message navigates to the card dashboard.
            showLinkSuccessMessage(
                "walletLinkToCardSuccessHeader",
                "walletLinkToCardSuccessMessage",
                onPositiveClick = ::navigateToCardDashboard,
            )
        } else if (method == ServiceFactory.Wallet.CHANGE_WALLET_NAME) {
            showSnackbar()
            reloadData()
            showResultScreen("WalletNameChangedTitle", "WalletNameChangedMessage")
        }
    }
}
