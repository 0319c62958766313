/*
 * Backs the support screen: it dials the call-center number, opens the how-to-use document and
 * reacts to service results. Any success hides loading, dismisses the current overlay and
 * refreshes the UI. Only CUSTOMER_SUPPORT then shows the thank-you result screen, with no button
 * action passed. Failures run the base error handling and show the exception message.
 */
package com.cyvorix.handler.support

import android.view.View
import app.navigation2.NavigationActions
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.dialog.result.showResultScreen
import com.cyvorix.controller.support.SupportController
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.ServiceMethod
import com.cyvorix.fups.core.enums.ExternalDocumentType
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.util.CommonUtils
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.service.CyvorixServiceDelegate

class SupportHandler(private val controller: SupportController) : BaseHandler(),
    CyvorixServiceDelegate {

    override fun <T> handleSuccess(
        response: T,
        method: ServiceMethod,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {
        hideLoading()
        dismissCurrentOverlay()
        refreshUi()
        // Unlike the dialog handler, CUSTOMER_SUPPORT_PUBLIC gets no result screen here.
        if (method == ServiceFactory.Crm.CUSTOMER_SUPPORT) {
            showResultScreen("Thanks", "CustomerSupportSuccessMessage")
        }
    }

    override fun handleRequestError(
        exceptionInfo: ExceptionInfoResponse,
        method: ServiceMethod,
        request: BaseRequest
    ) {
        super.handleRequestError(exceptionInfo, method, request)
        hideLoading()
        showExceptionMessage(exceptionInfo)
    }

    fun onContactClick(view: View) {
        // Nothing happens when no call-center number is set.
        CommonUtils.getLocalSettings().callCenterPhoneNumber?.also { dialPhoneNumber(it) }
    }

    fun onHowToUseClick(view: View) {
        navController.navigate(NavigationActions.externalDocumentWebViewAction(ExternalDocumentType.HOW_TO_USE))
    }
}
