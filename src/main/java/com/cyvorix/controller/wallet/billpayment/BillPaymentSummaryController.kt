/*
 * Shows a read-only summary of an invoice about to be paid and then submits the payment.
 * onLazyLoad builds the screen from the navigation arguments: a wallet section, then an invoice
 * section. The Approve button calls submitPressed, which sends the payment request with this
 * controller as delegate. The reply comes back through onSuccess, which opens a result screen, or
 * through handleRequestError, which shows the error and leaves the summary open. refresh only
 * rewrites the wallet balance text in place.
 */
package com.cyvorix.controller.wallet.billpayment

import android.view.View
import androidx.databinding.ObservableArrayList
import androidx.navigation.fragment.navArgs
import app.billpayment.navigation.BillPaymentSummaryControllerArgs
import app.dateutil.DateUtils
import app.dateutil.fillPlaceholder1
import app.dateutil.fillPlaceholder2
import app.dateutil.popBackStackTo
import com.cyvorix.fups.core.Refreshable
import com.cyvorix.controller.base.addButton
import com.cyvorix.handler.base.logEventToAnalyticsWithDefaults
import com.cyvorix.handler.base.onScreenClosed
import com.cyvorix.handler.base.onScreenOpened
import com.cyvorix.handler.base.resetView
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.dialog.result.showResultScreen
import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.enums.AnalyticsEvent
import com.cyvorix.fups.core.enums.AnalyticsEventForAdjust
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.billpayment.InvoicePaymentRequest
import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.simple.Money
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.button.ButtonPositive
import com.cyvorix.fups.core.viewmodel.dynamic.ShadowedDynamicItemSection
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.fups.core.viewmodel.line.LineSection
import com.cyvorix.fups.core.viewmodel.text.AccountAndBalanceSection
import com.cyvorix.fups.core.viewmodel.text.TitleValueAndInfoSection
import com.cyvorix.model.service.CyvorixServiceDelegate
import com.cyvorix.model.viewModel.text.TitleAndIconSection
import nav.result.ResultControllerDirections

/**
 * Acts as its own service delegate, so network replies land in onSuccess and handleRequestError,
 * and as a Refreshable, so callers can update the shown balance.
 */
class BillPaymentSummaryController : BaseDynamicController(), CyvorixServiceDelegate, Refreshable {

    private val navArgs: BillPaymentSummaryControllerArgs by navArgs()
    /**
     * Set only in onLazyLoad; refresh reads it, so calling refresh before the screen has loaded
     * throws UninitializedPropertyAccessException.
     */
    lateinit var selectedWallet: DashboardWalletInterface

    /**
     * Lets `this += section` append a section to the controller's own list, while `invoiceItems +=
     * ...` below adds to a local ObservableArrayList instead.
     */
    private operator fun plusAssign(element: DataTransferObjectInterface) = appendElement(element)

    override fun onLazyLoad() {
        super.onLazyLoad()
        applyBackgroundColors()
        addToolbarWithTitle("invoicePaymentSummaryTitle", ToolbarType.TOOLBAR_BACK_WITH_TITLE)

        // Taken from the invoice summary argument, so the balance shown is the one captured when
        // this screen was opened, until refresh replaces it.
        selectedWallet = navArgs.invoiceSummary.wallet

        this += InputTitleSection("willUseAccountTitle", false)
        this += ShadowedDynamicItemSection(ObservableArrayList<DataTransferObjectInterface>().apply {
            // itemIndex = 1 on both this row and its wrapping section is what refresh later uses
            // to find this row and update its balance text.
            add(AccountAndBalanceSection(accountName = selectedWallet.name, titleKey = "walletBalanceTitle".fillPlaceholder1(selectedWallet.availableBalance.formatDisplay()), itemIndex = 1))
        }, itemIndex = 1)

        this += InputTitleSection("invoiceInformationTitle", false)

        // Built in display order: spacer, institution name and icon, divider, then subscription
        // number, optional reference, bill number and amount, with a divider after each row.
        val invoiceItems = ObservableArrayList<DataTransferObjectInterface>()
        invoiceItems += EmptySection(8)
        invoiceItems += TitleAndIconSection(navArgs.institution.invoiceInstitutionName, navArgs.institution.invoiceCategoryIconName, navArgs.institution.getInvoiceInstitutionImageUrl())
        invoiceItems += EmptySection(8)
        invoiceItems += LineSection()
        invoiceItems += TitleValueAndInfoSection(navArgs.institution.subscriptionNoFieldName, navArgs.invoiceSummary.invoice.subscriptionNo)
        invoiceItems += LineSection()

        val referenceNo = navArgs.invoiceSummary.invoice.subscriptionNoAdditional
        val hasReference = referenceNo.isNullOrEmpty()
        // The reference row and its divider are added only when subscriptionNoAdditional is
        // neither null nor empty; a missing field-name label falls back to an empty title.
        if (!hasReference) {
            invoiceItems += TitleValueAndInfoSection(navArgs.institution.subscriptionNoAdditionalFieldName
                    ?: "", navArgs.invoiceSummary.invoice.subscriptionNoAdditional
                    ?: "")
            invoiceItems += LineSection()
        }

        // If parseDate returns null, the "last payment date" hint is filled with an empty string
        // rather than being left out.
        val invoiceDate = DateUtils.parseDate(navArgs.invoiceSummary.invoice.lastPaymentDate)
        invoiceItems += TitleValueAndInfoSection("BillNumber", navArgs.invoiceSummary.invoice.invoiceNo, "lastInvoicePaymentDateXX".fillPlaceholder1((invoiceDate?.run { DateUtils.formatDate(invoiceDate) }
                ?: "")))
        invoiceItems += LineSection()
        invoiceItems += TitleValueAndInfoSection("BillAmount", navArgs.invoiceSummary.invoice.amount.amountText)
        this += ShadowedDynamicItemSection(invoiceItems)

        // The button is added after all sections, so it sits below the invoice details.
        addButton(ButtonPositive(
                titleKey = "Approve",
                onButtonClick = this::submitPressed
        ))
    }

