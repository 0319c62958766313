/*
 * Loads and shows one person's transactions in a shared wallet for a chosen period. Picking a
 * period in the spinner stores that item, reads the wallet, share and person ids from the
 * controller's nav args, and sends a filter request with this handler as the service delegate. On
 * success the handler keeps only transaction responses, sorts them newest first, selects the
 * stored period again and passes the list to the controller. On error it hides loading and shows a
 * message. Tapping a row opens the transaction detail screen.
 */
package com.cyvorix.handler.wallet.share

import android.view.View
import androidx.navigation.NavDirections
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.wallet.share.WalletSharedAccountOnePersonTransactionsController
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.ServiceMethod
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
import app.navigation2.NavigationActions
import app.navigation6.WalletSharedAccountOnePersonTransactionsControllerArgs

class WalletSharedAccountOnePersonTransactionsHandler(private val controller: WalletSharedAccountOnePersonTransactionsController) :
    BaseHandler(), CyvorixServiceDelegate,
    CylaRel.SelectedValueChangeListener {

    /**
     * Read again from controller.navArgs on every access; the handler keeps no copy of its own.
     */
    private val walletState: WalletSharedAccountOnePersonTransactionsControllerArgs
        get() = controller.navArgs
    /**
     * Keeps the last period picked so the spinner can select it again after each reload. It stays
     * null until the first selection, and while it is null nothing is selected again.
     */
    private var selectedSpinnerItem: CheckboxSpinnerItemSection? = null
    override fun onRequestError(
        exceptionInfo: ExceptionInfoResponse,
        serviceMethod: ServiceMethod, baseRequest: BaseRequest
    ) {
        // The qualifier selects the CyvorixServiceDelegate default rather than BaseHandler's;
        // loading is hidden only after it runs.
        super<CyvorixServiceDelegate>.onRequestError(exceptionInfo, serviceMethod, baseRequest)
        hideLoading()
        showExceptionMessage(exceptionInfo)
    }

    /**
     * clearBackStack runs before the request is built. The periodId argument becomes the request's
     * period field.
     */
    fun loadTransactions(walletId: Long, shareId: Long, personId: Long, periodId: Long) {
        clearBackStack()
        val request = WalletTransactionFilterRequest(
            personId = personId,
            period = periodId,
            shareId = shareId,
            walletId = walletId
        )
        val service = ServiceFactory.Dashboard.GET_WALLET_TRANSACTION_LIST.execute(this, request)
        service.call()
    }

    fun openTransactionDetail(view: View?, modelView: DataTransferObjectInterface) {
        // Precondition: modelView must be a TransactionItemSection, because this cast is
        // unconditional.
        val transaction = (modelView as TransactionItemSection).response
        val action: NavDirections =
            NavigationActions.transactionDetailViewAction(transaction)
        navController.navigate(action)
    }

    override fun <T : Any?> onRequestSuccess(
        response: T,
        serviceMethod: ServiceMethod,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {
        // Methods are matched by identity. A success from any other service method is ignored
        // here, and loading is not hidden for it.
        if (serviceMethod === ServiceFactory.Dashboard.GET_WALLET_TRANSACTION_LIST) {
            hideLoading()
            val transactions = response as List<*>
            // filterIsInstance drops nulls and any other element types before sorting. For
            // example, items timed 10 and 20 plus a null become [20, 10].
            val transactionResponseList =
                transactions.filterIsInstance<WalletTransactionResponse>().sortedWith(
                    TransactionDateComparator()
                )
            // If periodSpinner is null, selecting the item again is skipped.
            selectedSpinnerItem?.let { selected ->
                controller.periodSpinner?.selectItem(selected)
            }
            controller.ensurePeriodSpinner()
            controller.updateTransactionList(transactionResponseList)
        }
    }

    override fun onValueSelected(
        spinner: CylaRel,
        value: DataTransferObjectInterface
    ) {
        // Any other value type is ignored, so selectedSpinnerItem keeps its previous item.
        if (value !is CheckboxSpinnerItemSection) return
        selectedSpinnerItem = value
        // The period id comes from value.key through toString().toLong(). A key of 3 becomes 3L,
        // and a non-numeric key throws NumberFormatException.
        val personId = walletState.personClientResponse.personId
        loadTransactions(
            walletState.walletId,
            walletState.shareId,
            personId,
            value.key.toString().toLong()
        )
    }

    /**
     * Orders transactions by date, newest first.
     */
    class TransactionDateComparator<T : Any?> : Comparator<T> {
        /**
         * Passing b before a reverses the natural order, which gives descending dates. Because
         * compareValues ranks null lowest, a transaction with a null date sorts after dated ones.
         * Each element is cast, so only lists already filtered to WalletTransactionResponse can be
         * sorted this way.
         */
        override fun compare(a: T, b: T): Int =
            compareValues(
                (b as WalletTransactionResponse).transactionDateTime,
                (a as WalletTransactionResponse).transactionDateTime
            )
    }
}
