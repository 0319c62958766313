/*
 * Handles actions on a person-detail screen, taking the contact from the controller's navigation
 * args through getContactHolder. Block and unblock choose their dialog from the XMPP client's
 * blocked set; the confirmed action dismisses the overlay, calls the client, then asks the
 * controller to add its block item. Messaging and common groups navigate by the contact's
 * username, and clearing history deletes stored messages before notifying the args' listener.
 */
package com.cyvorix.handler.user.profile.persondetail

import android.view.View
import app.dateutil.fillPlaceholder1
import app.navigation2.NavigationActions
import com.cyvorix.fups.core.model.dto.chat.CustomChatList
import app.persondetail.PersonDetailControllerArgs
import app.persondetail.PersonDetailControllerDirections
import com.cyvorix.controller.dialog.message.showConfirmMessage
import com.cyvorix.controller.dialog.message.showGeneralErrorMessage
import com.cyvorix.controller.user.profile.persondetail.PersonDetailController
import com.cyvorix.fups.core.model.storage.DbManager
import com.cyvorix.fups.core.util.xmpp.XMPPClient
import com.cyvorix.handler.base.BaseHandler

class PersonDetailHandler(private val controller: PersonDetailController) : BaseHandler() {

    /**
     * Does nothing when the contact or its username is null; any exception from the block call or
     * the controller update shows a general error message instead of propagating.
     */
    private fun blockContact() {
        getContactHolder().fupsContact?.fupsUsername?.let {
            try {
                XMPPClient.instance.blockUser(it)

                // Reached only if blockUser did not throw, so the block item is added only after a
                // successful call.
                controller.addBlockItem()

            } catch (e: Exception) {
                showGeneralErrorMessage()
            }
        }
    }


    /**
     * Same null handling and error reporting as blockContact, but through unblockUser.
     */
    private fun unblockContact() {
        getContactHolder().fupsContact?.fupsUsername?.let {
            try {
                XMPPClient.instance.unblockUser(it)

                controller.addBlockItem()

            } catch (e: Exception) {
                showGeneralErrorMessage()
            }
        }
    }


    /**
     * Every contact lookup in this handler reads these args, and each one guards against a null
     * fupsContact.
     */
    fun getContactHolder(): PersonDetailControllerArgs {
        return controller.navArgs
    }

    fun onMorePressed(view: View) {}

    // The groups this person shares with the user.
    fun commonGroups(view: View) {
        // Returns without navigating when no username is available.
        val userName = getContactHolder().fupsContact?.fupsUsername ?: return
        navController.navigate(PersonDetailControllerDirections.actionToCommonGroups(userName))
    }

    fun closedSocialAccountButtonPressed(view: View) {}

    fun removedSplitPaymentButtonPressed(view: View) {}

    fun onCallPressed(view: View) {}

    fun onMessagePressed(view: View) {

        val contactName = getContactHolder().fupsContact?.fupsUsername
        if (contactName != null) {
            // If no chat list is stored for this username, the method returns and no chat is
            // opened.
            val chatList = DbManager.instance.findChatListByFupsUsername(contactName) ?: return
            navController.navigate(NavigationActions.chatAction(CustomChatList.toCustomChatList(chatList)))
        }
    }

    fun onBlockPressed(view: View) {

        val contact = getContactHolder().fupsContact
        val username = contact?.fupsUsername

        // An already blocked user gets the unblock prompt; anyone else gets the block prompt.
        if (XMPPClient.instance.blockedUsers.contains(username)) {

            showConfirmMessage(
                "removeBlockedPersonAlertTitle",
                "removeBlockedPersonMessage",
                "Yes",
                {
                    // The dialog closes before the XMPP call, so it is gone even if the call then
                    // fails.
                    dismissCurrentOverlay()
                    unblockContact()
                },
                "No"
            )

        } else {

            showConfirmMessage(
                "blockPersonAlertTitle",
                "blockPersonAlertMessage",
                "Yes",
                {
                    dismissCurrentOverlay()
                    blockContact()
                },
                "No"
            )

        }
    }

    fun onCleanChatHistoryPressed(view: View) {
        refreshUi()
        showConfirmMessage(
            "Warning",
            "cleanChatXDialogMessage".fillPlaceholder1(getContactHolder().fupsContact?.getDisplayName() ?: ""),
            "approve",
            {
                // Receives a null username when the contact or its username is missing.
                DbManager.instance.deleteChatMessages(getContactHolder().fupsContact?.fupsUsername)
                getContactHolder().listener.noOp()
                dismissCurrentOverlay()
            },
            "Cancel"
        )
    }
}
