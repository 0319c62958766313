/*
 * Drives a split-payment summary screen that runs in one of two modes, chosen by the runtime type
 * of the controller's view model. In creation mode, confirming creates the split payment. In edit
 * mode, confirming first asks for approval and then makes the split payment passive; the screen
 * can also open the edit flow or the details, or resend a payment link. Every request passes this
 * handler as its delegate, so all results arrive in onRequestSuccess, which branches on the
 * RequestSender, and all failures arrive in handleRequestError.
 */
package com.cyvorix.handler.wallet.splitPayment

import android.view.View
import androidx.navigation.NavDirections
import app.dateutil.fillPlaceholder2
import app.dateutil.isDestinationInBackStack
import app.payment.SplitPaymentSummaryControllerDirections
import com.cyvorix.controller.dialog.message.showConfirmMessage
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.dialog.message.showSuccessMessage
import com.cyvorix.controller.dialog.result.showResultScreen
import com.cyvorix.controller.wallet.splitPayment.SplitPaymentSummaryController
import com.cyvorix.fups.R
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.enums.AnalyticsEvent
import com.cyvorix.fups.core.enums.AnalyticsEventForAdjust
import com.cyvorix.fups.core.enums.CurrencyType
import com.cyvorix.fups.core.enums.SetPinToCardPageType
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.card.CardResponse
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.common.IdRequest
import com.cyvorix.fups.core.model.dto.splitpayment.CreateSplitPaymentRequest
import com.cyvorix.fups.core.model.dto.splitpayment.MakeSplitPaymentPassiveRequest
import com.cyvorix.fups.core.model.dto.wallet.CreateSplitPaymentResponse
import com.cyvorix.fups.core.model.simple.Money
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.handler.base.logEventToAnalyticsWithDefaults
import com.cyvorix.model.service.CyvorixServiceDelegate
import com.cyvorix.model.viewModel.splitPayment.SplitPaymentCreationSummaryViewModel
import com.cyvorix.model.viewModel.splitPayment.SplitPaymentEditSummaryViewModel

/**
 * Gives the handler read access to the controller's mViewModel under the name viewModel.
 */
private val SplitPaymentSummaryController.viewModel get() = mViewModel

class SplitPaymentSummaryHandler(private val controller: SplitPaymentSummaryController) : BaseHandler(), CyvorixServiceDelegate {
    /**
     * Holds the pending navigation to the edit flow. It is set only in openEditSplitPayment and
     * read when the card list arrives, so that method must run before any card list response is
     * handled.
     */
    private lateinit var mAction: NavDirections
    private var createRequest: CreateSplitPaymentRequest? = null

    /**
     * Runs only as the positive action of the confirm dialog from onConfirmPressed, and takes a
     * View so its reference fits that callback. Its result is handled in the
     * MAKE_SPLIT_PAYMENT_PASSIVE branch.
     */
    private fun makeSplitPaymentPassive(view: View) {
        this.clearBackStack()
        val viewModel = controller.viewModel as SplitPaymentEditSummaryViewModel
        ServiceFactory.Wallet.MAKE_SPLIT_PAYMENT_PASSIVE.execute(
            this,
            MakeSplitPaymentPassiveRequest(
                id = viewModel.splitPayment.splitPaymentId
            )
        ).call()
    }

