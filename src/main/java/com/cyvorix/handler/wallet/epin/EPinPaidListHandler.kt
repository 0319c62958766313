/*
 * Shows the e-pin purchase history for the wallet passed in the nav args. loadTransactions shows
 * delayed progress and sends RETRIEVE_EPIN_TRANSACTION with the wallet's owner and account ids.
 * onRequestSuccess hands the paged list to the controller. Tapping a history row opens its
 * expenditure details. Request errors hide progress and show the exception message.
 */
package com.cyvorix.handler.wallet.epin

import android.view.View
import androidx.databinding.ViewDataBinding
import app.databinding.EPinRetrieveTransactionBinding
import app.dateutil.loadImage
import app.nav.epin.EPinListExpenditureDirections
import app.ui.BindingListener
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.wallet.epin.EPinPaidListController
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.enums.RequiredEventType
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.epin.RetrieveTransactionRequest
import com.cyvorix.fups.core.model.dto.epin.RetrieveTransactionsResponse
import com.cyvorix.fups.core.model.dto.share.ShareId
import com.cyvorix.fups.core.model.dto.wallet.WalletId
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.poko.recyclerview.item.EPinRetrieveTransactionItem
import com.cyvorix.model.service.CyvorixServiceDelegate

class EPinPaidListHandler(private val controller: EPinPaidListController) : BaseHandler(), BindingListener,
    CyvorixServiceDelegate {

    override fun showKycLevelToWarning(value: Long) {
        super.showKycLevelToWarning(value)
    }

    override fun showKycLevelFromWarning() {
        super.showKycLevelFromWarning()
    }
    fun loadTransactions() {
        showProgressDelayed()
        // Each id is wrapped only when present. A missing wallet or id still sends the request,
        // with null in that slot.
        val ownerId = controller.args.selectedWallet?.ownerId?.let { ShareId(it) }
        val accountId = controller.args.selectedWallet?.accountId?.let { WalletId(it) }
        val request = RetrieveTransactionRequest(accountId, ownerId)
        ServiceFactory.Wallet.RETRIEVE_EPIN_TRANSACTION.execute(this, request).call()
    }

    /**
     * Same error path as the other e-pin handlers: inherited handling, then hide progress and show
     * the message.
     */
    override fun onRequestError(exceptionInfo: ExceptionInfoResponse, method: RequestSender, request: BaseRequest) {
        super.onRequestError(exceptionInfo, method, request)
        hideLoading()
        showExceptionMessage(exceptionInfo)
    }

    override fun <T> onRequestSuccess(
        output: T,
        method: RequestSender,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {
        // Other request senders are ignored.
        if (method == ServiceFactory.Wallet.RETRIEVE_EPIN_TRANSACTION) {
            hideLoading()
            // Loading is hidden before the type check, so an output of another type still clears
            // progress but shows nothing.
            val transactionResponse = output as? RetrieveTransactionsResponse ?: return
            controller.showTransactions(transactionResponse.pagedList)
        }
    }

    override fun onItemClick(view: View, modelView: DataTransferObject) {
        // The inherited click handling runs first. Only EPinRetrieveTransactionItem rows then
        // navigate.
        super.onItemClick(view, modelView)
        if (modelView is EPinRetrieveTransactionItem) {
            val action = EPinListExpenditureDirections.actionToExpenditureDetailsController(modelView.response)
            navController.navigate(action)
        }
    }

    override fun onBind(binding: ViewDataBinding) {
        when (binding) {
            is EPinRetrieveTransactionBinding -> {
                // Sets the state before the image loads. The image source is the item's subtitle,
                // and the binding must hold an item.
                binding.avatarImage.showState = 3
                binding.avatarImage.loadImage(binding.item!!.subtitle)
            }
        }
    }


    override fun notifyPersonToKycUpgrade(value: Long) {
        super.notifyPersonToKycUpgrade(value)
    }


    /**
     * Passes the event straight to the inherited handler.
     */
    override fun handleRequiredEvent(type: RequiredEventType, service: RequestSender, request: BaseRequest, headers: Map<String, Any>) {
        super.handleRequiredEvent(type, service, request, headers)
    }
}
