/*
 * Opens the chat screen for a tapped chat row whose group name has a stored chat list.
 */
package com.cyvorix.handler.user.profile.groupchat

import android.view.View
import app.navigation2.NavigationActions
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.storage.DbManager
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.poko.recyclerview.item.ChatUserItemSection

public class ChatGroupListHandler : BaseHandler() {

    /**
     * A click navigates for a ChatUserItemSection whose group name has a
     * stored chat list.
     */
    override fun onItemClick(view: View, model: DataTransferObject) {
        super.onItemClick(view, model)

        if (model is ChatUserItemSection) {
            val userItem = model
            // A null groupName returns at once; the chat list found here only decides whether to
            // navigate, and the row's own chatListItem is what gets passed.
            val chatList = DbManager.getInstance().findChatListByGroupId(userItem.groupName ?: return)

            if (chatList != null) {
                val directions = NavigationActions.chatAction(userItem.chatListItem, false)
                navController.navigate(directions)
            }
        }
    }
}
