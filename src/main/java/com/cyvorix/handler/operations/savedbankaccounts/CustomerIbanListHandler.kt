/*
 * Drives a saved-bank-account (IBAN) list screen. It turns item callbacks into CRM requests sent
 * through ServiceFactory, with this handler as the delegate, and then updates the controller's
 * list in handleSuccess according to which request answered. Two fields carry state from a user
 * action to its later response: selectedItemSection is set by every item callback, and
 * pendingOtpResponse holds a resend-OTP result until the list reload that follows it. A resend
 * runs as RESEND_OTP_FOR_IBAN, then a silent GET_CUSTOMER_IBAN_LIST, then a dialog, while a delete
 * runs as a confirm dialog, then DEACTIVATE_IBAN, then removal of the section and a new count in
 * the title.
 */
package com.cyvorix.handler.operations.savedbankaccounts

import android.view.View
import com.cyvorix.controller.dialog.message.showConfirmDialog
import com.cyvorix.controller.dialog.message.showConfirmMessage
import com.cyvorix.controller.dialog.message.showDefaultMessage
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.dialog.message.showExpiredMessage
import com.cyvorix.controller.dialog.message.showSimpleMessage
import com.cyvorix.controller.operations.savedbankaccounts.CustomerIbanListController
import com.cyvorix.controller.operations.savedbankaccounts.InputTitleSection
import com.cyvorix.fups.R
import com.cyvorix.fups.core.CheckRequiredEventCallback
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.enums.UpgradeOperationType
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.common.IdRequest
import com.cyvorix.fups.core.model.dto.crm.CustomerIbanReSendOtpRequest
import com.cyvorix.fups.core.model.dto.crm.CustomerIbanReSendOtpResponse
import com.cyvorix.fups.core.model.dto.crm.CustomerIbanResponse
import com.cyvorix.fups.core.model.dto.crm.MissingInformationResponse
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.service.CyvorixServiceDelegate
import com.cyvorix.section.wallet.CustomerIbanItemSection
import app.dateutil.fillPlaceholder1
import app.dateutil.fillPlaceholder2
import app.contacts.ScreenMetrics
import app.iban.navigation.CustomerIbanDirections

class CustomerIbanListHandler(private val controller: CustomerIbanListController) : BaseHandler(), CyvorixServiceDelegate {
    /**
     * The section last acted on. After each list rebuild it is replaced by the new section object
     * with the same customerIbanId, so later dialogs and navigation use sections that are still in
     * the adapter.
     */
    private var selectedItemSection: CustomerIbanItemSection? = null
    /**
     * Written only by a RESEND_OTP_FOR_IBAN success and read once, then cleared, by the next
     * GET_CUSTOMER_IBAN_LIST success.
     */
    private var pendingOtpResponse: CustomerIbanReSendOtpResponse? = null

    fun startRegisterIban(view: View) {
        // Navigation happens only from onEvent, when checkUpgradeOperation invokes the callback,
        // and it forwards the controller's operation type and listener unchanged.
        checkUpgradeOperation(UpgradeOperationType.REGISTER_IBAN, object :
            CheckRequiredEventCallback() {
            override fun onEvent() {
                navController.navigate(
                    CustomerIbanDirections.actionToNewCustomerIbanController(
                        upgradeOperationType = controller.args.operationType,
                        upgradeOperationListener = controller.args.callback
                    )
                )
            }
        })
    }

    /**
     * Positive action of the delete dialog. The selection must still be set when DEACTIVATE_IBAN
     * succeeds, because that branch dereferences it with !!; with no selection only the default
     * message is shown.
     */
    private fun confirmDeleteItemPressed(view: View) {
        selectedItemSection?.let { section ->
            clearBackStack()
            dismissCurrentOverlay()
            controller.setSwipeRevealedForDto(section, true)
            ServiceFactory.Crm.DEACTIVATE_IBAN.execute(
                this,
                IdRequest(section.response.customerIbanId)
            ).call()
        } ?: kotlin.run {
            showDefaultMessage()
        }
    }

    /**
     * Items that are not CustomerIbanItemSection are ignored; otherwise the section becomes the
     * selection and its formattedAmount is passed to showMessage.
     */
    private fun didCopyItemSection(view: View, dto: DataTransferObject) {
        if (dto !is CustomerIbanItemSection) return
        selectedItemSection = dto
        showMessage(
            view,
            dto.formattedAmount,
        )
    }

