/*
 * Loads the wallet transactions of a person chosen in a spinner, for the current share, and shows
 * them newest first. Choosing a spinner value remembers it and starts the request. The success
 * callback checks the response type, reselects the remembered item, makes sure the spinner section
 * exists and hands over the sorted list. Errors hide loading and show the server's message.
 * Tapping a row opens its transaction detail.
 */
package com.cyvorix.handler.wallet.share

import android.view.View
import app.dateutil.DateUtils
import app.navigation2.NavigationActions
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.wallet.share.WalletShareExpenseController
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.wallet.WalletTransactionFilterRequest
import com.cyvorix.fups.core.model.dto.wallet.WalletTransactionResponse
import com.cyvorix.fups.core.viewmodel.spinner.CheckboxSpinnerItemSection
import com.cyvorix.fups.core.viewmodel.transaction.TransactionItemSection
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.service.CyvorixServiceDelegate
import com.cyvorix.widget.CylaRel

class WalletShareExpenseHandler(private val controller: WalletShareExpenseController) :
    BaseHandler(), CyvorixServiceDelegate, CylaRel.SelectedValueChangeListener {
    /**
     * The last chosen spinner item, reselected after each reload so the selection survives the
     * list update.
     */
    private var selectedSpinnerItem: CheckboxSpinnerItemSection? = null

    /**
     * The back stack is cleared before each request.
     */
    fun loadTransactions(personId: Long) {
        clearBackStack()
        // shareId may be null.
        val transactionFilterRequest =
            WalletTransactionFilterRequest(
                personId = personId,
                shareId = controller.navArgs.createSharingRequest.walletRequest?.shareId,
            )
        ServiceFactory.Dashboard.GET_WALLET_TRANSACTION_LIST.execute(
            listener = this,
            request = transactionFilterRequest
        ).call()
    }

    override fun handleRequestError(
        exceptionInfo: ExceptionInfoResponse,
        method: RequestSender,
        request: BaseRequest
    ) {
        // The qualified super call runs CyvorixServiceDelegate's default handling before the local
        // error display.
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)
        hideLoading()
        showExceptionMessage(exceptionInfo)
    }

    fun openTransactionDetail(
        item: View?,
        transactionInfo: DataTransferObjectInterface
    ) {
        // Assumes the tapped item is a TransactionItemSection; any other type makes the cast
        // throw.
        navController.navigate(NavigationActions.transactionDetailViewAction((transactionInfo as TransactionItemSection).response))
    }

    /**
     * Compares b before a, so parsed dates sort newest first. Every element must be a
     * WalletTransactionResponse or the cast throws.
     */
    class TransactionDateComparator<T> : Comparator<T> {
        override fun compare(a: T, b: T): Int =
            compareValues(
                DateUtils.parse((b as WalletTransactionResponse).transactionDateText),
                DateUtils.parse((a as WalletTransactionResponse).transactionDateText)
            )
    }

    override fun <T : Any?> onRequestSuccess(
        response: T,
        method: RequestSender,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {
        if (method == ServiceFactory.Dashboard.GET_WALLET_TRANSACTION_LIST) {
            hideLoading()
            // A null or non-list response is logged and dropped; loading has already been hidden.
            if (response == null) {
                logger4.error("Wallet transaction response is null")
                return
            }
            if (response !is List<*>) {
                logger4.error("Wallet transaction response is not expected type")
                return
            }

            selectedSpinnerItem?.let { itemToSelect ->
                controller.getCylaRelSection()?.let { spinner ->
                    spinner.selectItem(itemToSelect)
                }
            }

            controller.ensureSpinnerSection()
            // Elements that are not WalletTransactionResponse are dropped before sorting.
            controller.updateWalletTransactionList(response.filterIsInstance<WalletTransactionResponse>()
                .sortedWith(TransactionDateComparator()))
        }
    }

    override fun onValueSelected(spinner: CylaRel, value: DataTransferObjectInterface) {
        if (value is CheckboxSpinnerItemSection) {
            selectedSpinnerItem = value
            // The key is turned into a person id through its string form, so a non-numeric key
            // throws NumberFormatException.
            loadTransactions(value.key.toString().toLong())
        }
    }

}
