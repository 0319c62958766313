/*
 * Shows the customer's saved receiver IBANs and own IBANs as a list, and routes taps on them
 * either to the IBAN transfer form or to an external transfer order. reloadSavedIbans sends
 * GET_ALL_SAVED_IBAN with this handler as the delegate, and handleSuccess fills the controller
 * with titled sections whose view, remove and copy callbacks point back to the private did*
 * methods. Deleting takes two steps: the tapped item is kept in a field, and the dialog's confirm
 * action reads it back to send the deactivate request. A successful deactivate clears the list and
 * reloads it from the server. The isOrder navigation argument picks between order mode and the
 * plain form.
 */
package com.cyvorix.handler.wallet.moneytransfer

import android.view.View
import app.contacts.ResourceHelper
import com.cyvorix.controller.dialog.message.showConfirmMessage
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.dialog.message.showGeneralErrorMessage
import com.cyvorix.controller.wallet.moneytransfer.TransferToIbanMenuController
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.enums.OrderType
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.common.IdRequest
import com.cyvorix.fups.core.model.dto.crm.GetAllSavedIbanRequest
import com.cyvorix.fups.core.model.dto.crm.GetAllSavedIbanResponse
import com.cyvorix.fups.core.util.CommonUtils
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.service.CyvorixServiceDelegate
import com.cyvorix.section.wallet.CustomerIbanItemSection
import com.cyvorix.section.wallet.CustomerReceiverIbanItemSection
import transfer.navigation.TransferToIbanMenuControllerDirections
import transfer.navigation.TransferToIbanMenuArgs

/**
 * Passes itself as the delegate for every service call it makes, so all responses come back to
 * handleSuccess or handleRequestError.
 */
