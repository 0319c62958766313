/*
 * Form screen for raising a financial dispute on a wallet transaction. onLazyLoad appends a reason
 * spinner, a hidden description title and a note input with itemIndex 1, 2 and 3, and later
 * methods fetch them through findDtoAt with those same numbers. It then requests the dispute
 * reasons. A successful reply fills the spinner, and choosing a reason reveals its description.
 * The continue button checks that a reason and a note are present before navigating to the summary
 * screen with both. Request errors close the screen state and show the exception message.
 */
package com.cyvorix.controller.wallet.financialdispute

import com.cyvorix.handler.base.onScreenClosed
import com.cyvorix.handler.base.resetView
import com.cyvorix.fups.core.model.dto.wallet.reasonName
import android.text.InputType
import android.view.View
import androidx.navigation.fragment.navArgs
import app.dateutil.postNotifyDataSetChanged as postRefresh
import app.dateutil.stripHashes
import app.dateutil.validateEditTextNotEmpty
import app.dispute.FinancialDisputeControllerArgs
import app.dispute.FinancialDisputeControllerDirections
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.wallet.FinancialDisputeDetailOfWalletTransactionRequest
import com.cyvorix.fups.core.model.dto.wallet.FinancialDisputeReasonResponse
import com.cyvorix.fups.core.viewmodel.BottomSheetHeaderSection
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.button.ContinueSecondaryButton
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.fups.core.viewmodel.header.TitleSection
import com.cyvorix.fups.core.viewmodel.input.MultilineTextSection
import com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection
import com.cyvorix.model.service.CyvorixServiceDelegate
import com.cyvorix.widget.CylaRel

class FinancialDisputeController : BaseDynamicController(), CyvorixServiceDelegate {

    val args: FinancialDisputeControllerArgs by navArgs()
    /**
     * Replaces the spinner's items with a header followed by one row per reason, with none
     * preselected because buildItems gets null. If index 1 does not hold a CylaRelSection, nothing
     * changes.
     */
    private fun showReasonSpinner(datum: List<FinancialDisputeReasonResponse>) {
        (findDtoAt(1) as? CylaRelSection)?.apply {
            val items = arrayListOf<DataTransferObjectInterface>()
            items.add(BottomSheetHeaderSection("financialDisputeReasonHeader"))
            items.addAll(FinancialDisputeSpinnerItemSection.buildItems(null, datum))
            this.items = items
        }
    }

    /**
     * Runs the delegate's default error handling first, then onScreenClosed, then shows the error
     * to the user.
     */
    override fun handleRequestError(
        exceptionInfo: ExceptionInfoResponse,
        method: RequestSender,
        request: BaseRequest
    ) {
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)
        onScreenClosed()

        showExceptionMessage(exceptionInfo)
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        addToolbarWithTitle("financialDisputeHeader", ToolbarType.TOOLBAR_BACK_WITH_DOT_MENU)
        addTitleSection("financialDisputePageTitle")

        appendItem(InputTitleSection(titleKey = "financialDisputeGroupTitle"))
        // Passing this as the listener sends spinner selections to onValueSelected below.
        appendItem(CylaRelSection("financialDisputeInputTitle",selectedValueChangeListener = this, itemIndex = 1))

        // shows the description of the selected reason, hidden until one is picked
        appendItem(
            InputTitleSection(isVisible = false, marginTop = 0, marginBottom = 0, itemIndex = 2)
        )

        // The note is limited to 300 characters, and the keyboard capitalises the start of
        // sentences.
        appendItem(
            MultilineTextSection(
                titleKey = "financialDisputeInputNote",
                maxLength = 300,
                itemIndex = 3,
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
            )
        )

        appendElement(EmptySection(20))

        appendItemQuietly(
            ContinueSecondaryButton(
                     onButtonClick = this::onContinuePressed
            )
        )

        // Called last, after the spinner at index 1 exists, because showReasonSpinner looks it up
        // when the reply arrives.
        requestReasons()
    }

    override fun <T> handleSuccess(
        response: T,
        method: RequestSender,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {
        onScreenClosed()
        // Only the reason lookup is handled; replies for any other method just run onScreenClosed.
        if (method == ServiceFactory.Wallet.GET_FINANCIAL_DISPUTE_REASON_BY_FILTER_TYPES) {
            // Keeps only FinancialDisputeReasonResponse elements; for example, three elements
            // where one has another type give a spinner with two reasons.
            val filteredList = mutableListOf<FinancialDisputeReasonResponse>().apply {
                (response as List<*>).forEach { item ->
                    if (item is FinancialDisputeReasonResponse) {
                        add(item)
                    }
                }
            }
            showReasonSpinner(filteredList)
            // Posts a refresh so the recycler view redraws with the new spinner items.
            recyclerView.postRefresh()
        }
    }

    /**
     * Resets the view, then sends the transaction's id value; the result comes back through
     * handleSuccess or handleRequestError.
     */
    fun requestReasons() {
        resetView()
        val request = FinancialDisputeDetailOfWalletTransactionRequest(
            walletTransactionId = args.walletTransactionResponse.walletTransactionIdValue
        )
        ServiceFactory.Wallet
            .GET_FINANCIAL_DISPUTE_REASON_BY_FILTER_TYPES
            .execute(this, request)
            .call()
    }

    fun onContinuePressed(@Suppress("UNUSED_PARAMETER") view: View) {
        // item positions follow the order in which onLazyLoad adds them
        val input = findDtoAt(3) as? MultilineTextSection ?: return
        val spinner = findDtoAt(1) as? CylaRelSection ?: return

        val selectedItem = spinner.spinnerItemSection?.response as? FinancialDisputeReasonResponse
        // Fails both when nothing is selected and when the selected reason has a null or empty
        // name; the error text is put into the spinner's selectedValue and navigation stops.
        if (selectedItem?.reasonName.isNullOrEmpty()) {
            spinner.selectedValue = "financialDisputeInputErrorMessage".stripHashes()
            return
        }
        // The note must not be empty; the key is the error message shown when it is.
        if (!input.validateEditTextNotEmpty("financialDisputeNoteError")) return
        // selectedItem!! cannot be null here, because a null selectedItem makes the check above
        // true and returns.
        val action = FinancialDisputeControllerDirections.actionToFinancialDisputeSummary(
            walletTransactionResponse = args.walletTransactionResponse,
            financialDisputeReasonResponse = selectedItem!!,
            reasonNote = input.text
        )
        navController.navigate(action)
    }

    /**
     * Only spinner item rows update the title at index 2, which is given the reason's description
     * and made visible.
     */
    override fun onValueSelected(spinner: CylaRel, value: DataTransferObjectInterface) {
        if (value is FinancialDisputeSpinnerItemSection) {
            (findDtoAt(2) as? TitleSection)?.apply {
                title = value.description
                isVisible = true
            }
        }
    }
}
