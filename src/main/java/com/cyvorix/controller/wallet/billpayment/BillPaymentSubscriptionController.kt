/*
 * Builds a form for one invoice institution's subscription number, then either queries waiting
 * invoices or creates an automatic payment order, chosen by the isAutoBillPaymentSubscription
 * navigation flag. initialize places input sections under itemIndex values 1 to 4, and the two
 * button handlers read them back by those same indices through findDtoAt, validate them and send a
 * request through ServiceFactory.Invoice with this controller as the delegate. handleSuccess then
 * branches on which RequestSender answered: a query leads to the payment screen or a no-result
 * dialog, and an order leads to a result screen. Request errors restart the screen state and show
 * the exception.
 */
package com.cyvorix.controller.wallet.billpayment

import android.text.InputType
import android.view.View
import androidx.navigation.fragment.navArgs
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.dialog.message.showMessageDialog
import com.cyvorix.controller.dialog.result.showResultScreen
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.billpayment.InvoiceAllWaitingRequest
import com.cyvorix.fups.core.model.dto.billpayment.InvoiceAllWaitingResponse
import com.cyvorix.fups.core.model.dto.billpayment.InvoiceCreateOrderRequest
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.button.ButtonSecondary
import com.cyvorix.fups.core.viewmodel.cardview.BillPaymentItemSection
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.fups.core.viewmodel.input.EditTextSection
import com.cyvorix.fups.core.viewmodel.input.NumberTextSection
import com.cyvorix.fups.core.viewmodel.spinner.WalletSpinnerItemSection
import com.cyvorix.fups.core.viewmodel.text.IconAndTextViewSection
import com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection
import com.cyvorix.model.service.CyvorixServiceDelegate
import app.dateutil.fillPlaceholder1
import app.dateutil.popBackStackTo
import app.dateutil.validateEditTextNotEmpty
import com.cyvorix.handler.base.onScreenClosed
import com.cyvorix.handler.base.onScreenOpened
import com.cyvorix.handler.base.resetView
import app.billpayment.navigation.BillPaymentSubscriptionControllerArgs
import app.billpayment.navigation.BillPaymentSubscriptionDirections
import app.contacts.ResourceHelper

/**
 * Allows user to do two things.
 *
 * - Query a bill of subscription
 * - Create an auto payment order from subscription
 */
class BillPaymentSubscriptionController : BaseDynamicController(), CyvorixServiceDelegate {

    /**
     * Supplies the institution response that drives every field, the optional subscriptionNo and
     * subscriptionNoAdditional values that prefill the inputs, and the mode flag.
     */
    val navArgs by navArgs<BillPaymentSubscriptionControllerArgs>()