    fun submitPressed(view: View) {
        // Clears the current view state before the request is sent.
        resetView()
        // The request is a one-off payment (saveAsRecurring = false). All its fields come from the
        // navigation arguments, not from selectedWallet, so a refreshed balance does not change
        // which account is charged.
        val invoiceApiModel = InvoicePaymentRequest(
                amount = navArgs.invoiceSummary.invoice.amount,
                fromShareId = navArgs.invoiceSummary.wallet.ownerId,
                fromWalletId = navArgs.invoiceSummary.wallet.accountId,
                invoiceInqueryId = navArgs.invoiceSummary.invoice.invoiceInqueryId,
                invoiceNo = navArgs.invoiceSummary.invoice.invoiceNo,
                saveAsRecurring = false,
                subscriptionNo = navArgs.invoiceSummary.invoice.subscriptionNo,
                invoiceInstitutionId = navArgs.invoiceSummary.invoice.invoiceInstitutionId,
                subscriptionNoAdditional = navArgs.invoiceSummary.invoice.subscriptionNoAdditional
        )

        // The result is delivered asynchronously to onSuccess or handleRequestError on this
        // controller.
        ServiceFactory.Invoice.POST_PAY_INVOICE.execute(this, invoiceApiModel).call()
    }

    /**
     * Closes the screen's loading state first; only a POST_PAY_INVOICE reply is handled, and any
     * other method is ignored.
     */
    override fun <T : Any?> onSuccess(response: T, method: RequestSender, request: BaseRequest, headers: Map<String, Any>) {
        onScreenClosed()
        when (method) {
            ServiceFactory.Invoice.POST_PAY_INVOICE -> {
                logEventToAnalyticsWithDefaults(AnalyticsEvent.InvoicePaymentSuccess)
                logEventToAdjustAnalytics(AnalyticsEventForAdjust.InvoicePaymentSuccess)
                // The amount is rebuilt as Money from its raw amount and currency code and numeric
                // values, so it is formatted for display. For example, subscription "123" and
                // 50.00 fill the message's two placeholders in that order.
                showResultScreen(
                        messageKey = "invoiceSuccessPageDesc".fillPlaceholder2(navArgs.invoiceSummary.invoice.subscriptionNo, navArgs.invoiceSummary.invoice.amount.let { Money(it.amount!!, CurrencyResponse(it.currency!!.code, it.currency!!.numeric)).formatDisplay() }),
                        positiveButtonTitleKey = "invoiceSuccessCreateOrderButton",
                        positiveButtonAction = this::goToAutoBillPayment,
                        negativeButtonTitleKey = "Ok",
                        negativeButtonAction = this::navigateToBillPaymentMainMenuController
                )
            }
        }
    }

    /**
     * Opens the auto-payment subscription form, pre-filled with the same institution and
     * subscription numbers that were just paid.
     */
    private fun goToAutoBillPayment(view: View) {
        val billDirection = ResultControllerDirections.billPaymentSubscription(
                instutionResponse = navArgs.institution,
                isAutoBillPaymentSubscription = true,
                subscriptionNo = navArgs.invoiceSummary.invoice.subscriptionNo,
                subscriptionNoAdditional = navArgs.invoiceSummary.invoice.subscriptionNoAdditional
        )
        navController.navigate(billDirection)
    }

    private fun navigateToBillPaymentMainMenuController(view: View) {
        // If billPaymentMainMenuController is on the back stack, the code pops back to it and
        // sends the IsReloadRequired result so that screen reloads. Otherwise it goes to the home
        // screen.
        if (navController.popBackStackTo(R.id.billPaymentMainMenuController)) {
            setCurrentNavigationResult(true, "IsReloadRequired")
        } else {
            navigateToHome()
        }

    }

    /**
     * Does nothing if the session no longer has a matching wallet.
     */
    override fun refresh() {
        val freshWallet = AppSession.instance.findWalletFor(selectedWallet) ?: return
        ((findDtoAt(1) as ShadowedDynamicItemSection).findItemByIndex(1) as AccountAndBalanceSection).run {
            setTitleKey("walletBalanceTitle".fillPlaceholder1(freshWallet.availableBalance.formatDisplay()))
        }
        // Runs only after the balance text of the wallet row has been updated.
        removeItemAt(1)
    }

    override fun handleRequestError(exceptionInfo: ExceptionInfoResponse, method: RequestSender, request: BaseRequest) {
        // The default delegate handling runs first. The screen is then closed and reopened so its
        // loading state is reset before the error message appears, and the summary stays in place
        // so the user can try again.
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)
        onScreenClosed()
        onScreenOpened()
        showExceptionMessage(exceptionInfo)
    }

}
