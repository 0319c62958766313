/*
 * Handles the summary screen for creating or editing a wallet share. approvePressed sends the
 * CreateSharingRequest from navArgs to CREATE_SHARE or EDIT_SHARE, depending on the page type.
 * onRequestSuccess then shows a result screen, or for creation with a completion listener, hands
 * the new share to that listener. okPressed, the result screen's button, sets the session's
 * selected wallet and navigates back, posting a navigation result. Every read goes through
 * getCreateRequest, so it is the same request object edited by the earlier sharing screens.
 */
package com.cyvorix.handler.wallet.share

import android.view.View
import com.cyvorix.fups.R
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.dialog.result.showResultScreen
import com.cyvorix.controller.wallet.share.WalletShareSummaryController
import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.ServiceMethod
import com.cyvorix.fups.core.enums.AnalyticsEvent
import com.cyvorix.fups.core.enums.AnalyticsEventForAdjust
import com.cyvorix.fups.core.enums.WalletShareSummaryPageType
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.share.CreateSharingRequest
import com.cyvorix.fups.core.model.dto.share.CreateSharingResponse
import com.cyvorix.fups.core.model.dto.share.SharePersonCreation
import com.cyvorix.fups.core.model.simple.FragmentResultDto
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.service.CyvorixServiceDelegate

class WalletShareSummaryHandler(private val controller: WalletShareSummaryController) : BaseHandler(), CyvorixServiceDelegate {

    /**
     * The selected wallet is set before any navigation. If walletSharingController is on the back
     * stack, the stack pops to it and the current result is set to true. Otherwise the user goes
     * home, and if walletId is not null, walletId and isBlocked are posted under
     * "CreatedShareInfo".
     */
    private fun okPressed(view: View) {
        dismissCurrentOverlay()

        AppSession.getInstance().selectedWallet = getCreateRequest().dashboardWallet
        if (navController.popBackStack(R.id.walletSharingController, false))
            controller.setCurrentNavigationResult(result = FragmentResultDto(true))
        else {
            navigateToHome()
            getCreateRequest().walletId?.let { walletId ->
                controller.setNavigationResult(FragmentResultDto(walletId, getCreateRequest().isBlocked),
                        "CreatedShareInfo")
            }
        }
    }

    /**
     * Failures from both create and edit hide the loading indicator and show the server's
     * exception message. The screen data is not reloaded.
     */
    override fun handleRequestError(exceptionInfo: ExceptionInfoResponse, method: ServiceMethod, request: BaseRequest) {
        super.handleRequestError(exceptionInfo, method, request)
        hideLoading()
        showExceptionMessage(exceptionInfo)
    }

    /**
     * In edit mode, participants for which isLeftOrRemoved is true are removed from the request's
     * own list before sending. The cast throws ClassCastException unless sharePersonList really is
     * an ArrayList. Because the shared request is changed in place, a second press sends the
     * already trimmed list.
     */
    fun approvePressed(view: View?) {
        clearBackStack()

        when (controller.navArgs.walletShareSummaryPageType) {
            WalletShareSummaryPageType.WALLET_SHARE_CREATE_SUMMARY ->
                ServiceFactory.Wallet.CREATE_SHARE.execute(this, getCreateRequest()).call()
            WalletShareSummaryPageType.WALLET_SHARE_EDIT_SUMMARY -> {
                (getCreateRequest().sharePersonList as ArrayList<SharePersonCreation>).removeAll { it.isLeftOrRemoved() }
                ServiceFactory.Wallet.EDIT_SHARE.execute(this, getCreateRequest()).call()
            }
        }
    }

    /**
     * A successful creation is logged to both analytics and Adjust before any screen change.
     * Editing only hides the loading indicator and shows the update result screen.
     */
    override fun <T> onRequestSuccess(response: T, method: ServiceMethod, request: BaseRequest, headers: Map<String, Any>) {
        if (method == ServiceFactory.Wallet.CREATE_SHARE) {
            if (response !is CreateSharingResponse) return
            hideLoading()

            logEventToAnalytics(AnalyticsEvent.CreateWalletShareSuccess)
            logEventToAdjustAnalytics(AnalyticsEventForAdjust.CreateWalletShareSuccess)

            if (controller.navArgs.completionListener == null) {
                showResultScreen(
                        messageKey = "shareCreateSuccessMessage",
                        positiveButtonAction = this::okPressed
                )

            } else {
                // With a listener, no result screen appears. The listener gets the new shareId and
                // the request, and the stack pops to chatController.
                controller.navArgs.completionListener?.createSharing(response.shareId, getCreateRequest())
                navController.popBackStack(R.id.chatController, false)
            }

        } else if (method == ServiceFactory.Wallet.EDIT_SHARE) {
            hideLoading()
            showResultScreen(
                    messageKey = "shareUpdateSuccessMessage",
                    positiveButtonAction = this::okPressed
            )
        }
    }

    /**
     * The single accessor for the request, so every step reads and changes the same navArgs
     * object.
     */
    private fun getCreateRequest(): CreateSharingRequest {
        return controller.navArgs.createSharingRequest
    }
}