    override fun initialize() {
        super.initialize()
        addToolbarWithTitle("subscriptionInformationTitle", ToolbarType.TOOLBAR_BACK_WITH_TITLE)
        appendItemQuietly(InputTitleSection("choosenInstitutionTitle", marginTop = 0))
        appendElement(
            BillPaymentItemSection(
                navArgs.institutionResponse.invoiceInstitutionName,
                imageSource = navArgs.institutionResponse.getInvoiceInstitutionImageUrl(),
                iconSource = navArgs.institutionResponse.invoiceCategoryIconName
            )
        )

        // The wallet currently selected in the session, handed to buildSenderAccountItems only in
        // auto-payment mode.
        val dwi = UserSession.getInstance().findSelectedWallet()
        if (navArgs.isAutoBillPaymentSubscription) {
            appendItem(InputTitleSection("willUseAccountTitle", false))
            val builtSection = buildSenderAccountItems(dwi)
            // itemIndex 1 is the slot createInvoiceOrderButtonPressed reads with findDtoAt(1), and
            // this controller receives the spinner's selected-value changes.
            appendItem(CylaRelSection("senderAccount", builtSection, selectedValueChangeListener = this, itemIndex = 1))
        }
        appendItem(InputTitleSection("subscriptionInformationTitle", false))
        // The numeric and text variants both use itemIndex 2, so each handler reads the
        // subscription number from the same slot.
        if (navArgs.institutionResponse.subscriptionNoIsNumeric) {
            val section = NumberTextSection(
                value = navArgs.subscriptionNo.orEmpty(),
                titleKey = navArgs.institutionResponse.subscriptionNoFieldName,
                maxLength = navArgs.institutionResponse.subscriptionNoMaxLength,
                itemIndex = 2
            )
            appendItem(section)
        } else {
            val section = EditTextSection(
                value = navArgs.subscriptionNo ?: "",
                titleKey = navArgs.institutionResponse.subscriptionNoFieldName,
                maxLength = navArgs.institutionResponse.subscriptionNoMaxLength,
                itemIndex = 2
            )
            appendItem(section)
        }
        // Runs only when the institution gives help text, adding a 6-unit spacer and an info row;
        // submitButtonPressed reuses the same text as its empty-field error.
        navArgs.institutionResponse.subscriptionNoHelpText?.let { title ->
            appendElement(EmptySection(6))
            val searchSection = IconAndTextViewSection(
                icon = ResourceHelper.getString(R.string.font_icon_info),
                text = title,
                textColor = ResourceHelper.getColor(R.color.colorTitleText),
                iconColor = ResourceHelper.getColor(R.color.yellow)
            )
            appendItem(searchSection)
        }
        // The additional field exists only when the institution requires it, so the handlers read
        // slot 3 as nullable; its max length falls back to 50 when the institution gives none.
        if (navArgs.institutionResponse.subscriptionNoAdditionalFieldIsRequired) {
            addEmptySection(10)
            val section = EditTextSection(
                value = navArgs.subscriptionNoAdditional.orEmpty(),
                titleKey = navArgs.institutionResponse.subscriptionNoAdditionalFieldName.orEmpty(),
                maxLength = navArgs.institutionResponse.subscriptionNoAdditionalFieldMaxLength ?: 50,
                itemIndex = 3
            )
            appendItem(section)
        }
        // The record name at itemIndex 4 appears only in auto-payment mode and becomes the order's
        // alias.
        if (navArgs.isAutoBillPaymentSubscription) {
            val section = EditTextSection(
                titleKey = "invoiceOrderRecordNamePlaceHolder",
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS,
                maxLength = 50,
                itemIndex = 4
            )
            appendItem(section)
        }
        // The footer button decides which handler runs: order creation in auto-payment mode,
        // otherwise the invoice query.
        if (navArgs.isAutoBillPaymentSubscription) {
            val footerSection = ButtonSecondary(titleKey = "createInvoiceOrderButton", onButtonClick = ::createInvoiceOrderButtonPressed)
            addFooterSection(footerSection)
        } else {
            val footerSection = ButtonSecondary(titleKey = "billQueryButton", onButtonClick = ::submitButtonPressed)
            addFooterSection(footerSection)
        }
    }

    /**
     * Returns without feedback if any required section is missing or no wallet is selected in the
     * spinner. Every field is validated before returning, so each empty field shows its own error
     * at once.
     */
    fun createInvoiceOrderButtonPressed(view: View) {
        val walletSpinner = findDtoAt(1) as? CylaRelSection ?: return
        val mainSubscriptionTextSection = findDtoAt(2) as? EditTextSection ?: return
        val additionalTextSection = findDtoAt(3) as? EditTextSection
        val recordNameSection = findDtoAt(4) as? EditTextSection ?: return

        val selectedWallet = walletSpinner.walletSelection ?: return
        var isValid = mainSubscriptionTextSection.validateEditTextNotEmpty("subscriptionNoInputError")
        if (navArgs.institutionResponse.subscriptionNoAdditionalFieldIsRequired) {
            if (additionalTextSection == null || !additionalTextSection.validateEditTextNotEmpty(" ")) {
                isValid = false
            }
        }
        // The validate call sits on the left of the && so it still runs, and shows its error, when
        // isValid is already false.
        isValid = recordNameSection.validateEditTextNotEmpty("recordNameInputError") && isValid
        if (!isValid) return

        resetView()
        // The selected wallet's ownerId becomes fromShareId and its accountId becomes
        // fromWalletId; subscriptionNoAdditional is null when the additional field was not added.
        val createOrderRequest = InvoiceCreateOrderRequest(
            alias = recordNameSection.text,
            fromShareId = selectedWallet.ownerId,
            fromWalletId = selectedWallet.accountId,
            invoiceInstitutionId = navArgs.institutionResponse.invoiceInstitutionId,
            subscriptionNo = mainSubscriptionTextSection.text,
            subscriptionNoAdditional = additionalTextSection?.text
        )
        // The answer arrives through handleSuccess or handleRequestError, matched there by the
        // POST_CREATE_ORDER constant.
        ServiceFactory.Invoice.POST_CREATE_ORDER.execute(this, createOrderRequest).call()
    }

