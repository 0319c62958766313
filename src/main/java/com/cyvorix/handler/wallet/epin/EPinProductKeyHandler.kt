/*
 * Drives the e-pin key screen: it picks a title for the pin's status, fetches the pin code on
 * demand, and either copies it or shows it in the key title section. Both click handlers use the
 * response cached on the controller's pin code item. If nothing is cached, they request it with a
 * mode flag, and handleSuccess stores the reply and re-enters the same handler, which then finds
 * the cache. A successful refund request marks the menu section as refund in progress and
 * refreshes the UI.
 */
package com.cyvorix.handler.wallet.epin

import android.view.View
import androidx.core.view.children
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.dialog.result.showResultScreen
import com.cyvorix.controller.wallet.epin.EPinProductKeyController
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.enums.PinCodeStatus
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.epin.EPinCodeRequest
import com.cyvorix.fups.core.model.dto.epin.GetPinCodeResponse
import com.cyvorix.fups.core.viewmodel.dynamic.ShadowedDynamicItemSection
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.poko.recyclerview.item.PinCodeItemSection
import com.cyvorix.model.poko.recyclerview.item.PinCodeMenuItemSection
import com.cyvorix.model.service.CyvorixServiceDelegate

class EPinProductKeyHandler(private val controller: EPinProductKeyController) : BaseHandler(),
    CyvorixServiceDelegate {

    /**
     * Maps the pin's status to a title text key, so REFUND_DECLINED gives "EPinRefundDeclined";
     * any status not listed gives an empty string.
     */
    fun getTitleKey(): String = when (controller.pinCodeItem.status) {
        PinCodeStatus.PURCHASED -> "ePinProductKeyTitle"
        PinCodeStatus.REFUND_IN_PROGRESS -> "EPinRefundInProgress"
        PinCodeStatus.REFUND_DECLINED -> "EPinRefundDeclined"
        PinCodeStatus.REFUND_SUCCESS -> "EPinRefundSuccess"
        else -> ""
    }

    private fun showPinCode(pinCode: String) {
        // Expects the item at index 1 to be a shadowed dynamic section whose column-1 view is a
        // pin code section. The copy target is the first child of that view's parent; first throws
        // if no view is in column 1, and the !! throws if the parent or child is missing.
        val section =
            controller.getItemAt(1) as ShadowedDynamicItemSection
        val dynamicItem =
            (section.dynamicViews.first { it.column == 1 } as PinCodeItemSection).parentView?.children?.first()!!
        copyToClipboard(dynamicItem, pinCode)
    }

    override fun <T> handleSuccess(
        response: T,
        method: RequestSender,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {
        // Loading is hidden for every successful reply, including methods not matched below.
        hideLoading()
        if (method == ServiceFactory.Wallet.REFUND_PIN_CODE) {
            (controller.getItemAt(1) as PinCodeMenuItemSection).setStatus(
                PinCodeStatus.REFUND_IN_PROGRESS.value)
            refreshUi()
            showResultScreen(
                titleKey = "refundRequestSuccessfullyHeader",
                messageKey = "refundRequestSuccessfullyMessage",
            )
        } else if (method == ServiceFactory.Wallet.GET_PIN_CODE) {
            // The response is cached before the re-entry, so the click handler takes the cached
            // branch instead of sending another request; a request with neither flag only fills
            // the cache.
            controller.pinCodeItem.pinCodeResponse = response as GetPinCodeResponse
            if ((request as EPinCodeRequest).isCopyMode) {
                onGetPinCodeClick(controller.requireView())
            } else if (request.isShowMode) {
                onGetPinCodeTextClick(controller.requireView())
            }
        }
    }

    fun onGetPinCodeClick(view: View) {
        // Only purchased or refund-declined pins can be revealed; for any other status the click
        // does nothing. A null epinCode is copied as an empty string.
        if (!controller.pinCodeItem.isPurchasedOrRefundDeclined()) return
        controller.pinCodeItem.pinCodeResponse?.let {
            showPinCode(it.epinCode.orEmpty())
        } ?: run {
            showProgressDelayed()
            ServiceFactory.Wallet.GET_PIN_CODE.execute(
                this,
                EPinCodeRequest(
                    controller.pinCodeItem.pinCodeId,
                    isCopyMode = true,
                )
            ).call()
        }
    }

    fun onGetPinCodeTextClick(view: View) {
        // Same flow as the copy handler, except the code becomes the key title section's text
        // instead of going to the clipboard.
        if (!controller.pinCodeItem.isPurchasedOrRefundDeclined()) return
        controller.pinCodeItem.pinCodeResponse?.let {
            controller.keyTitleSection.setTitleKey(it.epinCode.orEmpty())
        } ?: run {
            showProgressDelayed()
            ServiceFactory.Wallet.GET_PIN_CODE.execute(
                this,
                EPinCodeRequest(
                    controller.pinCodeItem.pinCodeId,
                    isShowMode = true,
                )
            ).call()
        }
    }

    override fun handleRequestError(
        exceptionInfo: ExceptionInfoResponse,
        method: RequestSender,
        request: BaseRequest
    ) {
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)
        hideLoading()
        // After a failure the screen data is reloaded before the exception message is shown.
        reloadData()
        showExceptionMessage(exceptionInfo)
    }
}
