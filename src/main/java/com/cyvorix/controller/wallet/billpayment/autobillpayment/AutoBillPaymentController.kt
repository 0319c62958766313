/*
 * Lists the user's active automatic bill-payment orders fetched from the invoice service and lets
 * the user open one or start a new order. initialize lays out the header, info message, title and
 * footer button, then calls loadActiveOrders, which shows progress and sends the request with this
 * controller as delegate. The response comes back to handleSuccess or handleRequestError; both
 * call onScreenClosed first, then either append one row per order or show the error. The received
 * orders are kept in a lateinit field that onItemClick reads to map a tapped row back to its
 * order, so it relies on a successful response having arrived.
 */
package com.cyvorix.controller.wallet.billpayment.autobillpayment

import android.view.View
import billpayment.nav.AutoBillPaymentNavigation
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.billpayment.InvoiceAllActiveOrdersResponse
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.button.ButtonPositive
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.model.poko.recyclerview.item.BillPaymentMenuItemSection
import com.cyvorix.model.service.CyvorixServiceDelegate
import app.contacts.ScreenMetrics
import app.dateutil.fillPlaceholder1
import com.cyvorix.handler.base.onScreenClosed

class AutoBillPaymentController : BaseDynamicController(),
    CyvorixServiceDelegate {
    /**
     * Assigned only when the find-all-active-orders response succeeds.
     */
    private lateinit var invoiceAllActiveOrdersResponseList: List<InvoiceAllActiveOrdersResponse>

    override fun handleRequestError(exceptionInfo: ExceptionInfoResponse,
        method: RequestSender,
        request: BaseRequest) {
        // The qualified super call runs CyvorixServiceDelegate's implementation of
        // handleRequestError before the error message is shown.
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)
        onScreenClosed()
        showExceptionMessage(exceptionInfo)
    }

    override fun <T> handleSuccess(response: T,
        method: RequestSender,
        request: BaseRequest,
        headers: Map<String, Any>) {
        onScreenClosed()
        // Responses for any other method are ignored.
        when (method) {
            ServiceFactory.Invoice.GET_FIND_ALL_ACTIVE_ORDERS -> {
                // A response that is not a List throws a ClassCastException here; list entries of
                // other types are dropped silently.
                invoiceAllActiveOrdersResponseList = (response as List<*>).filterIsInstance<InvoiceAllActiveOrdersResponse>()
                if (invoiceAllActiveOrdersResponseList.isEmpty()) {
                    // The spacer height is 9.5% of the screen height in dp, truncated; 800 dp
                    // gives 76.
                    appendElement(EmptySection((ScreenMetrics.heightDp * 0.095f).toInt()))
                    addNoDataSection("invoiceOrderNoDataDesc")
                } else {
                    invoiceAllActiveOrdersResponseList.forEach {
                        // Each row's tag holds its invoiceOrderId, which onItemClick uses to find
                        // the order again.
                        appendItemQuietly(
                            BillPaymentMenuItemSection(
                                it.alias,
                                "invoiceNoXX".fillPlaceholder1(it.subscriptionNo),
                                ::onItemClick,
                                it.getCategoryIconTitle(),
                                it.institutionImageUrlOrEmpty,
                                tag = it.invoiceOrderId,
                                row = R.layout.section_auto_bill_payment_item
                            )
                        )
                    }
                }
            }
            else -> {
            }
        }
    }

    override fun onItemClick(view: View, modelView: DataTransferObject) {
        super.onItemClick(view, modelView)
        when (modelView) {
            is BillPaymentMenuItemSection -> {
                // Rows are matched back to orders through tag. With no match, nothing happens.
                invoiceAllActiveOrdersResponseList.firstOrNull { it.invoiceOrderId == modelView.tag }?.let {
                    val direction =
                        AutoBillPaymentNavigation.toInstitution(it)
                    navController.navigate(direction)
                }
            }
        }
    }

    fun addNewInvoiceOrderButtonPressed(view: View) {
        // Opens the bill-payment menu, passing true to the navigation helper.
        val direction = AutoBillPaymentNavigation.toBillPaymentMenu(true)
        navController.navigate(direction)
    }

    fun loadActiveOrders() {
        showProgress()
        // Passing this makes the controller receive the success or error callback for this
        // request.
        ServiceFactory.Invoice.GET_FIND_ALL_ACTIVE_ORDERS.executeSilently(this).call()
    }

    override fun initialize() {
        super.initialize()
        addToolbarWithTitle("invoiceOrderHeader",
            ToolbarType.TOOLBAR_BACK_WITH_TITLE)
        addInfoMessage("invoiceOrderTitle")
        appendItem(
            InputTitleSection("myInvoiceOrdersTitle", false)
        )
        addFooterSection(ButtonPositive("addNewInvoiceOrderButton",
            ::addNewInvoiceOrderButtonPressed)
        )
        // Loading starts last, so response rows are appended after the title and footer are in
        // place.
        loadActiveOrders()
    }

    override fun onResume() {
        // On a stored true the base reloads the screen (BaseFragmentController.onResume); the flag
        // is taken here, so a later return does not load the orders again.
        super.onResume()
        peekNavigationResult<Boolean?>("IsReloadRequired")
    }
}