class TransferToIbanMenuHandler(private val controller: TransferToIbanMenuController) : BaseHandler(),
    CyvorixServiceDelegate {

    /**
     * Keeps the receiver tapped for removal from when its confirm dialog opens until the confirm
     * action reads it.
     */
    private var selectedReceiverItem: CustomerReceiverIbanItemSection? = null
    /**
     * Keeps the own-IBAN item tapped for removal, in the same way as selectedReceiverItem.
     */
    private var selectedRegularIbanItem: CustomerIbanItemSection? = null

    /**
     * Opens the IBAN form with no saved IBAN or receiver, and forwards isOrder so the form knows
     * which mode it is in.
     */
    fun openNewIbanTransfer(view: View) {
        val ibanToResultItem = TransferToIbanMenuControllerDirections.createIbanAction(
            currentWallet = UserSession.instance.findSelectedWallet(),
            isOrder = getExternalTransferConfig().isOrder
        )
        navController.navigate(directions = ibanToResultItem)
    }

    /**
     * Matches the section type first, then isOrder; a DataTransferObject of any other type does
     * nothing.
     */
    private fun didSelectItemSection(view: View, item: DataTransferObject){
        val selectedWallet = UserSession.instance.findSelectedWallet()

        // In order mode an external transfer order is created, otherwise the IBAN transfer form is opened
        if (item is CustomerIbanItemSection){

            if (getExternalTransferConfig().isOrder) {
                // In order mode, the IBAN holder's name becomes toName and the IBAN itself toIban.
                val action = TransferToIbanMenuControllerDirections.createRegularMoneyAction(
                    orderType = OrderType.EXTERNAL_TRANSFER,
                    currentWallet = selectedWallet,
                    toName = item.response.ibanName,
                    toIban = item.response.iban,
                    )
                navController.navigate(directions = action)
            } else {

                val ibanToResultItem =
                    TransferToIbanMenuControllerDirections.createIbanAction(
                        savedIban =
                        item.response,
                        currentWallet = selectedWallet,
                    )
                navController.navigate(directions = ibanToResultItem)
            }
        }

        if (item is CustomerReceiverIbanItemSection){

            // For receivers, receiverName becomes toName and receiverValue becomes toIban,
            // matching the own-IBAN branch above.
            if (getExternalTransferConfig().isOrder) {
                val action = TransferToIbanMenuControllerDirections.createRegularMoneyAction(
                    orderType = OrderType.EXTERNAL_TRANSFER,
                    currentWallet = selectedWallet,
                    toName = item.response.receiverName,
                    toIban = item.response.receiverValue,
                )
                navController.navigate(directions = action)
            } else {

                // The form is filled from the receiver response rather than from savedIban, and
                // isOrder is not passed here.
                val ibanToReceiverItem =
                    TransferToIbanMenuControllerDirections.createIbanAction(
                        receiverIban = item.response,
                        currentWallet = selectedWallet,
                    )
                navController.navigate(directions = ibanToReceiverItem)
            }
        }

    }

    /**
     * Reads isOrder from the controller's navigation args on each call rather than caching it.
     */
    private fun getExternalTransferConfig(): TransferToIbanMenuArgs {
        return controller.args
    }

    /**
     * Closes the item's swipe layout before copying its formattedAmount, whichever of the two
     * section types it is.
     */
    private fun didCopyItemSection(view: View, item: DataTransferObject) {
        controller.closeSwipeLayout(item, true)
        if (item is CustomerIbanItemSection) {
            copyToClipboard(view, item.formattedAmount)
        } else if (item is CustomerReceiverIbanItemSection) {
            copyToClipboard(view, item.formattedAmount)
        }
    }

    /**
     * Only stores the item and opens the dialog; nothing is sent until the positive button runs
     * the matching confirm method.
     */
    private fun didDeleteItemSection(view: View, item: DataTransferObject){
        if (item is CustomerReceiverIbanItemSection) {
            selectedReceiverItem = item

            showConfirmMessage(
                titleKey = "customerIbanRemoveDialogHeader",
                messageKey = "customerIbanRemoveDialogWarning",
                positiveButtonTitleKey = "customerIbanRemoveDialogConfirmButton",
                positiveAction = ::confirmDeleteReceiverItemPressed,
                negativeButtonTitleKey = "customerIbanRemoveDialogCancelButton"
            )
        } else if (item is CustomerIbanItemSection) {
            selectedRegularIbanItem = item

            showConfirmMessage(
                titleKey = "customerIbanRemoveDialogHeader",
                messageKey = "customerIbanRemoveDialogWarning",
                positiveButtonTitleKey = "customerIbanRemoveDialogConfirmButton",
                positiveAction = ::confirmDeleteIbanItemPressed,
                negativeButtonTitleKey = "customerIbanRemoveDialogCancelButton"
            )
        }
    }

    /**
     * Requires didDeleteItemSection to have set selectedRegularIbanItem first, otherwise the !!
     * throws. It dismisses the dialog and closes the swipe layout before DEACTIVATE_IBAN is sent
     * with the item's customerIbanId.
     */
    private fun confirmDeleteIbanItemPressed(view: View) {
        logger4.debug("confirmPressed")
        dismissCurrentOverlay()
        clearBackStack()
        controller.closeSwipeLayout(selectedRegularIbanItem!!, true)
        val idRequest =
            IdRequest(selectedRegularIbanItem!!.response.customerIbanId)
        ServiceFactory.Crm.DEACTIVATE_IBAN.execute(this@TransferToIbanMenuHandler, idRequest).call()
    }

    /**
     * Same flow as confirmDeleteIbanItemPressed, but for a receiver. It sends DEACTIVATE_RECEIVER
     * with customerReceiverId, or -1L when that id is null.
     */
    private fun confirmDeleteReceiverItemPressed(view: View) {
        logger4.debug("confirmReceiverPressed")
        dismissCurrentOverlay()
        clearBackStack()
        controller.closeSwipeLayout(selectedReceiverItem!!, true)
        val idRequest =
            IdRequest(selectedReceiverItem?.response?.customerReceiverId ?: -1L)
        ServiceFactory.Crm.DEACTIVATE_RECEIVER.execute(this@TransferToIbanMenuHandler, idRequest).call()
    }

    /**
     * Dispatches on which RequestSender finished. A successful deactivate rebuilds the list, and a
     * success from any other sender only hides the loading indicator.
     */
    override fun <T> handleSuccess(
        response: T,
        method: RequestSender,
        request: BaseRequest,
        headers: Map<String, Any>,
    ) {
        hideLoading()

        if (method == ServiceFactory.Crm.GET_ALL_SAVED_IBAN) {
            if (response !is GetAllSavedIbanResponse) {
                logger4.error("$method response is null or not expected type")
                showGeneralErrorMessage()
            } else {
                // The no-data section appears only when both lists are present and empty. If one
                // list is null and the other empty, the check fails and nothing at all is
                // appended.
                if (response.customerReceiverDTO?.size == 0 && response.customerOwnIbanDTO?.size == 0) {
                    controller.addNoDataSection("NoSavedIBANMessage")
                    return
                }

                // Elvis binds tighter than >, so this reads as (size ?: 0) > 0. For example, with
                // 2 receivers and 0 own IBANs, the list gets a SavedBankTitle header filled with
                // "2" and two receiver rows, and no MyBankAccountsTitle header.
                if (response.customerReceiverDTO?.size ?: 0 > 0) {
                    controller.appendItem(
                        InputTitleSection(
                            ResourceHelper.fillPlaceholder1(
                                "SavedBankTitle",
                                response.customerReceiverDTO?.size.toString()
                            ),
                        )
                    )
                }

                response.customerReceiverDTO?.forEach {
                    controller.appendElement(
                        CustomerReceiverIbanItemSection(
                            response = it,
                            onViewClick = ::didSelectItemSection,
                            onRemoveClick = ::didDeleteItemSection,
                            onCopyIbanClick = ::didCopyItemSection,
                        )
                    )
                }

                if (response.customerOwnIbanDTO?.size ?: 0 > 0) {
                    controller.appendItem(
                        InputTitleSection(
                            ResourceHelper.fillPlaceholder1(
                                "MyBankAccountsTitle",
                                response.customerOwnIbanDTO?.size.toString()
                            ),
                        )
                    )
                }
                // Own IBANs always come after the receivers, each under its own header, and they
                // share the same callbacks so that the handlers can branch on the section type.
                response.customerOwnIbanDTO?.forEach {
                    controller.appendElement(
                        element =
                        CustomerIbanItemSection(
                            response = it,
                            onViewClick = ::didSelectItemSection,
                            onRemoveClick = ::didDeleteItemSection,
                            onCopyIbanClick = ::didCopyItemSection,
                        )
                    )
                }
            }
        } else if (method == ServiceFactory.Crm.DEACTIVATE_IBAN) {
            // Clearing before the reload stops the rebuilt sections from being appended below the
            // old rows.
            controller.clearItems()
            reloadSavedIbans()
        } else if (method == ServiceFactory.Crm.DEACTIVATE_RECEIVER) {
            controller.clearItems()
            reloadSavedIbans()
        }
    }

    /**
     * Runs the base handling first, then hides the indicator that reloadSavedIbans showed and
     * shows the server's exception. This applies to a failed list load and to a failed deactivate
     * alike.
     */
    override fun handleRequestError(
        exceptionInfo: ExceptionInfoResponse,
        method: RequestSender,
        request: BaseRequest,
    ) {
        super.handleRequestError(exceptionInfo, method, request)
        hideLoading()
        showExceptionMessage(exceptionInfo)
    }

    /**
     * Each call appends sections to whatever the controller already holds, so callers that want a
     * fresh list must clear it first, as the deactivate branches do.
     */
    fun reloadSavedIbans() {
        showProgressDelayed()

        // Asks only for saved entries in the local currency, using its numeric code from the local
        // settings.
        val baseRequest = GetAllSavedIbanRequest(
            receiverCurrencyNumeric = CommonUtils.getLocalSettings().localCurrency.numeric
        )

        ServiceFactory.Crm.GET_ALL_SAVED_IBAN.execute(this@TransferToIbanMenuHandler, baseRequest)
            .call()
    }

}
