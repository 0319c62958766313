/*
 * Handles the support dialog's taps and service callbacks. Any successful call hides loading,
 * closes the current overlay and refreshes the UI. Either customer-support method then shows a
 * thank-you result screen whose button pops the back stack. Errors run the base error handling,
 * hide loading and show the exception message.
 */
package com.cyvorix.handler.support

import android.view.View
import app.navigation2.NavigationActions
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.dialog.result.showResultScreen
import com.cyvorix.controller.support.SupportDialog
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.ServiceMethod
import com.cyvorix.fups.core.enums.ExternalDocumentType
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.util.CommonUtils
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.service.CyvorixServiceDelegate

class SupportDialogHandler(private val controller: SupportDialog) : BaseHandler(), CyvorixServiceDelegate {

    override fun <T> handleSuccess(
        response: T,
        method: ServiceMethod,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {
        hideLoading()
        dismissCurrentOverlay()
        refreshUi()
        if (method == ServiceFactory.Crm.CUSTOMER_SUPPORT_PUBLIC ||
            method == ServiceFactory.Crm.CUSTOMER_SUPPORT
        ) {
            // Both support methods lead here, and the positive button pops the back stack so the
            // user leaves the screen behind the result.
            showResultScreen("Thanks", "CustomerSupportSuccessMessage", positiveButtonAction = {
                navController.popBackStack()
            })
        }
    }

    override fun onRequestError(
        exceptionInfo: ExceptionInfoResponse,
        method: ServiceMethod,
        request: BaseRequest
    ) {
        // The base handling runs first, then the loading indicator is hidden before the error
        // message appears.
        super.onRequestError(exceptionInfo, method, request)
        hideLoading()
        showExceptionMessage(exceptionInfo)
    }

    fun onContactClick(view: View) {
        // The number is dialled only when local settings hold one; when it is null, the tap does
        // nothing.
        CommonUtils.getLocalSettings().callCenterPhoneNumber?.also { dialPhoneNumber(it) }
    }

    fun onHowToUseClick(view: View) {
        navController.navigate(NavigationActions.externalDocumentWebViewAction(ExternalDocumentType.HOW_TO_USE))
    }
}
