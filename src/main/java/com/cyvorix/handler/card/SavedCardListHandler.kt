/*
 * Lists the user's saved secure cards and lets the user delete them one at a time. loadSecureCards
 * requests the list, and handleSuccess turns each returned card into a row whose delete callback
 * is didDeleteItem. That callback stores the row in selectedItem and asks for confirmation, and a
 * confirmed delete sends the request for that card. A successful delete removes the row and shows
 * an empty state once no card rows remain. Swipe is turned off on every bound saved-card row.
 */
package com.cyvorix.handler.card

import android.view.View
import androidx.databinding.ViewDataBinding
import app.binding.SaveCardItemBinding
import app.contacts.ScreenMetrics
import app.ui.BindingListener
import com.cyvorix.controller.card.SavedCardListController
import com.cyvorix.controller.card.setSwipeEnabled
import com.cyvorix.controller.card.setSwipeRevealedForDto
import com.cyvorix.controller.wallet.share.showEmptyMessage
import com.cyvorix.controller.dialog.message.showConfirmMessage
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.card.DeleteSecureCardRequest
import com.cyvorix.fups.core.model.dto.card.SecureCardResponse
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.savedcard.SaveCardItemSection
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.service.CyvorixServiceDelegate

class SavedCardListHandler(private val controller: SavedCardListController) : BaseHandler(),
        CyvorixServiceDelegate,
        BindingListener {

    /**
     * Set in didDeleteItem before the dialog opens and read with !! both at confirmation and at
     * delete success, so those steps depend on it being set first; the shown code never clears it.
     */
    private var selectedItem: SaveCardItemSection? = null

    private fun showEmptyState() {
        // The spacer is 9.5% of the screen height in dp; for example, 800 dp gives 76.0, and toInt
        // truncates that to 76.
        val heightDp = ScreenMetrics.heightDp * 0.095F
        controller.appendElement(
                EmptySection(
                        height = heightDp.toInt()
                )
        )
        controller.showEmptyMessage("EmptySavedCards")
    }

    private fun confirmDeletePressed(view: View) {
        dismissCurrentOverlay()
        clearBackStack()
        // Marks the selected row as revealed before the delete request is sent.
        controller.setSwipeRevealedForDto(selectedItem!!, true)
        val secureCardId: Long = selectedItem!!.secureCardResponse.secureCardId
        ServiceFactory.Card.DELETE_SECURE_CARD.execute(
                this, DeleteSecureCardRequest(secureCardId)
        ).call()
    }

    private fun didDeleteItem(view: View, item: DataTransferObject) {
        // Items of any other type are ignored and no dialog is shown.
        if (item is SaveCardItemSection) {
            selectedItem = item
            showConfirmMessage(
                    titleKey = "DeleteCardItemWarningHeader",
                    messageKey = "DeleteCardItemMessage",
                    positiveButtonTitleKey = "deleteCardItemApproveButton",
                    positiveAction = { this@SavedCardListHandler.confirmDeletePressed(it) },
                    negativeButtonTitleKey = "deleteCardItemCancelButton"
            )
        }
    }

    override fun handleRequestError(
            exceptionInfo: ExceptionInfoResponse,
            method: RequestSender,
            request: BaseRequest
    ) {
        super.handleRequestError(exceptionInfo, method, request)
        hideLoading()
        reloadData()
        showExceptionMessage(exception = exceptionInfo)
    }

    fun loadSecureCards() {
        showProgressDelayed()
        ServiceFactory.Card.GET_SECURE_CARDS
                .executeSilently(this)
                .call()
    }

    override fun <T> handleSuccess(
            response: T,
            method: RequestSender,
            request: BaseRequest,
            headers: Map<String, Any>
    ) {
        // This runs for both requests and hides the progress shown by loadSecureCards or the
        // delete flow.
        hideLoading()
        if (method == ServiceFactory.Card.DELETE_SECURE_CARD) {
            refreshUi()
            controller.deleteDtoFromAdapter(selectedItem!!)

            // Only saved-card rows are counted, so an EmptySection or any other item does not keep
            // the list from counting as empty.
            val saveCardSectionList =
                    controller.fupsAdapter.items.filterIsInstance(SaveCardItemSection::class.java)
            if (saveCardSectionList.isEmpty()) {
                showEmptyState()
            }
        } else if (method == ServiceFactory.Card.GET_SECURE_CARDS) {
            val responseList =
                    (response as List<*>).filterIsInstance(SecureCardResponse::class.java)
            if (responseList.isEmpty()) {
                // An empty result shows the empty state and adds no rows.
                return showEmptyState()
            }
            responseList.forEach {
                val item = SaveCardItemSection(
                        secureCardResponse = it,
                        didDeleteItem = this@SavedCardListHandler::didDeleteItem
                )
                controller.appendItem(item)
            }
        }
    }

    override fun onBind(binding: ViewDataBinding) {
        if (binding is SaveCardItemBinding) {
            // Swipe is disabled on every saved-card row, so its hidden layout is not opened by
            // dragging.
            binding.swipeRevealLayout.setSwipeEnabled(false)
        }
    }


}
