/*
 * Builds a screen that asks for a reason and then sends a request to undo a financial dispute. The
 * request carries the typed reason and the dispute reference and wallet transaction ids from the
 * navigation arguments. onLazyLoad places the reason input at item index 1, and
 * undoFinancialDispute looks that field up by the same index, so the two must stay in step. A
 * successful undo call opens a result screen. On an error, the delegate's default handling runs
 * first and then an exception message is shown.
 */
package com.cyvorix.controller.wallet.financialdispute

import com.cyvorix.handler.base.onScreenClosed
import com.cyvorix.handler.base.onScreenOpened
import android.view.View
import androidx.navigation.fragment.navArgs
import app.dispute.FinancialDisputeUndoPageArgs
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.dialog.result.showResultScreen
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.common.IdValue
import com.cyvorix.fups.core.model.dto.wallet.UndoFinancialDisputeRequest
import com.cyvorix.fups.core.viewmodel.button.ButtonPositive
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.fups.core.viewmodel.input.MultilineTextSection
import com.cyvorix.model.service.CyvorixServiceDelegate

class FinancialDisputeUndoPageController : BaseDynamicController(), CyvorixServiceDelegate {
    val args: FinancialDisputeUndoPageArgs by navArgs()
    override fun onLazyLoad() {
        super.onLazyLoad()
        addToolbarWithTitle("financialDisputeUndoPageHeader", ToolbarType.TOOLBAR_BACK_WITH_TITLE)
        addTitleSection("financialDisputeUndoPageTitle")
        appendItem(InputTitleSection("financialDisputeUndoReasonInputTitle"))
        // maxLength caps the reason at 300 characters, and itemIndex 1 is the index
        // undoFinancialDispute uses to find this field again.
        appendItem(
            MultilineTextSection(
                "financialDisputeUndoReasonInputPlaceholder",
                maxLength = 300,
                itemIndex = 1,
                inputType = 16385
            )
        )
        addFooterSection(ButtonPositive("financialDisputeUndoButton", ::undoFinancialDispute))
    }

    override fun <T> handleSuccess(response: T, method: RequestSender, request: BaseRequest, headers: Map<String, Any>) {
        onScreenClosed()
        // The method check limits the result screen to undo responses, so any other successful
        // call only runs onScreenClosed.
        if (method == ServiceFactory.Wallet.UNDO_FINANCIAL_DISPUTE) {
            showResultScreen("financialDisputeUndoSuccessHeader", "financialDisputeUndoSuccessDesc")
        }
    }

    override fun handleRequestError(exceptionInfo: ExceptionInfoResponse, method: RequestSender, request: BaseRequest) {
        // The CyvorixServiceDelegate implementation runs before the screen state calls and the
        // exception message.
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)
        onScreenClosed()
        onScreenOpened()
        showExceptionMessage(exceptionInfo)
    }

    fun undoFinancialDispute(view: View) {
        // The button does nothing when the item at index 1 is not a MultilineTextSection.
        val section = findDtoAt(1) as? MultilineTextSection ?: return
        // A reason is required before the dispute can be undone
        if (section.text.isEmpty()) {
            // An empty reason replaces the hint with a warning key and returns before any progress
            // indicator or request.
            section.hint = "financialDisputeUndoReasonInputDescWarning"
            return
        }
        showProgressDelayed()
        // The single wallet transaction id from the arguments is wrapped in a one-element list.
        ServiceFactory.Wallet.UNDO_FINANCIAL_DISPUTE.execute(
            this,
            UndoFinancialDisputeRequest(
                description = section.text,
                financialDisputeReferenceId = args.financialDisputeReferenceId,
                walletTransactionIdList = listOf(IdValue(args.walletTransactionId))
            )
        ).call()
    }
}
