/*
 * Drives the screen for editing an existing recurring wallet transfer order. It reads the form
 * sections from the controller by position, validates them, and then navigates to a summary screen
 * with an edit request. It also sends cancel, postpone and execution-history requests for the same
 * order. Those requests are built through ServiceFactory with this handler as the delegate, so
 * their results come back through onRequestSuccess or handleRequestError, which branch on the
 * RequestSender. Each request is keyed on the moneyTransferOrderId of the active order from the
 * controller's navigation arguments.
 */
package com.cyvorix.handler.wallet.regularmoneytransfer

import android.view.View
import com.cyvorix.controller.dialog.message.showConfirmMessage
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.dialog.message.showSuccessMessage
import com.cyvorix.controller.wallet.regularmoneytransfer.RegularMoneyEditTransferController
import com.cyvorix.fups.R
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.enums.OrderInterval
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.common.IdRequest
import com.cyvorix.fups.core.model.dto.wallet.WalletId
import com.cyvorix.fups.core.model.dto.wallet.regularmoneytransfer.FindAllOrderExecutionHistoryRequest
import com.cyvorix.fups.core.model.dto.wallet.regularmoneytransfer.FindAllOrderExecutionHistoryResponse
import com.cyvorix.fups.core.model.dto.wallet.regularmoneytransfer.WalletTransferEditOrderRequest
import com.cyvorix.fups.core.viewmodel.input.ClickableDateSection
import com.cyvorix.fups.core.viewmodel.input.DateSection
import com.cyvorix.fups.core.viewmodel.input.MoneyAmountSection
import com.cyvorix.fups.core.viewmodel.input.MultilineTextSection
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection
import com.cyvorix.model.service.CyvorixServiceDelegate
import app.navigation.transfer.RegularMoneyEditTransferDirections
import app.dateutil.popBackStackTo
import app.dateutil.setCurrentSavedValue

