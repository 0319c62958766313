/*
 * Sends an e-pin purchase built from a confirmed summary and reports the result. The click handler
 * fills the request from the signed-in user's contact details and the summary in the controller's
 * arguments, and passes this handler as the delegate, so the reply comes back through
 * handleSuccess or handleRequestError. On success it hides loading, logs the payment to both
 * analytics channels and shows a result screen; on failure it shows the server's exception
 * message.
 */
package com.cyvorix.handler.wallet.epin

import android.view.View
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.dialog.result.showResultScreen
import com.cyvorix.controller.wallet.epin.EPinPaySummaryController
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.enums.AnalyticsEvent
import com.cyvorix.fups.core.enums.AnalyticsEventForAdjust
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.epin.EPinPurchaseRequest
import com.cyvorix.fups.core.model.dto.share.ShareId
import com.cyvorix.fups.core.model.dto.wallet.WalletId
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.service.CyvorixServiceDelegate
import app.dateutil.fillPlaceholder2

class EPinPaySummaryHandler(private val controller: EPinPaySummaryController) : BaseHandler(),
    CyvorixServiceDelegate {

    /**
     * Read from the controller arguments on each call, so the request and the success message are
     * built from the same summary.
     */
    fun getSummaryModel() = controller.args.summary

    fun onPurchaseClick(view: View) {
        // The back stack is cleared before the request is sent, whatever the outcome.
        clearBackStack()
        // Share and wallet ids are sent as null when the selected wallet has no owner id or no
        // wallet id.
        ServiceFactory.Wallet.E_PIN_PURCHASE.execute(
            this, EPinPurchaseRequest(
                email = UserSession.instance.personInfo.eMail,
                phoneNumber = UserSession.instance.personInfo.phoneNumber,
                gameItemId = getSummaryModel().gameItem.id,
                quantity = getSummaryModel().count,
                shareId = getSummaryModel().selectedWallet.ownerId?.let { ShareId(it) },
                walletId = getSummaryModel().selectedWallet.walletId?.let { WalletId(it) }
            )
        ).call()
    }

    override fun <T> handleSuccess(
        response: T,
        method: RequestSender,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {
        when (method) {
            ServiceFactory.Wallet.E_PIN_PURCHASE -> {
                hideLoading()
                logEventToAnalytics(AnalyticsEvent.GamePaymentSuccess)
                logEventToAdjustAnalytics(AnalyticsEventForAdjust.GamePaymentSuccess)
                // The message fills two placeholders: the formatted total, and a count-by-name
                // string, so a count of 3 for an item named Gold gives "3 x Gold".
                showResultScreen(
                    messageKey = "totalXValueAndXbuy".fillPlaceholder2(
                        getSummaryModel().getTotalMoney().formatDisplay(),
                        getSummaryModel().count.toString() + " x " + getSummaryModel()
                            .gameItem.name
                    ),
                )
            }
        }
    }

    override fun handleRequestError(
        exceptionInfo: ExceptionInfoResponse,
        method: RequestSender,
        request: BaseRequest
    ) {
        // The qualifier selects the delegate interface's error handling, which runs before loading
        // is hidden and the message is shown.
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)
        hideLoading()
        showExceptionMessage(exceptionInfo)
    }
}
