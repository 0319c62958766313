package com.cyvorix.handler.wallet.regularmoneytransfer

import android.view.View
import app.dateutil.DateUtils
import callback.ResultListener
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.dialog.message.showConfirmMessage
import com.cyvorix.controller.dialog.message.showSuccessMessage
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.wallet.WalletId
import com.cyvorix.fups.core.model.dto.wallet.regularmoneytransfer.FindAllOrderExecutionHistoryRequest
import com.cyvorix.fups.core.model.dto.wallet.regularmoneytransfer.WalletTransferEditOrderRequest
import com.cyvorix.handler.base.HandlerInterface
import java.math.BigDecimal
import java.util.Date
import com.cyvorix.fups.core.viewmodel.input.DateSection
import com.cyvorix.fups.core.viewmodel.input.EditTextSection
import com.cyvorix.fups.core.viewmodel.input.MoneyAmountSection
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection

// The standing-order handlers call these members under other names.

fun BaseHandler.getNavigator() = navController

/** A spinner, a date field, an amount and a note show their warning as the other forms do. */
fun CylaRelSection.setSelectedValue(text: String) { selectedValue = text }

fun DateSection.setDisplayText(text: String) { displayText = text }

fun MoneyAmountSection.setErrorMessage(text: String) { errorMessage = text }

fun EditTextSection.setHint(text: String) { hint = text }

fun BaseDynamicController.refreshSpinnerItems(section: CylaRelSection) = adapter.notifyItemChanged(indexOfDto(section))

fun <Q : BaseRequest> RequestSender.build(listener: ResultListener, request: Q) = execute(listener, request)

fun BaseDynamicController.scrollToDto(dto: DataTransferObjectInterface) = scrollToItem(dto)

fun Date.toDateString() = DateUtils.formatDate(this)

fun WalletId(accountId: Long?) = WalletId(walletId = accountId)

fun FindAllOrderExecutionHistoryRequest(orderId: Long?) = FindAllOrderExecutionHistoryRequest(moneyTransferOrderId = orderId)

/** The edit request under the names the edit screen's handler gives its fields. */
fun WalletTransferEditOrderRequest(
    endDate: String?, orderId: Long, startDate: String?, amount: BigDecimal, description: String?, orderInterval: String,
    orderIntervalDays: Int?, showTryCount: Boolean?, tryCount: Int?, destinationWalletId: WalletId,
) = WalletTransferEditOrderRequest(
    endDate = endDate, moneyTransferOrderId = orderId, oneTimeExecutionDate = startDate, orderAmount = amount, orderDesc = description,
    orderInterval = orderInterval, orderIntervalDayIndex = orderIntervalDays, repeatDayCountInCaseOfFailure = tryCount,
    repeatInCaseOfFailure = showTryCount, walletId = destinationWalletId,
)

fun HandlerInterface.showSuccessMessage(messageTitlePath: String, messagePath: String, positiveActionListener: (View) -> Unit) =
    showSuccessMessage(titleKey = messageTitlePath, messageKey = messagePath, positiveAction = positiveActionListener)

fun HandlerInterface.showConfirmMessage(
    messageTitlePath: String, messagePath: String, positiveActionButtonPath: String, positiveActionListener: (View) -> Unit,
    negativeActionButtonPath: String,
) = showConfirmMessage(
    titleKey = messageTitlePath, messageKey = messagePath, positiveButtonTitleKey = positiveActionButtonPath,
    positiveAction = positiveActionListener, negativeButtonTitleKey = negativeActionButtonPath,
)
