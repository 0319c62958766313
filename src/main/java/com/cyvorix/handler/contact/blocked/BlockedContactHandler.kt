/*
 * Drives the blocked-contacts screen: it loads the block list into the controller and unblocks a
 * contact after the user confirms. didSelect stores the tapped row, the confirm action sends
 * PERSON_UNBLOCK with that row's id, and the success path removes the same row, shows the empty
 * state when none remain and unblocks the user on the XMPP client. Failures of either call go to
 * handleRequestError.
 */
package com.cyvorix.handler.contact.blocked

import android.view.View
import app.navigation2.NavigationActions
import com.cyvorix.controller.contact.blocked.BlockedContactController
import com.cyvorix.controller.dialog.message.showConfirmMessage
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.dialog.message.showGeneralErrorMessage
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.ServiceMethod
import com.cyvorix.fups.core.enums.ContactListPageType
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.common.IdRequest
import com.cyvorix.fups.core.model.dto.crm.BlockedContactResponse
import com.cyvorix.fups.core.util.xmpp.XMPPClient
import com.cyvorix.fups.core.viewmodel.contact.BlockedContactItemSection
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.service.CyvorixServiceDelegate

class BlockedContactHandler(private val controller: BlockedContactController): BaseHandler(), CyvorixServiceDelegate  {
    /**
     * Set by didSelect and read by the confirm action and the unblock success path; it is never
     * cleared, so it holds the last tapped row.
     */
    private var selectedItem: BlockedContactItemSection? = null

    override fun handleRequestError(
        exceptionInfo: ExceptionInfoResponse,
        method: ServiceMethod,
        request: BaseRequest
    ) {
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)
        // Clearing the list on a load failure shows the empty state rather than stale rows.
        if (method == ServiceFactory.Security.PERSON_BLOCK_LIST) {
            controller.updateBlockedContactList(listOf())
        }
        // Loading is hidden for every failed method, not only the list load.
        hideLoading()
        showExceptionMessage(exceptionInfo)
    }

    fun openBlockedContacts(view: View) {
        val action = NavigationActions.contactListAction(
            pageType = ContactListPageType.BLOCKED_CONTACT,
            isMultiSelect = false
        )
        navController.navigate(action)
    }

    fun loadBlockedContacts() {
        // Progress started here ends in handleSuccess or handleRequestError.
        showProgressDelayed()
        ServiceFactory.Security.PERSON_BLOCK_LIST.executeWithEmptyRequest(this).call()
    }

    override fun <T : Any?> handleSuccess(
        response: T,
        method: ServiceMethod,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {
        if (method == ServiceFactory.Security.PERSON_BLOCK_LIST) {
            hideLoading()
            // Null and non-list responses take the error branch; list elements that are not
            // BlockedContactResponse are dropped, so a list of other types shows an empty screen
            // with no error.
            if (response != null && response is List<*>) {
                val personBlockedList = response.filterIsInstance<BlockedContactResponse>()
                controller.updateBlockedContactList(personBlockedList)
            } else {
                logger4.error("Person Blocked List Response is null")
                controller.updateBlockedContactList(listOf())
                showGeneralErrorMessage()
            }
        } else if (method == ServiceFactory.Security.PERSON_UNBLOCK) {
            hideLoading()
            dismissCurrentOverlay()
            val unblockedContactUserName = selectedItem?.userName
            controller.deleteDtoFromAdapter(
                dto = selectedItem!!
            )
            // Show the empty state once the last blocked contact is gone
            val totalList = controller.fupsAdapter.getItems().filterIsInstance<BlockedContactItemSection>()
            if (totalList.isEmpty()) {
                controller.updateBlockedContactList(listOf())
            }
            // A row without a user name is still removed; only the XMPP unblock is skipped.
            if (unblockedContactUserName != null) {
                // An XMPP failure is only logged, because the server unblock already succeeded and
                // the row is gone.
                try {
                    XMPPClient.instance.unblockUser(unblockedContactUserName)
                } catch (e: Exception) {
                    logger4.error("unblock chat user", e)
                }
            }
        }
    }

    fun didSelect(view: View?, modelView: DataTransferObject?) {
        // Taps on other row types are ignored and leave selectedItem as it was.
        if (modelView !is BlockedContactItemSection) {
            return
        }
        selectedItem = modelView
        // The confirm action reads selectedItem again rather than modelView, and converts its id
        // to Long when the user presses Yes.
        showConfirmMessage(
            titleKey = "removeBlockedPersonAlertTitle",
            messageKey = "removeBlockedPersonMessage",
            positiveButtonTitleKey = "Yes",
            positiveAction = {
                showProgressDelayed()
                val id = selectedItem!!.getId()
                val personId = id.toLong()
                val request = IdRequest(personId)
                ServiceFactory.Security.PERSON_UNBLOCK.execute(this, request).call()
            },
            negativeButtonTitleKey = "No"
        )
    }
}
