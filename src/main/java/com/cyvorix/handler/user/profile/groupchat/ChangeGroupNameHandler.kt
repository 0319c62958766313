/*
 * Renames a group chat. onSaveClick takes the text of the first EditTextSection among the
 * controller's rows and asks the XMPP client to rename the group given in the navigation
 * arguments. Only when the rename callback reports a non-empty name and admin does it update the
 * database, tell the caller's listener and go back.
 */
package com.cyvorix.handler.user.profile.groupchat

import android.view.View
import app.groupchat.nav.ChangeGroupNameControllerArgs
import com.cyvorix.controller.dialog.message.showConfirmMessage
import com.cyvorix.controller.user.profile.groupchat.ChangeGroupNameController
import com.cyvorix.fups.core.model.storage.DbManager
import com.cyvorix.fups.core.util.xmpp.OnGroupOperationsListener
import com.cyvorix.fups.core.util.xmpp.XMPPClient
import com.cyvorix.fups.core.viewmodel.input.EditTextSection
import com.cyvorix.handler.base.BaseHandler

public class ChangeGroupNameHandler(
    private val controller: ChangeGroupNameController,
    val args: ChangeGroupNameControllerArgs
) : BaseHandler() {

    public fun onSaveClick(view: View) {
        var editText: EditTextSection? = null
        for (dto in controller.getAllDtos()) {
            if (dto is EditTextSection) {
                editText = dto
                break
            }
        }

        // If the rows hold no EditTextSection, the click does nothing.
        if (editText != null) {
            val groupName = editText.text
            // An empty name sends nothing and only sets the field's hint key.
            if (groupName.isNotEmpty()) {
                clearBackStack()
                try {
                    XMPPClient.getInstance()
                        .renameGroup(args.group.groupId, groupName, object : OnGroupOperationsListener() {
                            override fun onGroupMemberUpdated(updatedGroupName: String?, adminName: String?) {
                                // If either value is missing or empty, the screen stays open and
                                // the database is left unchanged.
                                if (updatedGroupName?.isNotEmpty() == true && adminName?.isNotEmpty() == true) {
                                    DbManager.getInstance().updateGroupName(updatedGroupName, adminName)
                                    args.listener.onGroupMemberUpdated(updatedGroupName, adminName)
                                    navController.navigateUp()
                                }
                            }
                        })
                } catch (e: Exception) {
                    // Only exceptions thrown while renameGroup runs reach this message.
                    showConfirmMessage(messageKey = "DidntGroupNameChangeErrorMessage")
                } finally {
                    // Runs as soon as renameGroup returns or throws, whether or not the callback
                    // has fired yet.
                    hideLoading()
                }
            } else {
                editText.hint = "writeGroupName"
            }
        }
    }
}