    /**
     * Query mode. An empty subscription number shows the institution's help text as the error, or
     * " " when it has none.
     */
    fun submitButtonPressed(view: View) {
        val subscriptionNoSection = findDtoAt(2) as? EditTextSection ?: return
        val additionalNoSection = findDtoAt(3) as? EditTextSection

        var isValid = subscriptionNoSection.validateEditTextNotEmpty(navArgs.institutionResponse.subscriptionNoHelpText ?: " ")
        if (navArgs.institutionResponse.subscriptionNoAdditionalFieldIsRequired) {
            if (additionalNoSection == null || !additionalNoSection.validateEditTextNotEmpty(" ")) {
                isValid = false
            }
        }
        if (!isValid) return

        val request = InvoiceAllWaitingRequest(
            invoiceInstitutionId = navArgs.institutionResponse.invoiceInstitutionId,
            subscriptionNo = subscriptionNoSection.text,
            subscriptionNoAdditional = additionalNoSection?.text
        )
        showProgressDelayed()
        // The result comes back through handleSuccess, matched by GET_INVOICE_SUBSCRIPTION.
        ServiceFactory.Invoice.GET_INVOICE_SUBSCRIPTION.execute(this, request).call()
    }

    /**
     * The branch is picked by identity (===) against the ServiceFactory constants, and each branch
     * returns early unless the request has the type it expects.
     */
    override fun <T> handleSuccess(
        response: T,
        method: RequestSender,
        request: BaseRequest,
        headers: Map<String, Any>,
    ) {
        onScreenClosed()
        if (method === ServiceFactory.Invoice.GET_INVOICE_SUBSCRIPTION) {
            if (request !is InvoiceAllWaitingRequest) return
            // A response that is not a List gives null, and foreign elements are dropped. For
            // example, three InvoiceAllWaitingResponse items plus one other object yield a list of
            // 3. Both null and empty lists lead to the no-result dialog.
            val resultList = if (response is List<*>) ArrayList(response.filterIsInstance<InvoiceAllWaitingResponse>()) else null
            if (resultList.isNullOrEmpty()) {
                // The description is filled with the subscription number that was queried.
                showMessageDialog(
                    titleKey = "noResultForPayingInvoice",
                    message = "noResultForPayingInvoiceDesc".fillPlaceholder1(request.subscriptionNo)
                )
            } else {
                // The waiting invoices are passed on as an array, together with the same
                // institution, to the customer bill pay screen.
                val directions = BillPaymentSubscriptionDirections.actionBillPaymentSubscriptionControllerToCustomerBillPayController(
                    invoiceAllWaitingResponseList = resultList.toTypedArray(),
                    institution = navArgs.institutionResponse
                )
                navController.navigate(directions)
            }
        } else if (method === ServiceFactory.Invoice.POST_CREATE_ORDER) {
            if (request !is InvoiceCreateOrderRequest) return
            // The success message is filled with the record name sent as alias, and the positive
            // button leaves through navigateToBillPaymentMainMenuController.
            showResultScreen(
                messageKey = "invoiceOrderSuccessDesc".fillPlaceholder1(request.alias),
                positiveButtonAction = ::navigateToBillPaymentMainMenuController
            )
        }
    }

    /**
     * Tries autoBillPaymentController first and then billPaymentMainMenuController; the first
     * popBackStackTo that returns true stores true under "IsReloadRequired" for that destination.
     * If neither is in the back stack, it goes to the home screen.
     */
    private fun navigateToBillPaymentMainMenuController(view: View) {
        when {
            navController.popBackStackTo(R.id.autoBillPaymentController) -> {
                setCurrentNavigationResult(true, "IsReloadRequired")
            }
            navController.popBackStackTo(R.id.billPaymentMainMenuController) -> {
                setCurrentNavigationResult(true, "IsReloadRequired")
            }
            else -> {
                navigateToHome()
            }
        }
    }

    /**
     * Lets the base class handle the error first, then calls onScreenClosed followed by
     * onScreenOpened before showing the exception message.
     */
    override fun handleRequestError(exceptionInfo: ExceptionInfoResponse, method: RequestSender, request: BaseRequest) {
        super.handleRequestError(exceptionInfo, method, request)
        onScreenClosed()
        onScreenOpened()
        showExceptionMessage(exception = exceptionInfo)
    }

    /**
     * The returned list becomes the items of the sender account spinner, titled
     * "yourSenderAccount".
     */
    private fun buildSenderAccountItems(selectedWallet: DashboardWalletInterface?): ArrayList<@JvmSuppressWildcards DataTransferObjectInterface> {
        return WalletSpinnerItemSection.buildSessionSections(
            selectedWallet,
            titleKey = "yourSenderAccount"
        )
    }

}
