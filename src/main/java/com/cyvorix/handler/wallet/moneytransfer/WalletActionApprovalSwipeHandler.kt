/*
 * Handles three approval actions started from a notification: approving a TalmeVo limit request,
 * approving an incoming money request, and accepting a split payment. Each click reads the
 * controller's rows by position (2 amount, 3 wallet spinner, 4 note) and stores the amount, note
 * and sender wallet id in fields. After validation it clears the back stack and sends a
 * ServiceFactory request with this handler as the delegate. handleSuccess branches on which
 * request finished and reads those same fields, so they carry state from the click to the
 * callback. An approved incoming request first triggers a silent wallet list refresh, and only
 * that second response completes the flow.
 */
package com.cyvorix.handler.wallet.moneytransfer

import android.view.View
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.dialog.result.showResultScreen
import com.cyvorix.controller.wallet.moneytransfer.WalletActionApprovalSwipeController
import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.enums.ApprovalPageType
import com.cyvorix.fups.core.model.abstraction.NotificationItemApprovalInterface
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.common.IdValue
import com.cyvorix.fups.core.model.dto.wallet.ApproveTalmeVoRequest
import com.cyvorix.fups.core.model.dto.wallet.ApproveIncomingRequest
import com.cyvorix.fups.core.model.dto.wallet.HandleAcceptanceOfSplitPaymentRequest
import com.cyvorix.fups.core.model.dto.wallet.WalletAndShareIncomingResponse
import com.cyvorix.fups.core.model.simple.Money
import com.cyvorix.fups.core.viewmodel.input.MoneyAmountSection
import com.cyvorix.fups.core.viewmodel.input.MultilineTextSection
import com.cyvorix.fups.core.viewmodel.spinner.WalletSpinnerItemSection
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.poko.recyclerview.item.NotificationTalmeVoSection
import com.cyvorix.model.poko.recyclerview.item.NotificationAskForMoneySection
import com.cyvorix.model.poko.recyclerview.item.NotificationIncomingSplitSection
import com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection
import com.cyvorix.model.service.CyvorixServiceDelegate
import com.cyvorix.util.SilentNotificationManager
import app.dateutil.fillPlaceholder1
import app.dateutil.isZeroAmount
import transfer.navigation.WalletActionCallback
import java.math.BigDecimal

class WalletActionApprovalSwipeHandler(private val controller: WalletActionApprovalSwipeController) : BaseHandler(), CyvorixServiceDelegate {

    /**
     * These getters ask the controller on each access, so the callbacks see the controller's
     * current item, listener and page type.
     */
    private val notificationItem: NotificationItemApprovalInterface? get() = controller.getApprovalItem()

    private val approvalCallback: WalletActionCallback? get() = controller.getApprovalListener()

    private val approvalPageType: ApprovalPageType get() = controller.approvalPageType


    /**
     * Written by the click handlers and read later in handleSuccess; amount is what the completion
     * callback receives.
     */
    private var senderWalletId: Long = 0L
    private var note: String? = null
    private var amount: BigDecimal = BigDecimal.ZERO

    /**
     * Stores the amount and note before checking the wallet, so they are updated even when
     * validation fails. The wallet is the first selected WalletSpinnerItemSection. The zero-amount
     * error key depends on the page type, and any other type gets an empty string.
     */
    private fun validateApprovalInput(): Boolean {
        val spinnerSection = controller.getItemAt(3) as CylaRelSection
        val selectedWallet = spinnerSection.items.filterIsInstance<WalletSpinnerItemSection>().firstOrNull { it.isSelected }
        val amountSection = (controller.getItemAt(2) as? MoneyAmountSection)!!
        val amountValue = amountSection.money.value
        amount = amountValue
        note = (controller.getItemAt(4) as MultilineTextSection).text
        if (selectedWallet == null) {
            spinnerSection.selectedValue = "SelectSenderAccount"
            return false
        }
        // Throws if the selected wallet's response has no walletId.
        senderWalletId = selectedWallet.response.walletId!!
        if(amountValue.isZeroAmount()){
            amountSection.errorMessage = when (approvalPageType) {
                ApprovalPageType.ASK_FOR_MONEY_APPROVE        -> "AskForMoneyAmountSelected"
                ApprovalPageType.SPLIT_PAYMENT_APPROVE        -> "EnterSplitPaymentAmountWarning"
                ApprovalPageType.ASK_FOR_LIMIT_APPROVE        -> "TalmeVoAmountSelected"
                else                                          -> ""
            }
            return false
        }
        return true;
    }

    /**
     * This path skips validateApprovalInput, so no wallet is needed and the note keeps its earlier
     * value (null until set). The cast throws for other item types. A null id returns
     * silently.
     */
    fun onApproveTalmeVoClick(view: View) {
        val srItemId: Long = ((notificationItem as NotificationTalmeVoSection)
            .response.id ?: return)
        val amountSection: MoneyAmountSection = (controller.getItemAt(2) as? MoneyAmountSection)!!
        // Clears any earlier error so that a corrected amount no longer shows the old warning.
        amountSection.errorMessage = ""
        amount = amountSection.money.value
        if (amount.isZeroAmount()) {
            amountSection.errorMessage = "TransferToWalletMoneyAmountSelected"

            return
        }
        // Runs only once the amount is non-zero.
        clearBackStack()
        val approveTalmeVoRequest = ApproveTalmeVoRequest(
            acceptedAmount = amount,
            entityId = IdValue(srItemId),
            userMessage = note
        )
        ServiceFactory.Wallet.APPROVE_ASK_FOR_LIMIT.execute(this, approveTalmeVoRequest).call()
    }

