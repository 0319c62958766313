/*
 * Builds the screen that lists active regular transfer orders. onLazyLoad adds the toolbar,
 * header, saved-orders title and add-order footer button, then calls loadActiveOrders.
 * loadActiveOrders shows delayed progress and sends the find-all-active-orders request with this
 * controller as delegate. Results come back through handleSuccess, which appends one item section
 * per order or a no-data warning, and failures come back through handleRequestError. Tapping an
 * order navigates to its edit destination, and the footer button opens a contact list set up for
 * regular transfers.
 */
package com.cyvorix.controller.wallet.regularmoneytransfer

import android.view.View
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.enums.ContactListPageType
import com.cyvorix.fups.core.enums.RequiredEventType
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.wallet.regularmoneytransfer.WalletTransferFindAllActiveOrdersResponse
import com.cyvorix.fups.core.viewmodel.button.ButtonSecondary
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.model.service.CyvorixServiceDelegate
import com.cyvorix.section.wallet.RegularMoneyTransferItemSection
import app.navigation.transfer.RegularMoneyTransferDirections
import com.cyvorix.handler.base.onScreenClosed

/**
 * Lists the active regular transfer orders. Service results and errors for this screen arrive
 * through the CyvorixServiceDelegate callbacks below.
 */
class RegularMoneyTransferController : BaseDynamicController(), CyvorixServiceDelegate {

    override fun onLazyLoad() {
        super.onLazyLoad()
        addToolbarWithTitle("walletTransferOrderHeader", ToolbarType.TOOLBAR_BACK_WITH_TITLE)
        addHeaderSection("walletTransferOrderPageTitle")
        appendItem(InputTitleSection("walletTransferSavedOrdersTitle", false))
        addFooterSection(
            ButtonSecondary(
                titleKey = "walletTransferAddNewOrderButton",
                onButtonClick = { openNewOrder(it) }
            )
        )
        loadActiveOrders()
    }

    override fun <T> handleSuccess(
        response: T,
        method: RequestSender,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {
        // This runs for every successful response before the method is checked, so it is not
        // limited to the orders request.
        onScreenClosed()
        when (method) {
            // Only the active-orders request is handled here; any other RequestSender falls into
            // the empty else branch and adds nothing.
            ServiceFactory.Wallet.GET_WALLET_TRANSFER_FIND_ALL_ACTIVE_ORDERS -> {
                onScreenClosed()
                (response as List<*>)
                    .filterIsInstance<WalletTransferFindAllActiveOrdersResponse>()
                    .apply {
                        // A response that is not a List throws ClassCastException at the cast.
                        // Elements that are not order responses are dropped by the filter. If none
                        // remain, a single no-data warning with a back icon is shown. Otherwise
                        // each order becomes one RegularMoneyTransferItemSection, in response
                        // order.
                        if (isEmpty()) addHeaderSectionWithBackIcon("walletTransferOrderNoDataWarning")
                        else forEach { order ->
                            appendElement(RegularMoneyTransferItemSection(order))
                        }
                    }
            }
            else -> {}
        }
    }


    override fun onItemClick(view: View, modelView: DataTransferObject) {
        super.onItemClick(view, modelView)
        // Only item sections built from orders navigate; the section's response becomes the edit
        // destination's argument.
        if (modelView is RegularMoneyTransferItemSection) {
            RegularMoneyTransferDirections.regularMoneyEditAction(modelView.response)
                .apply { navController.navigate(this) }
        }
    }

    /**
     * Each call shows delayed progress and sends the request with this as delegate, so the outcome
     * reaches handleSuccess or handleRequestError.
     */
    fun loadActiveOrders() {
        showProgressDelayed()
        ServiceFactory.Wallet.GET_WALLET_TRANSFER_FIND_ALL_ACTIVE_ORDERS.executeSilently(this)
            .call()
    }

    fun openNewOrder(view: View) {
        // The contact list opens in single-select mode for REGULAR_MONEY_TRANSFER, with the wallet
        // currently selected in AppSession.
        RegularMoneyTransferDirections.contactListAction(
            pageType = ContactListPageType.REGULAR_MONEY_TRANSFER,
            walletResponse = AppSession.instance.findSelectedWallet(),
            isMultiSelect = false
        ).apply { navController.navigate(this) }
    }

    override fun handleRequestError(
        exceptionInfo: ExceptionInfoResponse,
        method: RequestSender,
        request: BaseRequest
    ) {
        // The delegate's default error handling runs first, then onScreenClosed, then the message
        // built from exceptionInfo.
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)
        onScreenClosed()
        showExceptionMessage(exceptionInfo)
    }

    /**
     * These overrides pick the CyvorixServiceDelegate implementation explicitly and add nothing to
     * it.
     */
    override fun notifyPersonToKycUpgrade(kycRequiredLevel: Long) {
        super<CyvorixServiceDelegate>.notifyPersonToKycUpgrade(kycRequiredLevel)
    }

    override fun onCancel() {
        super<CyvorixServiceDelegate>.onCancel()
    }

    override fun onRetry() = super<CyvorixServiceDelegate>.onRetry()

    override fun showKycLevelToWarning(upgradeLevel: Long) {
        super<CyvorixServiceDelegate>.showKycLevelToWarning(upgradeLevel)
    }

    override fun showKycLevelFromWarning() {
        super<CyvorixServiceDelegate>.showKycLevelFromWarning()
    }

    override fun onRequiredEvent(
        type: RequiredEventType,
        method: RequestSender,
        request: BaseRequest,
        responseHeaders: Map<String, Any>
    ) = super<CyvorixServiceDelegate>.onRequiredEvent(type, method, request, responseHeaders)

}