    /**
     * After the delegate's own handling, hides the loading state, reloads the screen data and
     * shows the returned exception info.
     */
    override fun handleRequestError(exceptionInfo: ExceptionInfoResponse, method: RequestSender, request: BaseRequest) {
        // The qualified super call selects the CyvorixServiceDelegate implementation of this
        // method.
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)
        hideLoading()
        reloadData()
        showExceptionMessage(exceptionInfo)
    }

    fun openEditSplitPayment(view: View) {
        val viewModel = controller.viewModel as SplitPaymentEditSummaryViewModel
        // The directions are built before the card check so they are ready whether navigation
        // happens now or after the card list loads.
        mAction = SplitPaymentSummaryControllerDirections.actionSplitPaymentSummaryControllerToSetPinToCardController(SetPinToCardPageType.EDIT_INDEPENDENT_SPLIT_PAYMENT, splitPaymentItem = viewModel.splitPayment)
        // With no cached cards, the cards are fetched first and onRequestSuccess performs the
        // navigation.
        if (UserSession.instance.cards.isNullOrEmpty()) {
            loadActiveCards()
        } else {
            navController.navigate(mAction)
        }
    }

    fun navigateToDetails(view: View) {
        val viewModel = controller.viewModel as SplitPaymentEditSummaryViewModel
        val directions = SplitPaymentSummaryControllerDirections.actionSplitPaymentSummaryControllerToSplitPaymentEditController(viewModel.splitPayment)
        navController.navigate(directions)
    }

    fun loadActiveCards() {
        // Repeats the empty check so that calls from outside openEditSplitPayment never refetch a
        // card list that is already cached.
        if (UserSession.instance.cards.isNullOrEmpty()) {
            ServiceFactory.Card.GET_ACTIVE_CARD_LIST.executeSilently(this).call()
        }
    }

    fun onConfirmPressed(view: View) {
        val viewModelBase = controller.viewModel
        // If the view model is neither type, confirming does nothing.
        if (viewModelBase is SplitPaymentCreationSummaryViewModel) {
            this.clearBackStack()

            ServiceFactory.Wallet.CREATE_SPLIT_PAYMENT.execute(
                this,
                (controller.viewModel as SplitPaymentCreationSummaryViewModel).request
            ).call()
        } else if (viewModelBase is SplitPaymentEditSummaryViewModel) {
            showConfirmMessage(
                "MakeSplitPaymentPassiveAlertHeader",
                "AreYouSureMakeSplitPaymentPassive",
                "StopSplitPayment",
                ::makeSplitPaymentPassive,
                "IGiveUp"
            )
        }
    }

    override fun <T> onRequestSuccess(response: T, method: RequestSender, request: BaseRequest, headers: Map<String, Any>) {
        // Hides the loading state for every successful response, whichever request it answers.
        hideLoading()
        if (method == ServiceFactory.Wallet.CREATE_SPLIT_PAYMENT) {
            hideLoading()
            val viewModel = controller.viewModel as SplitPaymentCreationSummaryViewModel
            // A null walletTransactionId logs the before-transaction event and a non-null one logs
            // the wallet-transaction event. The Adjust event below is the same in both cases.
            if (viewModel.request.walletTransactionId == null) {
                logEventToAnalyticsWithDefaults(AnalyticsEvent.SplitPaymentBeforeTransactionSuccess)
            } else {
                logEventToAnalyticsWithDefaults(AnalyticsEvent.SplitPaymentForWalletTransactionSuccess)
            }
            logEventToAdjustAnalytics(AnalyticsEventForAdjust.SplitPaymentForWalletTransactionSuccess)
            val currencyType = CurrencyType.fromNumeric(viewModel.request.transactionCurrency)
            val amount = Money(viewModel.request.transactionAmount, currencyType)
            // When the owner is included, the owner is counted as one of the people. For example,
            // three persons in the list give "4" with the owner included and "3" without.
            val message = if (viewModel.request.isOwnerIncluded) {
                "includeYouSplitPaymentSuccessMessage".fillPlaceholder2((viewModel.request.splitPaymentPersonCreationDTOList.size + 1).toString(), amount.formatDisplay())
            } else {
                "withoutYouSplitPaymentSuccessMessage".fillPlaceholder2(viewModel.request.splitPaymentPersonCreationDTOList.size.toString(), amount.formatDisplay())
            }
            // When the caller supplied a completion listener, it receives the new splitPaymentId
            // and the request instead of a result screen appearing.
            if (controller.navArgs.completionListener != null) {
                controller.navArgs.completionListener!!.createSplitPayment((response as CreateSplitPaymentResponse).splitPaymentId, viewModel.request)
            } else {
                showResultScreen("SplitPaymentSuccessTitle", message, "Ok", {
                    // Pops back to the operations screen, keeping it, when that screen is in the
                    // back stack; otherwise it goes home.
                    if (controller.navArgs.completionListener == null && !isDestinationInBackStack(
                                navController, R.id.splitPaymentOperationsController)
                    ) {
                        navigateToHome()
                    } else navController.popBackStack(R.id.splitPaymentOperationsController, false)
                })
            }

        } else if (method == ServiceFactory.Card.GET_ACTIVE_CARD_LIST) {
            if (response is List<*>) {
                // Replaces the cached cards with only the CardResponse elements, then performs the
                // navigation stored by openEditSplitPayment.
                UserSession.instance.cards.run { clear(); addAll(response.filterIsInstance<CardResponse>()) }
                navController.navigate(this.mAction)
            } else {
                // A response that is not a list is logged and no navigation happens.
                logger4.error(method.toString() + " response is not expected type")
            }
        } else if (method == ServiceFactory.Wallet.MAKE_SPLIT_PAYMENT_PASSIVE) {
            hideLoading()
            // Dismisses the open overlay before the result screen is shown.
            dismissCurrentOverlay()
            showResultScreen("StopSplitPaymentSuccessTitle", "StopSplitPaymentSuccessMessage", "Ok", {
                if (!isDestinationInBackStack(
                            navController, R.id.splitPaymentOperationsController)
                ) {
                    navigateToHome()
                } else navController.popBackStack(R.id.splitPaymentOperationsController, false)
            })
        } else if (method == ServiceFactory.Wallet.SEND_AGAIN_PAYMENT_LINK) {
            // The dialog's positive action closes the overlay through sendAgainPaymentLinkSuccess.
            showSuccessMessage("SplitPaymentRemindPaymentSuccessHeader", "SplitPaymentRemindPaymentSuccessMessage", positiveAction = ::sendAgainPaymentLinkSuccess)
        }
    }

    fun resendPaymentLink(splitPaymentPersonRequestId: Long) {
        // Closes any open overlay before sending. The id identifies one person's payment request,
        // not the whole split payment.
        dismissCurrentOverlay()
        this.clearBackStack()
        ServiceFactory.Wallet.SEND_AGAIN_PAYMENT_LINK.execute(this, IdRequest(id = splitPaymentPersonRequestId)).call()
    }

    /**
     * Serves as the positive action of the reminder success dialog; it takes a View so its
     * reference fits that callback.
     */
    fun sendAgainPaymentLinkSuccess(view: View) {
        dismissCurrentOverlay()
    }
}
