/*
 * Handles taps on the pin code rows of an expenditure details screen. A tap whose model is a pin
 * code menu section first records that row's pin id, code and status as the selected item. The
 * tapped view's id then decides whether a status warning is shown or the product key screen opens
 * for the selected item. Successful replies are ignored; request errors hide loading, reload data
 * and show the server's message.
 */
package com.cyvorix.handler.wallet.epin

import android.view.View
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.dialog.message.showWarningMessage
import com.cyvorix.controller.wallet.epin.EPinProductKeyController
import com.cyvorix.controller.wallet.epin.ExpenditureDetailsController
import com.cyvorix.fups.R
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.enums.PinCodeStatus
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.epin.PinCodeItemResponse
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.poko.recyclerview.item.PinCodeMenuItemSection
import com.cyvorix.model.service.CyvorixServiceDelegate

class ExpenditureDetailsHandler(private val controller: ExpenditureDetailsController) :
    BaseHandler(), CyvorixServiceDelegate {
    /**
     * Kept across taps: a tap whose model is not a pin code menu section leaves the previous
     * selection in place.
     */
    private var selectedItem: PinCodeItemResponse? = null
    var selectedStatus: String? = null

    override fun <T> handleSuccess(
        response: T,
        method: RequestSender,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {
    }

    override fun onItemClick(view: View, modelView: DataTransferObject) {
        logger4.debug("onButtonClick")
        if (modelView is PinCodeMenuItemSection) {
            selectedItem = PinCodeItemResponse(
                pinCodeId = modelView.response.pinCodeId,
                pinCode = modelView.response.pinCode,
                pinCodeStatus = modelView.response.pinCodeStatus
            )
        }
        when (view.id) {
            R.id.pinCodeMenuSectionPinInfoIconButton -> {
                // The warning text key comes from selectedStatus, not from the status of the row
                // just tapped.
                showWarningMessage(titleKey = "Warning", messageKey = getStatusMessageKey())
            }

            R.id.pinCodeMenuSectionPinLayout -> {
                val pinCodeIItem = selectedItem
                if (pinCodeIItem != null) {
                    // Opens the product key screen as a swipe modal, built from the transaction in
                    // the controller's arguments and the selected pin; nothing opens until a pin
                    // row has been selected.
                    swipeModalController =
                        EPinProductKeyController(controller.args.walletTransactionResponse, pinCodeIItem)
                    swipeModalController?.let { showFragment(it) }
                }
            }
        }
        // The base click handling runs after either branch, and also for view ids that neither
        // branch matches.
        super.onItemClick(view, modelView)
    }

    override fun handleRequestError(
        exceptionInfo: ExceptionInfoResponse,
        method: RequestSender,
        request: BaseRequest
    ) {
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)
        hideLoading()
        reloadData()
        showExceptionMessage(exceptionInfo)
    }

    fun getStatusMessageKey(): String {
        // Compares the stored status string with each enum value, so the REFUND_IN_PROGRESS value
        // gives "EPinRefundInProgress"; PURCHASED, null and unknown values all give an empty
        // string.
        return if (selectedStatus == PinCodeStatus.PURCHASED.value) ""
        else if (selectedStatus == PinCodeStatus.REFUND_IN_PROGRESS.value) "EPinRefundInProgress"
        else if (selectedStatus == PinCodeStatus.REFUND_DECLINED.value) "EPinRefundDeclined"
        else if (selectedStatus == PinCodeStatus.REFUND_SUCCESS.value) "EPinRefundSuccess"
        else ""
    }

}
