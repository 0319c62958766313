/*
 * Builds one list of sections from the navigation arguments and then reacts to the dispute
 * request. A present dispute detail takes precedence over a reason, and with neither the list
 * holds only the transaction summary and a spacer. The send button starts a request with this
 * controller as its service delegate, so the answer comes back through handleSuccess or
 * handleRequestError, both of which close the progress before showing a result or an error. The
 * undo button only navigates, passing the transaction id and the dispute reference id in a bundle.
 */
package com.cyvorix.controller.wallet.financialdispute

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.navArgs
import app.dateutil.fillPlaceholder1
import app.dateutil.setupVerticalList
import app.dispute.FinancialDisputeSummaryControllerArgs
import app.databinding.FinancialDisputeSummaryBinding
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseFragmentController
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.dialog.result.showResultScreen
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.common.IdValue
import com.cyvorix.fups.core.model.dto.wallet.FinancialDisputeRequest
import com.cyvorix.fups.core.model.dto.wallet.FinancialDisputeResponse
import com.cyvorix.fups.core.model.dto.wallet.reasonName
import com.cyvorix.fups.core.model.dto.wallet.reasonValue
import com.cyvorix.fups.core.viewmodel.DynamicViewModel
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.FinancialDisputeStatusItemSection
import com.cyvorix.fups.core.viewmodel.button.ButtonPositive
import com.cyvorix.fups.core.viewmodel.text.TitleAndInfoSection
import com.cyvorix.handler.base.onScreenClosed
import com.cyvorix.model.service.CyvorixServiceDelegate

/**
 * The summary of a dispute. With a reason and a note (coming from FinancialDisputeController) it
 * sends the new dispute; with the detail of an existing one it shows its state and events, and
 * offers the undo page while the dispute allows it.
 */
class FinancialDisputeSummaryController :
    BaseFragmentController<FinancialDisputeSummaryBinding>(R.layout.fragment_financial_dispute_summary),
    CyvorixServiceDelegate {

    /**
     * Generated from the navigation graph and read from the fragment's arguments on first access.
     */
    val args: FinancialDisputeSummaryControllerArgs by navArgs()

    override fun onLazyLoad() {
        super.onLazyLoad()
        addToolbarWithTitle("financialDisputeSummaryHeader", ToolbarType.TOOLBAR_BACK_WITH_TITLE)
        val transaction = args.walletTransactionResponse
        // These first two sections appear in every case.
        val items = arrayListOf<DataTransferObjectInterface>(FinancialDisputeSummarySection(transaction), EmptySection(16))
        val detail = args.financialDisputeDetailOfWalletTransactionResponse
        val reason = args.financialDisputeReasonResponse
        if (detail != null) {
            items.add(TitleAndInfoSection("financialDisputeReferenceTitle", detail.financialDisputeReferenceId))
            items.add(TitleAndInfoSection("financialDisputeReasonTitle", detail.financialDisputeReason))
            detail.description?.let { items.add(TitleAndInfoSection("financialDisputeNoteTitle", it)) }
            // One status row per event, in the list's order; a null list adds none.
            detail.financialDisputeEventForWalletTransactionDTOList.orEmpty().forEach {
                items.add(FinancialDisputeStatusItemSection(detail, it.financialDisputeEventName.orEmpty(),
                    it.financialDisputeEventDateTime, it.eventInfo))
            }
            // Only the first action of type Undo becomes a button, labelled with its localized
            // name or else the key; without one, no button is shown.
            detail.financialDisputeActionList.orEmpty().firstOrNull { it.financialDisputeActionType == UNDO_ACTION }?.let {
                items.add(ButtonPositive(it.actionLocalizedName ?: "financialDisputeUndoButton", ::undoPressed))
            }
        } else if (reason != null) {
            items.add(TitleAndInfoSection("financialDisputeReasonTitle", reason.reasonName))
            // The note row is shown even when no note was given, as an empty value.
            items.add(TitleAndInfoSection("financialDisputeNoteTitle", args.reasonNote.orEmpty()))
            items.add(ButtonPositive("financialDisputeSendButton", ::sendPressed))
        }
        mBinding.recyclerView.setupVerticalList(DynamicViewModel(items, this))
    }

    fun sendPressed(view: View) {
        // Without a reason there is nothing to send, so the tap does nothing and no progress is
        // shown.
        val reason = args.financialDisputeReasonResponse ?: return
        // The progress shown here is closed by onScreenClosed in either result callback.
        showProgressDelayed()
        val request = FinancialDisputeRequest(
            customerDescription = args.reasonNote.orEmpty(),
            financialDisputeReason = reason.reasonValue.toString(),
            walletTransactionIdList = listOf(IdValue(args.walletTransactionResponse.walletTransactionIdValue))
        )
        // Passing this as the listener routes the result to handleSuccess or handleRequestError
        // below.
        ServiceFactory.Wallet.CREATE_FINANCIAL_DISPUTE.execute(this, request).call()
    }

    fun undoPressed(view: View) {
        val detail = args.financialDisputeDetailOfWalletTransactionResponse ?: return
        // The bundle keys must match the argument names the undo destination reads.
        navController.navigate(R.id.financialDisputeUndoPageController, bundleOf(
            "walletTransactionId" to args.walletTransactionResponse.walletTransactionIdValue,
            "financialDisputeReferenceId" to detail.financialDisputeReferenceId
        ))
    }

    override fun <T> handleSuccess(response: T, method: RequestSender, request: BaseRequest, headers: Map<String, Any>) {
        // Runs for every successful method, while the result screen below is shown only for a
        // created dispute.
        onScreenClosed()
        if (method == ServiceFactory.Wallet.CREATE_FINANCIAL_DISPUTE && response is FinancialDisputeResponse) {
            showResultScreen("financialDisputeSuccessHeader",
                "financialDisputeSuccessMessage".fillPlaceholder1(response.financialDisputeReferenceId))
        }
    }

    override fun handleRequestError(exceptionInfo: ExceptionInfoResponse, method: RequestSender, request: BaseRequest) {
        // The qualified call runs the delegate interface's own handling before the progress is
        // closed and the message shown.
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)
        onScreenClosed()
        showExceptionMessage(exceptionInfo)
    }

    companion object {
        /**
         * Compared with each action's type to find the undo action.
         */
        const val UNDO_ACTION = "Undo"
    }
}
