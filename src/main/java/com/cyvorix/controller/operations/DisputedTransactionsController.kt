/*
 * Lists the user's wallet transactions that have a financial dispute, split into active and
 * resulted groups. Each tapped item requests its dispute detail, and a successful reply navigates
 * to the dispute screen. The screen loads on lazy load: toolbar, title and spacer first, then the
 * list request. Both service replies arrive in handleSuccess and are told apart by the
 * RequestSender. The selected transaction is stored before the detail request and read back when
 * that reply arrives. Errors close the progress state, stop refreshing and show the exception
 * message.
 */
package com.cyvorix.controller.operations

import com.cyvorix.handler.base.onScreenClosed
import com.cyvorix.handler.base.stopRefreshing
import androidx.navigation.fragment.navArgs
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.enums.FinancialDisputeStatus
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.wallet.FinancialDisputeDetailOfWalletTransactionRequest
import com.cyvorix.fups.core.model.dto.wallet.FinancialDisputeDetailOfWalletTransactionResponse
import com.cyvorix.fups.core.model.dto.wallet.WalletTransactionFilterRequest
import com.cyvorix.fups.core.model.dto.wallet.WalletTransactionResponse
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.model.poko.recyclerview.item.DisputedTransactionItemSection
import com.cyvorix.model.service.CyvorixServiceDelegate
import app.navigation.PendingOperationsArgs
import app.navigation.WalletDisputeDirections
import app.contacts.ScreenMetrics

class DisputedTransactionsController : BaseDynamicController(), CyvorixServiceDelegate {

    private val args: PendingOperationsArgs by navArgs()
    /**
     * Written by requestDisputeDetail and read in handleSuccess to build the navigation action for
     * the detail reply.
     */
    private var selectedTransaction: WalletTransactionResponse? = null
    /**
     * Shared by the first load and by every list refresh, so the title and the 8-unit spacer
     * always head the list.
     */
    private fun configurePage() {
        addTitleSection("disputedTransactionListPageTitle")
        addEmptySection(8)
    }

    override fun handleRequestError(
        exceptionInfo: ExceptionInfoResponse,
        method: RequestSender,
        request: BaseRequest
    ) {
        // The delegate's own handling runs before this screen resets its progress and refresh
        // state.
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)
        onScreenClosed()
        stopRefreshing()
        showExceptionMessage(exceptionInfo)
    }


    override fun onLazyLoad() {
        super.onLazyLoad()
        addToolbarWithTitle("disputedTransactionListPageHeader", ToolbarType.TOOLBAR_BACK_WITH_TITLE)
        configurePage()
        requestTransactionList()
    }

    override fun <T> handleSuccess(
        response: T,
        method: RequestSender,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {
        onScreenClosed()
        when (method) {
            ServiceFactory.Dashboard.GET_WALLET_TRANSACTION_LIST -> {
                // A reply that is not a list is logged and ignored; filterIsInstance then drops
                // any element that is not a WalletTransactionResponse.
                val items = response as? List<*> ?: return logger4.error("$method response is null or not expected type")
                showTransactions(items.filterIsInstance<WalletTransactionResponse>())
            }
            ServiceFactory.Wallet.GET_FINANCIAL_DISPUTE_OF_WALLET_TRANSACTION -> {
                if(response is FinancialDisputeDetailOfWalletTransactionResponse){
                    // Without a stored selection there is nothing to navigate with, so the reply
                    // is dropped silently.
                    val selectedTransaction = selectedTransaction ?: return
                    val response = WalletDisputeDirections.action(selectedTransaction, financialDisputeDetailOfWalletTransactionResponse = response)
                    navController.navigate(response)
                }
            }
        }
    }

    fun requestTransactionList() {
        showProgressDelayed()
        // The filter flag restricts the server list to transactions with a dispute.
        val request = WalletTransactionFilterRequest(forOnlyFinancialDisputeCreated = true)
        ServiceFactory.Dashboard.GET_WALLET_TRANSACTION_LIST.execute(this,request).call()
    }

    fun requestDisputeDetail(walletTransactionResponse: WalletTransactionResponse) {
        // Stored before the call so the asynchronous reply can be matched back to the tapped item.
        selectedTransaction = walletTransactionResponse
        showProgressDelayed()
        val request = FinancialDisputeDetailOfWalletTransactionRequest(walletTransactionResponse.walletTransactionIdValue)
        ServiceFactory.Wallet.GET_FINANCIAL_DISPUTE_OF_WALLET_TRANSACTION.execute(this,request).call()
    }

    fun showTransactions(list: List<WalletTransactionResponse>) {
        // Clearing removes the title and spacer too, so configurePage is run again before anything
        // is appended.
        clearAllItems()
        configurePage()
        if (list.isEmpty()) {
            // The spacer is 7.5 percent of the screen height in dp; on an 800 dp screen that is
            // (800 × 0.075).toInt() = 60.
            appendElement(EmptySection((ScreenMetrics.heightDp * 0.075f).toInt()))
            addNoDataSection("myPendingActionNoDataMessage")
            return
        }
        // A transaction whose status is none of DISPUTE_CREATED, ACCEPTED or REJECTED lands in
        // neither group and is not shown.
        val activeTransactionList = list.filter { it.financialDisputeStatusType == FinancialDisputeStatus.DISPUTE_CREATED }
        val resultedTransactionList = list.filter { it.financialDisputeStatusType == FinancialDisputeStatus.ACCEPTED || it.financialDisputeStatusType == FinancialDisputeStatus.REJECTED }
        // A group title is added only when its group has items, so an empty group leaves no
        // heading.
        if (activeTransactionList.isNotEmpty()) {
            appendItem(InputTitleSection("activeDisputedTransactionGroupTitle", false))
        }
        activeTransactionList.forEachIndexed { index,walletTransactionResponse ->
            appendElement(DisputedTransactionItemSection(walletTransactionResponse = walletTransactionResponse, didSelectItem = { _, _ ->
                requestDisputeDetail(walletTransactionResponse)
            }).apply { isHideLine = index == activeTransactionList.size-1 })
        }
        if (resultedTransactionList.isNotEmpty()) {
            appendItem(InputTitleSection("resultedDisputedTransactionGroupTitle", false))
        }
        resultedTransactionList.forEachIndexed { index,walletTransactionResponse ->
            appendElement(DisputedTransactionItemSection(walletTransactionResponse = walletTransactionResponse, didSelectItem = { _, _ ->
                requestDisputeDetail(walletTransactionResponse)
            }).apply { isHideLine = index == resultedTransactionList.size-1 })
        }
    }



}
