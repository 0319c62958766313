/*
 * Fetches a summary of the user's pending actions, writes the counts into the pending operations
 * menu titles, and opens the screen for each category. loadUserActionsSummary sends the request
 * with a delayed loader. In handleSuccess each count becomes "(n)" or an empty string, is filled
 * into a localization key, and is stored as the titleKey of the menu section with codes 1 to 6.
 * Errors hide the loader, close any overlay and show the message.
 */
package com.cyvorix.handler.operations

import android.view.View
import app.dateutil.fillPlaceholder1
import app.navigation.PendingOperationsMenuDirections
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.dialog.message.showGeneralErrorMessage
import com.cyvorix.controller.operations.PendingOperationsMenuController
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.ServiceMethod
import com.cyvorix.fups.core.enums.PendingActionType
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.wallet.UserActionsSummaryResponse
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.poko.recyclerview.item.OperationMenuItemSection
import com.cyvorix.model.service.CyvorixServiceDelegate

class PendingOperationsMenuHandler(private val controller: PendingOperationsMenuController) : BaseHandler(), CyvorixServiceDelegate {

    override fun handleRequestError(exceptionInfo: ExceptionInfoResponse, method: ServiceMethod, request: BaseRequest) {
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)
        hideLoading()
        dismissCurrentOverlay()
        showExceptionMessage(exceptionInfo)
    }

    override fun <T> handleSuccess(response: T, method: ServiceMethod, request: BaseRequest, headers: Map<String, Any>) {
        when (method) {
            ServiceFactory.Wallet.GET_USER_ACTIONS_SUMMARY -> {
                hideLoading()
                // A reply of the wrong type is logged and a general error is shown instead of
                // updating titles.
                if (response !is UserActionsSummaryResponse) {
                    logger4.error("$method response is not expected type")
                    showGeneralErrorMessage()
                    return
                }

                val responseData = response
                // A positive count becomes a bracketed suffix and zero or less becomes an empty
                // string, so 3 gives "(3)" and 0 leaves the title with no number.
                val splitPaymentCountStr = if (responseData.splitPaymentAllCount > 0) "(${responseData.splitPaymentAllCount})" else ""
                val walletActionCountStr = if (responseData.walletActionCount > 0) "(${responseData.walletActionCount})" else ""
                val askForMoneyCountStr = if (responseData.askForMoneyOutgoingCount > 0) "(${responseData.askForMoneyOutgoingCount})" else ""
                val talmeVoCountStr = if (responseData.talmeVoOutgoingCount > 0) "(${responseData.talmeVoOutgoingCount})" else ""
                val moneyTransferOrderCount = if (responseData.moneyTransferOrderCount > 0) "(${responseData.moneyTransferOrderCount})" else ""
                val disputedTransactionCount = if (responseData.activeDisputedTransactionCount > 0) "(${responseData.activeDisputedTransactionCount})" else ""

                setMenuItemBadge(1, "PendingSplitPaymentsTitle".fillPlaceholder1(splitPaymentCountStr))
                setMenuItemBadge(2, "PendingWalletActionsTitle".fillPlaceholder1(walletActionCountStr))
                setMenuItemBadge(3, "PendingAskForMoneyTitle".fillPlaceholder1(askForMoneyCountStr))
                setMenuItemBadge(4, "PendingAskForLimitsTitle".fillPlaceholder1(talmeVoCountStr))
                setMenuItemBadge(5, "PendingMoneyTransferOrdersTitle".fillPlaceholder1(moneyTransferOrderCount))

                // The disputed menu item is added only when disputedTransactionCount is positive,
                // but its title uses activeDisputedTransactionCount.
                if (responseData.disputedTransactionCount > 0)
                    controller.addDisputedTransactionOrdersMenuItem()
                // If no OperationMenuItemSection is found for code 6, the update is skipped.
                setMenuItemBadge(6, "disputedTransactionMenuItem".fillPlaceholder1(disputedTransactionCount))
            }
        }
    }

    /**
     * Looks up the section by the internal code passed to findDtoAt and stores the given text as
     * its titleKey; as? yields null for a missing or different DTO, and then nothing is changed.
     */
    private fun setMenuItemBadge(internalCode: Int, iconText: String) {
        (controller.findDtoAt(internalCode) as? OperationMenuItemSection)?.titleKey = iconText
    }

    fun loadUserActionsSummary() {
        showProgressDelayed()
        // Sent through executeSilently with no request object; the loader is cleared in
        // handleSuccess or handleRequestError.
        ServiceFactory.Wallet.GET_USER_ACTIONS_SUMMARY
                .executeSilently(this)
                .call()
    }

    fun onDisputedTransactionOrdersPressed(view: View) =
            navController.navigate(PendingOperationsMenuDirections.disputedTransactions())

    /**
     * Ask for limits and ask for money both open the same pendingOperations destination and differ
     * only in the PendingActionType they pass.
     */
    fun onPendingAskForLimitsPressed(view: View) =
            navController.navigate(PendingOperationsMenuDirections.pendingOperations(PendingActionType.ASK_FOR_LIMIT))

    fun onPendingAskForMoneyPressed(view: View) =
            navController.navigate(PendingOperationsMenuDirections.pendingOperations(PendingActionType.ASK_FOR_MONEY))

    fun onPendingSplitPaymentsPressed(view: View) =
            navController.navigate(PendingOperationsMenuDirections.splitPaymentOperations())

    fun onPendingMoneyTransferOrdersPressed(view: View) =
            navController.navigate(PendingOperationsMenuDirections.regularMoneyTransfer())

    fun onPendingWalletActionsPressed(view: View) =
            navController.navigate(PendingOperationsMenuDirections.notification(true))

}