class RegularMoneyEditTransferHandler(private val controller: RegularMoneyEditTransferController) :
    BaseHandler(), CyvorixServiceDelegate {

    /**
     * This is a getter, so each access reads the controller's navArgs again rather than a value
     * captured when the handler was built.
     */
    private val orderViewModel get() = controller.navArgs

    // Returns to the order list and asks it to reload
    private fun navigateToRegularMoneyTransfers(view: View) {
        // The overlay is dismissed first and the list is popped to next. The reload flag is
        // written last, after the back stack has changed.
        dismissCurrentOverlay()
        navController.popBackStackTo(R.id.regularMoneyTransferController)
        navController.setCurrentSavedValue(true, "IsReloadRequired")
    }

    @Suppress("MagicNumber")
    fun submitTransferEdit(view: View) {
        // Sections are looked up by fixed positions in the controller. If any of these five is
        // missing or has another type, the method returns without showing a warning or navigating.
        val destinationWalletIdDTO =
            controller.findDtoAt(3) as? CylaRelSection
                ?: return
        val orderIntervalDTO =
            controller.findDtoAt(5) as? CylaRelSection ?: return
        val tryCountDTO =
            controller.findDtoAt(12) as? CylaRelSection ?: return
        val amountDTO = controller.findDtoAt(9) as? MoneyAmountSection ?: return
        val orderDescriptionDTO =
            controller.findDtoAt(10) as? MultilineTextSection ?: return

        // Each check below runs even after an earlier one fails, so every invalid field shows its
        // warning at once. The flag only decides whether to navigate at the end.
        var isAllInputValid = true
        val destinationWalletId = destinationWalletIdDTO.walletSelection?.accountId
        // A missing selection becomes an empty string, which is passed to fromValue as is.
        val orderIntervalVal = orderIntervalDTO.selectedItemValue.orEmpty()
        val orderInterval = OrderInterval.fromValue(orderIntervalVal)

        // Which date and day sections apply depends on the interval. Sections that don't apply
        // stay null, and that also skips their validation below.
        val startDate: DateSection?
        val nextOrderDate: DateSection?
        val endDate: ClickableDateSection?
        val orderIntervalDayDTO: CylaRelSection?

        when (orderInterval) {
            // NONE ends submission here and shows no warning.
            OrderInterval.NONE -> return
            OrderInterval.ONE_TIME -> {
                startDate = null
                endDate = null
                // For a one-time order, position 7 is read as the single execution date. No end
                // date or day selector is collected.
                nextOrderDate = controller.findDtoAt(7) as? ClickableDateSection
                orderIntervalDayDTO = null
            }

            OrderInterval.EVERY_DAY -> {
                startDate = controller.findDtoAt(7) as? ClickableDateSection
                endDate = controller.findDtoAt(8) as? ClickableDateSection
                nextOrderDate = null
                orderIntervalDayDTO = null
            }

            // Weekly and monthly orders also need the day selector at position 6.
            OrderInterval.EVERY_WEEK, OrderInterval.EVERY_MONTH -> {
                startDate = controller.findDtoAt(7) as? ClickableDateSection
                endDate = controller.findDtoAt(8) as? ClickableDateSection
                nextOrderDate = null
                orderIntervalDayDTO =
                    controller.findDtoAt(6) as? CylaRelSection
            }

            else -> {
                // Any other interval collects no dates and no day, so only the common checks
                // apply.
                startDate = null
                endDate = null
                nextOrderDate = null
                orderIntervalDayDTO = null
            }
        }

        // Additional processing for tryCount section
        val showTryCount = tryCountDTO.isVisible
        // This is read even when the section is hidden. It is validated only when visible, but it
        // is passed into the request either way.
        val tryCountVal = tryCountDTO.selectedItemIntValue

        // Additional processing for order interval day
        val orderIntervalDay = orderIntervalDayDTO?.selectedItemIntValue

        // Warnings are shown by writing a text key into the section's display field, here
        // selectedValue on the selector.
        if (destinationWalletId == null) {
            destinationWalletIdDTO.selectedValue = "SelectSenderAccount"
            isAllInputValid = false
        }

        // This applies only to weekly and monthly orders, the only cases where the day section is
        // looked up.
        if (orderIntervalDayDTO != null && orderIntervalDay == null) {
            orderIntervalDayDTO.selectedValue = "walletTransferOrderPaymentTransferDayWarning"
            isAllInputValid = false
        }

        if (endDate != null && endDate.value.isNullOrEmpty()) {
            endDate.displayText = "walletTransferOrderPaymentEndDateWarning"
            isAllInputValid = false
        }

        if (endDate != null) {
            val endDateVal = endDate.valueAsDate
            val startDateVal = startDate?.valueAsDate

            // Equal dates fail: a start of the 10th with an end of the 10th is rejected, while an
            // end of the 11th passes. The check is skipped if either date gives no valueAsDate.
            if (endDateVal != null && startDateVal != null && endDateVal <= startDateVal) {
                endDate.displayText = "endDateNotStartDate"
                isAllInputValid = false
            }
        }

        // A zero amount is rejected through the money's isZero flag.
        if (amountDTO.money.isZero) {
            amountDTO.errorMessage = "TransferOrderAmountWarning"
            isAllInputValid = false
        }

        if (orderDescriptionDTO.text.isEmpty()) {
            orderDescriptionDTO.hint = "OrderDescriptionEmptyWarning"
            isAllInputValid = false
        }

        // A visible try-count selector with no selection is invalid. A hidden one is never
        // checked.
        if (showTryCount && tryCountVal == null) {
            tryCountDTO.selectedValue = "walletTransferOrderTryCountWarning"
            isAllInputValid = false
        }

        if (!isAllInputValid) return

        // The edit is not sent from here. The request and the active order are handed to the
        // summary destination. The request's startDate comes from nextOrderDate, which is set only
        // in the one-time branch.
        val action = RegularMoneyEditTransferDirections.actionToSummary(
            activeOrdersResponse = orderViewModel.activeOrdersResponse,
            editOrderRequest = WalletTransferEditOrderRequest(
                endDate = endDate?.valueAsDate?.toDateString(),
                orderId = orderViewModel.activeOrdersResponse.moneyTransferOrderId,
                startDate = nextOrderDate?.valueAsDate?.toDateString(),
                amount = amountDTO.money.value,
                description = orderDescriptionDTO.text,
                orderInterval = orderInterval.value,
                orderIntervalDays = orderIntervalDay,
                showTryCount = showTryCount,
                tryCount = tryCountVal,
                destinationWalletId = WalletId(
                    accountId = destinationWalletId
                )
            )
        )
        navController.navigate(action)
    }

    override fun <T> onRequestSuccess(
        response: T,
        method: RequestSender,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {
        // Loading is hidden for every method, including any not matched below.
        hideLoading()
        when (method) {
            ServiceFactory.Wallet.POST_WALLET_TRANSFER_CANCEL_ORDER -> {
                showSuccessMessage(
                    messageTitlePath = "InformationTitle",
                    messagePath = "cancelTransferOrderSuccessMessage",
                    positiveActionListener = ::navigateToRegularMoneyTransfers
                )
            }

            ServiceFactory.Wallet.GET_FIND_ALL_ORDER_EXECUTION_HISTORY -> {
                // The response is cast to a list, and elements of other types are dropped. A
                // response that is not a list throws at this cast.
                val orderExecutionHistoryList = (response as List<*>).filterIsInstance<FindAllOrderExecutionHistoryResponse>()
                val action = RegularMoneyEditTransferDirections.actionToOperations(
                    orderHistoryResponse = orderExecutionHistoryList.toTypedArray(),
                    activeOrdersResponse = orderViewModel.activeOrdersResponse
                )
                navController.navigate(action)
            }

            // Postponing the next execution reuses the same return-to-list action as cancelling
            // the order.
            ServiceFactory.Wallet.POST_PONE_UPCOMING_ORDER -> {
                showSuccessMessage(
                    messageTitlePath = "InformationTitle",
                    messagePath = "cancelNextOrderSuccessAlertMessage",
                    positiveActionListener = ::navigateToRegularMoneyTransfers
                )
            }
        }
    }

    override fun handleRequestError(
        exceptionInfo: ExceptionInfoResponse,
        method: RequestSender,
        request: BaseRequest
    ) {
        // Runs the CyvorixServiceDelegate default handling first, then hides loading and shows the
        // error.
        super<CyvorixServiceDelegate>.handleRequestError(
            exceptionInfo,
            method,
            request
        )
        // Loading is hidden only after the delegate's default handling has returned.
        hideLoading()

        // The error dialog is shown for every failing method, with no per-method branching.
        showExceptionMessage(exceptionInfo)
    }

    fun setTryCountVisible(view: View, value: Boolean) {
        // This is the same position-12 section that submitTransferEdit reads. If it is missing or
        // of another type, the toggle does nothing.
        val tryCountDTO = controller.findDtoAt(12) as? CylaRelSection
        tryCountDTO?.apply {
            isVisible = value
            // Every item is deselected and the selected value is cleared, so a shown selector
            // starts empty and a hidden one keeps no old count.
            items.forEach {
                it.isSelected = false
            }
            selectItem(null)
            // The view scrolls to the section only when it is being shown, before the section is
            // passed to removeDto.
            if (value) controller.scrollToDto(this)
            selectedValue = ""
            controller.removeDto(this)
        }
    }

    fun loadExecutionHistory(view: View) {
        // The back stack is cleared before the request goes out. On success, onRequestSuccess
        // navigates to the operations screen with the filtered history.
        clearBackStack()
        ServiceFactory.Wallet.GET_FIND_ALL_ORDER_EXECUTION_HISTORY.build(
            this,
            FindAllOrderExecutionHistoryRequest(
                orderId = orderViewModel.activeOrdersResponse.moneyTransferOrderId
            )
        ).call()
    }

    /**
     * The postpone request is sent only from the dialog's positive button, after the back stack is
     * cleared and the overlay is dismissed.
     */
    fun confirmCancelNextOrder(view: View) {
        showConfirmMessage(
            messageTitlePath = "confirmationNextOrderCancelHeader",
            messagePath = "confirmationNextOrderCancelMessage",
            positiveActionButtonPath = "Approve",
            positiveActionListener = {
                clearBackStack()
                dismissCurrentOverlay()
                ServiceFactory.Wallet.POST_PONE_UPCOMING_ORDER.build(
                    this,
                    IdRequest(
                        id = orderViewModel.activeOrdersResponse.moneyTransferOrderId
                    )
                ).call()
            },
            negativeActionButtonPath = "Cancel"
        )
    }

    @Suppress("MagicNumber")
    fun confirmStopOrder(view: View) {
        // This cancels the whole order rather than just the next run. On success, the message's
        // button returns to the list with a reload flag.
        showConfirmMessage(
            messageTitlePath = "confirmationTransferOrderStopHeader",
            messagePath = "confirmationTransferOrderStopMessage",
            positiveActionButtonPath = "Approve",
            positiveActionListener = {
                clearBackStack()
                dismissCurrentOverlay()
                ServiceFactory.Wallet.POST_WALLET_TRANSFER_CANCEL_ORDER.build(
                    this,
                    IdRequest(
                        id = orderViewModel.activeOrdersResponse.moneyTransferOrderId
                    )
                ).call()
            },
            negativeActionButtonPath = "Cancel"
        )
    }
}