    /**
     * The selection is stored before the dialog opens, because the confirm callback reads it
     * instead of receiving the item.
     */
    private fun didDeleteItemSection(view: View, dto: DataTransferObject) {
        (dto as? CustomerIbanItemSection)?.let {
            selectedItemSection = it
            showConfirmMessage(
                titleKey = "customerIbanRemoveDialogHeader",
                messageKey = "customerIbanRemoveDialogWarning",
                positiveKey = "customerIbanRemoveDialogConfirmButton",
                positiveCallback = { view -> confirmDeleteItemPressed(view) },
                negativeKey = "customerIbanRemoveDialogCancelButton"
            )
        }
    }

    /**
     * Selecting an item reveals its swipe state; if its OTP is still pending, the flow goes
     * straight to the verification screen.
     */
    private fun didSelectItemSection(view: View, dto: DataTransferObject) {
        (dto as? CustomerIbanItemSection)?.let {
            selectedItemSection = it
            controller.setSwipeRevealedForDto(dto, true)
            if (it.response.isOtpPending()) {
                verifyBankAccountPressed(view)
            }
        }
    }

    /**
     * The selection is kept so that the dialog shown after the reload can use this section's
     * formattedAmount.
     */
    private fun onOtpReSendClick(view: View, dto: DataTransferObject) {
        if (dto !is CustomerIbanItemSection) return
        selectedItemSection = dto
        val element = CustomerIbanReSendOtpRequest(customerIbanId = dto.response.customerIbanId)
        clearBackStack()
        ServiceFactory.Crm.RESEND_OTP_FOR_IBAN.execute(this, element).call()
    }

    private fun verifyBankAccountPressed(view: View) {
        dismissCurrentOverlay()
        // When there is no selection, the elvis return leaves the method before navigate is
        // called, so nothing happens beyond dismissing the overlay.
        navController.navigate(
            CustomerIbanDirections.actionToCustomerIbanVerificationController(
                response = selectedItemSection?.response ?: return,
                upgradeOperationType = controller.args.operationType,
                upgradeOperationListener = controller.args.callback
            )
        )
    }