    fun onApproveIncomingClick(view: View) {
        // The notification's reference identifies the request; if it is null, the method returns
        // before any validation message appears.
        val notificationId: String = (notificationItem as NotificationAskForMoneySection).response.reference ?: return

        if (!validateApprovalInput()) return
        clearBackStack()
        val approveIncomingRequest = ApproveIncomingRequest(
            transferAmount = amount,
            reference = notificationId,
            fromWalletId = senderWalletId,
            userMessage = note
        )
        ServiceFactory.Wallet.APPROVE_INCOMING.execute(this, approveIncomingRequest).call()
    }

    fun onAcceptSplitPaymentClick(view: View) {
        val splitPaymentNotificationItem = notificationItem as NotificationIncomingSplitSection
        // A missing approvalId ends the method before validation, so no field errors are shown.
        val approvalId: Long = splitPaymentNotificationItem.response.approvalId ?: return
        if (!validateApprovalInput()) return

        // Reads the same amount row that validateApprovalInput already stored.
        val amountSection: MoneyAmountSection = (controller.getItemAt(2) as? MoneyAmountSection)!!
        amount = amountSection.money.value
        val approveValue = splitPaymentNotificationItem.response.participantAmount ?: BigDecimal.ZERO
        val paidValue = splitPaymentNotificationItem.response.participantAmountSent ?: BigDecimal.ZERO
        // Null amounts count as zero; with 100 owed and 40 already sent, 60 remains, so 70 is
        // rejected with the formatted 60 in the message, while 60 itself is allowed.
        val remaining = approveValue.subtract(paidValue)
        if (amount > remaining) {
            val amountCurrency = splitPaymentNotificationItem.response.transactionCurrency
            amountSection.errorMessage = "SplitPaymentAmountMaxValue".fillPlaceholder1(Money(remaining, amountCurrency).formatDisplay())

            return
        }
        clearBackStack()
        val parameter = HandleAcceptanceOfSplitPaymentRequest(
            approvalId = approvalId, isAccept = true,
            walletId = senderWalletId, participantAmount = amount, userMessage = note)
        ServiceFactory.Wallet.HANDLE_ACCEPTANCE_OF_SPLIT_PAYMENT.execute(this, parameter).call()
    }

    override fun <T> handleSuccess(response: T, method: RequestSender, request: BaseRequest, headers: Map<String, Any>) {
        // Branches on the identity of the sender object passed to execute or executeSilently.
        when (method) {
            ServiceFactory.Wallet.HANDLE_ACCEPTANCE_OF_SPLIT_PAYMENT -> {
                controller.onApprovalCompleted()
                showSnackbar()
                // The cast assumes the split-payment item and throws for any other type.
                val currentRequest = notificationItem as NotificationIncomingSplitSection
                val moneySourceCallback = approvalCallback
                if (moneySourceCallback != null) {
                    moneySourceCallback.onWalletActionCompleted(approvalPageType, amount)
                } else {
                    // A null isDependent is treated as false and selects the independent wording.
                    val description = if (currentRequest.response.isDependent == true) "SplitPaymentSuccessfullyMessage"
                    else "IndependentSplitPaymentSuccessfullyMessage"
                    val title = if (currentRequest.response.isDependent == true) "SplitPaymentSuccessfully"
                    else "IndependentSplitPaymentSuccessfully"

                    showResultScreen(
                        titleKey = title, messageKey = description,
                        positiveButtonAction = { navController.navigateUp() })
                }


            }
            ServiceFactory.Wallet.APPROVE_INCOMING -> {
                // Approval alone does not finish the flow; the refreshed wallet list is handled in
                // the next branch.
                ServiceFactory.Dashboard.GET_WALLET_AND_SHARE_INCOMING_LIST.executeSilently(this).call()
            }
            ServiceFactory.Dashboard.GET_WALLET_AND_SHARE_INCOMING_LIST -> {
                // The refreshed list is acted on only on the ask-for-money page, and other page
                // types ignore it.
                if (approvalPageType == ApprovalPageType.ASK_FOR_MONEY_APPROVE) {
                    controller.onApprovalCompleted()
                    showSnackbar()
                    if (response is WalletAndShareIncomingResponse) {
                        // The session wallets and their listeners are updated before the callback
                        // or result screen runs; unlike the split branch, the callback here also
                        // receives the note.
                        AppSession.instance.setWallets(response)
                        SilentNotificationManager.getInstance().notifyListeners()

                    }
                    val moneySourceCallback = approvalCallback
                    if (moneySourceCallback != null) {
                        moneySourceCallback.onWalletActionCompleted(approvalPageType, amount, note)
                    } else {
                        showResultScreen(
                            titleKey = "ApproveIncomingSuccessfully", messageKey = "ApproveIncomingSuccessfullyMessage",
                            positiveButtonAction = { navController.navigateUp() })

                    }
                }
            }
            ServiceFactory.Wallet.APPROVE_ASK_FOR_LIMIT -> {
                // Limit approval always ends on the result screen and never calls
                // approvalCallback.
                controller.onApprovalCompleted()
                showSnackbar()
                showResultScreen(
                    titleKey = "ApproveIncomingSuccessfully", messageKey = "ApproveIncomingSuccessfullyMessage",
                    positiveButtonAction = { navController.navigateUp() })
            }
        }
    }

    override fun handleRequestError(exceptionInfo: ExceptionInfoResponse, method: RequestSender, request: BaseRequest) {
        // Runs the base handling first, then hides the loading indicator and shows the error
        // dialog.
        super.handleRequestError(exceptionInfo, method, request)
        hideLoading()
        showExceptionMessage(exceptionInfo)
    }
}
