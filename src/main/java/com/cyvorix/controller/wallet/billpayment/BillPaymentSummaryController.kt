package com.cyvorix.controller.wallet.billpayment

import android.view.View
import androidx.databinding.ObservableArrayList
import androidx.navigation.fragment.navArgs
import app.billpayment.navigation.BillPaymentSummaryControllerArgs
import app.dateutil.DateUtils
import dateutil.fillPlaceholder1
import dateutil.fillPlaceholder2
import dateutil.popBackStackTo
import push.Refreshable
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

class BillPaymentSummaryController : BaseDynamicController(), CyvorixServiceDelegate, Refreshable {

    private val navArgs: BillPaymentSummaryControllerArgs by navArgs()
    lateinit var selectedWallet: DashboardWalletInterface

    override fun onLazyLoad() {
        super.onLazyLoad()
        applyBackgroundColors()
        addToolbarWithTitle("invoicePaymentSummaryTitle", ToolbarType.TOOLBAR_BACK_WITH_TITLE)

        // selectedWallet is set only here, so refresh() throws
        // UninitializedPropertyAccessException if it runs before onLazyLoad().
        selectedWallet = navArgs.invoiceSummary.wallet

        this += InputTitleSection("willUseAccountTitle", false)
        this += ShadowedDynamicItemSection(ObservableArrayList<DataTransferObjectInterface>().apply {
            add(AccountAndBalanceSection(title = selectedWallet.name, subtitleKey = "walletBalanceTitle".fillPlaceholder1(selectedWallet.availableBalance.formatDisplay()), themeType = 1))
        })

        this += InputTitleSection("invoiceInformationTitle", false)

        val invoiceItems = ObservableArrayList<DataTransferObjectInterface>()
        invoiceItems += EmptySection(emptyHeight = 8)
        invoiceItems += TitleAndIconSection(navArgs.institution.name, navArgs.institution.iconSource, navArgs.institution.imageSource)
        invoiceItems += EmptySection(emptyHeight = 8)
        invoiceItems += LineSection()
        invoiceItems += TitleValueAndInfoSection(navArgs.institution.title, navArgs.invoiceSummary.invoice.subscriptionNo)
        invoiceItems += LineSection()

        val referenceNo = navArgs.invoiceSummary.invoice.reference
        // The reference row and its divider are added only when the invoice has a non-empty
        // reference. A null institution subtitle is shown as an empty title.
        val hasReference = referenceNo.isNullOrEmpty()
        if (!hasReference) {
            invoiceItems += TitleValueAndInfoSection(navArgs.institution.subtitle
                    ?: "", navArgs.invoiceSummary.invoice.reference
                    ?: "")
            invoiceItems += LineSection()
        }

        // If the due date cannot be parsed, the placeholder is filled with an empty string instead
        // of a formatted date.
        val invoiceDate = DateUtils.parseDate(navArgs.invoiceSummary.invoice.dueDate)
        invoiceItems += TitleValueAndInfoSection("BillNumber", navArgs.invoiceSummary.invoice.invoiceNo, "lastInvoicePaymentDateXX".fillPlaceholder1((invoiceDate?.run { DateUtils.formatDate(invoiceDate) }
                ?: "")))
        invoiceItems += LineSection()
        invoiceItems += TitleValueAndInfoSection("BillAmount", navArgs.invoiceSummary.invoice.amountModel.amountText)
        this += ShadowedDynamicItemSection(invoiceItems)

        addButton(ButtonPositive(
                titleKey = "Approve",
                onPress = this::submitPressed
        ))
    }

    fun submitPressed(view: View) {
        resetView()
        // The request is a one-off payment (isAutoPayment = false). All its fields come from the
        // navigation arguments, not from selectedWallet, so a refreshed balance does not change
        // which account is charged.
        val invoiceApiModel = InvoicePaymentRequest(
                amountModel = navArgs.invoiceSummary.invoice.amountModel,
                ownerId = navArgs.invoiceSummary.wallet.ownerId,
                accountId = navArgs.invoiceSummary.wallet.accountId,
                inquiryId = navArgs.invoiceSummary.invoice.inquiryId,
                invoiceNo = navArgs.invoiceSummary.invoice.invoiceNo,
                isAutoPayment = false,
                subscriptionNo = navArgs.invoiceSummary.invoice.subscriptionNo,
                fromShareId = navArgs.invoiceSummary.invoice.fromShareId,
                reference = navArgs.invoiceSummary.invoice.reference
        )

        // This controller is passed as the delegate, so the result comes back through onSuccess or
        // handleRequestError.
        ServiceFactory.Invoice.POST_PAY_INVOICE.a(this, invoiceApiModel).call()
    }

    override fun <T : Any?> onSuccess(response: T, method: RequestSender, request: BaseRequest, headers: Map<String, Any>) {
        onScreenClosed()
        when (method) {
            ServiceFactory.Invoice.POST_PAY_INVOICE -> {
                logEventToAnalyticsWithDefaults(AnalyticsEvent.InvoicePaymentSuccess)
                logEventToAdjustWithDefaults(AnalyticsEventForAdjust.InvoicePaymentSuccess)
                // amount and currency must both be non-null here, or the !! operators throw
                // NullPointerException while the success screen is being built.
                showResultScreen(
                        messageKey = "invoiceSuccessPageDesc".fillPlaceholder2(navArgs.invoiceSummary.invoice.subscriptionNo, navArgs.invoiceSummary.invoice.amountModel.let { Money(it.amount!!, CurrencyResponse(it.currency!!.code, it.currency!!.numeric)).formatDisplay() }),
                        buttonPrimaryTitle = "invoiceSuccessCreateOrderButton",
                        onPrimaryButtonPressed = this::goToAutoBillPayment,
                        buttonSecondaryTitle = "Ok",
                        onSecondaryButtonPressed = this::navigateToBillPaymentMainMenuController,
                        analyticsItemName = "giveInvoiceOrder"
                )
            }
        }
    }

    private fun goToAutoBillPayment(view: View) {
        val billDirection = ResultControllerDirections.billPaymentSubscription(
                institution = navArgs.institution,
                isBillPayment = true,
                ppSubscriptionNo = navArgs.invoiceSummary.invoice.subscriptionNo,
                ppReferenceNo = navArgs.invoiceSummary.invoice.reference
        )
        navController.navigate(billDirection)
    }

    private fun navigateToBillPaymentMainMenuController(view: View) {
        // If the bill payment main menu is on the back stack, pop back to it and flag it to
        // reload. Otherwise there is nothing to return to, so go to home instead.
        if (navController.popBackStackTo(R.id.billPaymentMainMenuController)) {
            storeCurrentNavigationBooleanResult(true, "IsReloadRequired")
        } else {
            navigateToHome()
        }

    }

    override fun refresh() {
        // If the session no longer has a matching wallet, the screen is left unchanged.
        val freshWallet = AppSession.instance.findWalletFor(selectedWallet) ?: return
        (findDtoAt(1) as AccountAndBalanceSection).run {
            this.subtitleKey = "walletBalanceTitle".fillPlaceholder1(freshWallet.availableBalance.formatDisplay())
        }
        removeItemAt(1)
    }

    override fun handleRequestError(exceptionInfo: ExceptionInfoResponse, method: RequestSender, request: BaseRequest) {
        // The delegate's default error handling runs first. The screen is then closed and reopened
        // before the error message is shown.
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)
        onScreenClosed()
        onScreenOpened()
        showExceptionMessage(exceptionInfo)
    }

}
