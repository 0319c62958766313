/*
 * Builds the bill-payment landing screen: two menu rows that navigate to the bill-payment and
 * automatic-payment flows, followed by recent invoice payments fetched from the wallet transaction
 * service. onLazyLoad lays out the fixed rows and then starts the request. The result comes back
 * later through handleSuccess or handleRequestError, which this class receives as the
 * CyvorixServiceDelegate. onResume repeats the whole build when another screen has left a true
 * IsReloadRequired navigation result.
 */
package com.cyvorix.controller.wallet.billpayment

import android.view.View
import app.billpayment.navigation.BillPaymentMainMenuControllerDirections
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.wallet.WalletTransactionFilterRequest
import com.cyvorix.fups.core.model.dto.wallet.WalletTransactionResponse
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.fups.core.viewmodel.line.LineSection
import com.cyvorix.model.poko.recyclerview.item.InvoiceLastUnOrderItemSection
import com.cyvorix.model.poko.recyclerview.item.OperationMenuItemSection
import com.cyvorix.model.service.CyvorixServiceDelegate
import com.cyvorix.handler.base.onScreenClosed

class BillPaymentMainMenuController: BaseDynamicController(), CyvorixServiceDelegate {

    override fun handleRequestError(exceptionInfo: ExceptionInfoResponse, method: RequestSender, request: BaseRequest) {
        // The super<CyvorixServiceDelegate> qualifier runs the delegate interface's implementation
        // of this method. After that, onScreenClosed runs and the error is shown to the user.
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)
        onScreenClosed()
        showExceptionMessage(exceptionInfo)
    }

    override fun onLazyLoad() {
        super.onLazyLoad()

        addToolbarWithTitle(
            titleKey = "billPaymentTitle",
            toolbarType = ToolbarType.TOOLBAR_BACK_WITH_TITLE
        )

        addInfoMessage("billPaymentTitleDesc")

        appendItem(
            OperationMenuItemSection(
                titleKey = "billPaymentMenuTitle",
                description = "billPaymentMenuDesc",
                onViewClick = ::billPaymentMenuPressed,
                iconSource = getString(R.string.font_icon_invoice_payment)
            )
        )

        appendItem(
            OperationMenuItemSection(
                titleKey = "invoiceOrderMenuTitle",
                description = "invoiceOrderMenuDesc",
                onViewClick = ::autoBillPaymentMenuPressed,
                iconSource = getString(R.string.font_icon_auto_bill),
                showDivider = false
            )
        )

        appendElement(LineSection())

        appendItem(InputTitleSection("lastPaidInvoicesTile", false, marginBottom = 0))

        // Called last so that the invoice rows added when the response arrives come after the
        // title section.
        loadLastPaidInvoices()
    }

    fun autoBillPaymentMenuPressed(view: View) {
        val directions = BillPaymentMainMenuControllerDirections.toAutoBillPaymentController()
        navController.navigate(directions)
    }

    fun billPaymentMenuPressed(view: View) {
        val directions = BillPaymentMainMenuControllerDirections.toBillPaymentMenuController()
        navController.navigate(directions)
    }

    fun loadLastPaidInvoices() {
        showProgressDelayed()
        // forOnlyInvoicePaymentsWithoutOrder = true asks for invoice transactions; the rows are added later in
        // onResponse.
        val request = WalletTransactionFilterRequest(forOnlyInvoicePaymentsWithoutOrder = true)
        ServiceFactory.Dashboard.GET_WALLET_TRANSACTION_LIST.execute(this, request).call()
    }

    /**
     * onScreenClosed runs for every method, but rows are built only for
     * GET_WALLET_TRANSACTION_LIST. The response is cast to a list, and any element that is not a
     * WalletTransactionResponse is dropped. A list holding only other types therefore ends in the
     * no-data section.
     */
    override fun <T> handleSuccess(response: T, method: RequestSender, request: BaseRequest, headers: Map<String, Any>) {
        onScreenClosed()
        if (method == ServiceFactory.Dashboard.GET_WALLET_TRANSACTION_LIST) {
            val invoices = (response as List<*>).filterIsInstance<WalletTransactionResponse>()

            if (invoices.isEmpty()) {
                addNoDataSection("thereIsNoInvoicePayment")
            } else {
                appendElement(EmptySection(10))
                // hideLine is false only for rows equal to the last invoice. With rows A, B and C
                // the flags are true, true and false, so only the final row keeps its line.
                invoices.forEach {
                    appendItem(
                        InvoiceLastUnOrderItemSection(
                            response = it,
                            hideLine = invoices.last() != it
                        ))
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Null and false both skip the reload. Only an explicit true calls onLazyLoad again, which
        // appends the sections once more and resends the request.
        val isReloadRequired = peekNavigationResult<Boolean?>("IsReloadRequired")
        if (isReloadRequired == true) {
            onLazyLoad()
        }
    }
}
