/*
 * Drives the person-detail screen of a wallet share. It asks for confirmation and then either
 * removes one participant, closes the whole share, or resets the person's used limit. Each
 * confirmed action dismisses the overlay, clears the back stack and starts a wallet service call
 * with this handler as the delegate. onRequestSuccess then picks a success message by comparing
 * the finished ServiceMethod, and handleRequestError reports failures. The person's name and id
 * always come from controller.args.personClientResponse.
 */
package com.cyvorix.handler.wallet.share

import android.view.View
import app.contacts.ResourceHelper.fillPlaceholder1
import com.cyvorix.controller.dialog.message.showConfirmMessage
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.dialog.message.showSuccessMessage
import com.cyvorix.controller.wallet.share.WalletSharePersonDetailController
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.ServiceMethod
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.common.IdRequest
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.service.CyvorixServiceDelegate

class WalletSharePersonDetailHandler(private val controller: WalletSharePersonDetailController)
    : BaseHandler(), CyvorixServiceDelegate {

    /**
     * When isOnlyParticipant is true, removing the person means ending the share. In that case
     * DELETE_SHARE is sent with shareId and participantId is ignored. Otherwise REMOVE_PARTICIPANT
     * is sent with participantId. Nothing is sent unless the user presses the positive button.
     */
    fun removeParticipant(isOnlyParticipant: Boolean, shareId: Long, participantId: Long) {
        if (isOnlyParticipant) {
            showConfirmMessage(
                    titleKey = "confirmationWalletShareCloseHeader",
                    messageKey = "stopSharingForOnlyOneUserMessage",
                    positiveButtonTitleKey = "closeShareConfirmButton",
                    positiveAction = {
                        dismissCurrentOverlay()
                        clearBackStack()
                        ServiceFactory.Wallet.DELETE_SHARE.execute(this, IdRequest(shareId)).call()
                    },
                    negativeButtonTitleKey = "giveUpCloseShareConfirmButton")

        } else {
            // The message names controller.args.personClientResponse rather than looking up participantId,
            // so both must refer to the same person.
            showConfirmMessage(titleKey = "areYouSureRemovePersonFromShareHeader",
                    messageKey = fillPlaceholder1("areYouSureRemovePersonFromShareMessage", controller.args.personClientResponse.personFullName),
                    positiveButtonTitleKey = "removePersonFromShareApproveButton",
                    positiveAction = {
                        dismissCurrentOverlay()
                        clearBackStack()
                        ServiceFactory.Wallet.REMOVE_PARTICIPANT.execute(this, IdRequest(participantId)).call()
                    },
                    negativeButtonTitleKey = "removePersonFromShareCancelButton")
        }
    }

    /**
     * The same handling applies to every service method: base handling runs first, then the
     * loading indicator is hidden, the screen data is reloaded and the server's exception message
     * is shown.
     */
    override fun handleRequestError(exceptionInfo: ExceptionInfoResponse, method: ServiceMethod, request: BaseRequest) {
        super.handleRequestError(exceptionInfo, method, request)
        hideLoading()
        reloadData()
        showExceptionMessage(exceptionInfo)
    }

    /**
     * Used as the OK action of the reset-limit success message, so after a reset the user lands on
     * home instead of this screen.
     */
    fun resetShareOkPressed(view: View) {
        dismissCurrentOverlay()
        navigateToHome()
    }

    /**
     * Only opens the confirmation. resetUsedLimit is passed as the positive action, so the reset
     * request goes out only after the user approves.
     */
    fun resetSharePersonLimitUsed(view: View) {
        showConfirmMessage(
                titleKey = "WalletShareResetUsedLimitWarningHeader",
                messageKey = "WalletShareResetUsedLimitApproveMessage",
                positiveButtonTitleKey = "approve",
                positiveAction = this::resetUsedLimit,
                negativeButtonTitleKey = "Cancel")
    }

    /**
     * Runs as the positive action of the dialog opened by resetSharePersonLimitUsed. The id sent
     * is the person id, not a participant id.
     */
    fun resetUsedLimit(view: View) {
        clearBackStack()
        dismissCurrentOverlay()
        // The reset targets controller.args.personClientResponse.personId, not a participant id passed in by the
        // caller.
        ServiceFactory.Wallet.RESET_SHARE_PERSON_LIMIT_USED.execute(this, IdRequest(controller.args.personClientResponse.personId)).call()
    }

    /**
     * The loading indicator is hidden for every method. Only the three listed methods show a
     * message. Closing the share and removing a participant both lead to the dashboard on OK,
     * while a limit reset leads to home through resetShareOkPressed.
     */
    override fun <T> onRequestSuccess(response: T, method: ServiceMethod, request: BaseRequest, headers: Map<String, Any>) {
        hideLoading()

        if (method == ServiceFactory.Wallet.DELETE_SHARE) {
            showSuccessMessage(titleKey = "closeSharingSuccessHeader",
                    messageKey = "closeSharingSuccessMessage",
                    positiveAction = this::navigateToDashboard)

        } else if (method == ServiceFactory.Wallet.REMOVE_PARTICIPANT) {
            showSuccessMessage(titleKey = "removeParticipantFromShareSuccessfully",
                    messageKey = fillPlaceholder1("removeParticipantFromShareSuccessfullyMessage", controller.args.personClientResponse.personFullName),
                    positiveAction = this::navigateToDashboard)

        } else if (method == ServiceFactory.Wallet.RESET_SHARE_PERSON_LIMIT_USED) {
            showSuccessMessage(
                    titleKey = "WalletShareResetUsedLimitSuccessHeader",
                    messageKey = "WalletShareResetUsedLimitsSuccessMessage",
                    positiveAction = this::resetShareOkPressed
            )
        }
    }
}