    override fun <T> handleSuccess(
        response: T,
        method: RequestSender,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {
        if (method == ServiceFactory.Crm.GET_CUSTOMER_IBAN_LIST) {
            hideLoading()
            // Elements that are not CustomerIbanResponse are dropped; a response that is not a
            // List makes the cast throw.
            val list = (response as List<*>).filterIsInstance<CustomerIbanResponse>()
            if (list.isEmpty()) {
                // The spacer is 7.5% of screen height in dp, for example 800 dp gives 60.
                val height = (0.075f * ScreenMetrics.heightDp).toInt()
                controller.appendElement(EmptySection(height))
                controller.showEmptyState("registerIbanBankListNoData")
                return
            }
            // Header with the count, for example three accounts fill placeholder1 with "3".
            controller.appendItem(
                element = InputTitleSection(
                    fillPlaceholder1(
                        key = "MyBankAccountsWithCount",
                        placeholder1 = list.size.toString(),
                    ),
                    maxLines = 1
                )
            )
            for (item in list) {
                // Each section's callbacks route back into this handler, so user actions on any
                // row reach the methods above.
                controller.appendItemQuietly(
                    element = CustomerIbanItemSection(
                        response = item,
                        didSelectCallback = { view: View, dto: DataTransferObject -> didSelectItemSection(view, dto) },
                        didDeleteCallback = { view: View, dto: DataTransferObject -> didDeleteItemSection(view, dto) },
                        didCopyCallback = { view: View, dto: DataTransferObject -> didCopyItemSection(view, dto) },
                        reSendOtpCallback = { view: View, dto: DataTransferObject -> onOtpReSendClick(view, dto) }
                    )
                )
            }
            // Point the selection at the freshly created section for the same IBAN
            if (selectedItemSection != null) {
                // If no new section matches, the method returns here, which skips the pending OTP
                // dialog and the expiry check and leaves pendingOtpResponse set.
                selectedItemSection = controller.fupsAdapter.items
                    .filterIsInstance<CustomerIbanItemSection>().find { it ->
                        it.response.customerIbanId == selectedItemSection?.response?.customerIbanId
                    } ?: return
            }
            // The local copy lets the null check smart-cast. Clearing the field first means a
            // later reload won't show the dialog again.
            val pendingOtpResponse = pendingOtpResponse
            if (pendingOtpResponse != null) {
                this.pendingOtpResponse = null
                // With no selection the pending response is discarded without any message.
                if (selectedItemSection == null) return
                // When an EFT amount came back, the user can verify now or later; otherwise only
                // an informational message with the account's formattedAmount is shown.
                if (pendingOtpResponse.eftAmount != null) {
                    showConfirmDialog(
                        titleKey = "IBANVerificationCodeDialogTitle",
                        messageKey = fillPlaceholder2(
                            "IBANRegistrationEftSuccessfullMessage",
                            selectedItemSection!!.formattedAmount,
                            pendingOtpResponse.eftAmount?.money?.formatDisplay().orEmpty()
                        ),
                        positiveKey = "verifyIbanButton",
                        positiveCallback = { view -> verifyBankAccountPressed(view) },
                        negativeKey = "laterTitle",
                        iconResourceID = R.drawable.ic_info
                    )
                } else {
                    showSimpleMessage(
                        titleKey = "savedEFtPageTitle",
                        messageKey = fillPlaceholder1(
                            key = "savedEFtPageDescription",
                            placeholder1 = selectedItemSection!!.formattedAmount
                        )
                    )
                }
                return
            }
            // The controller.loaded flag limits the expired-OTP dialog to the first load that
            // contains an expired entry.
            if (list.any { it.isOtpExpired() } && (controller.loaded.not())) {
                controller.loaded = true
                showExpiredMessage(
                    titleKey = "RegisterIBANExpiredDialogHeader",
                    messageKey = "RegisterIBANExpiredDialogDesc",
                )
            }
        } else if (method == ServiceFactory.Crm.DEACTIVATE_IBAN) {
            // Without an operation type the loading indicator is hidden here; with one, missing
            // information is refetched silently and its branch shows the snackbar.
            if (!controller.hasOperationType()) {
                hideLoading()
            } else {
                ServiceFactory.Crm.GET_MISSING_INFORMATION_ALL.executeSilently(this).call()
            }
            // Depends on the selection set by didDeleteItemSection and kept through the confirm
            // dialog.
            controller.deleteDtoFromAdapter(selectedItemSection!!)
            // Counts the sections left after the removal, to choose between the empty state and a
            // new count.
            val section = controller.fupsAdapter.items.filterIsInstance<CustomerIbanItemSection>()
            if (section.isEmpty()) {
                controller.clearItems()
                val height = (0.075f * ScreenMetrics.heightDp).toInt()
                controller.appendElement(EmptySection(height))
                controller.showEmptyState("registerIbanBankListNoData")
                return
            }
            // Position 1 is read as the title and cast to InputTitleSection; with two sections
            // left the title shows "2".
            controller.findDtoAt(1).let { element ->
                (element as InputTitleSection).setTitle(
                    fillPlaceholder1(
                        key = "MyBankAccountsWithCount",
                        placeholder1 = section.size.toString(),
                    )
                )
            }
        } else if (method == ServiceFactory.Crm.GET_MISSING_INFORMATION_ALL) {
            // The session's missing-information list is replaced as a whole, not merged.
            UserSession.getInstance().missingInformation.run {
                clear()
                addAll((response as List<*>).filterIsInstance<MissingInformationResponse>())
            }
            showSnackbar()
        } else if (method == ServiceFactory.Crm.RESEND_OTP_FOR_IBAN) {
            // The response is stored and the list is reloaded; the dialog is shown once the
            // reload's success rebuilds the sections.
            pendingOtpResponse = response as CustomerIbanReSendOtpResponse
            ServiceFactory.Crm.GET_CUSTOMER_IBAN_LIST.executeSilently(this).call()
        }
    }

    override fun handleRequestError(
        exceptionInfo: ExceptionInfoResponse,
        method: RequestSender,
        request: BaseRequest
    ) {
        // The delegate's default handling runs first, then loading is hidden, the data is reloaded
        // and the error is shown.
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)
        hideLoading()
        reloadData()
        showExceptionMessage(exceptionInfo)
    }

    /**
     * The silent fetch shows no loader of its own; the delayed progress is hidden in the list
     * branch of handleSuccess or in handleRequestError.
     */
    fun refreshIbanList() {
        showProgressDelayed()
        ServiceFactory.Crm.GET_CUSTOMER_IBAN_LIST.executeSilently(this).call()
    }

}
