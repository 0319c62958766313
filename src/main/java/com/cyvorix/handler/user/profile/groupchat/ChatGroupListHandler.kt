package com.cyvorix.handler.user.profile.groupchat

import android.view.View
import app.navigation2.NavigationActions
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.storage.DbManager
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.poko.recyclerview.item.ChatUserItemSection

public class ChatGroupListHandler : BaseHandler() {

    /**
     * Navigation runs on bind, not on a click, for a ChatUserItemSection whose group name has a
     * stored chat list.
     */
    override fun bindItem(view: View, model: DataTransferObject) {
        super.bindItem(view, model)

        if (model is ChatUserItemSection) {
            val userItem = model
            val chatList = DbManager.getInstance().findChatListByGroupId(userItem.groupName)

            if (chatList != null) {
                val directions = NavigationActions.chatAction(userItem.chatId, false)
                navController.navigate(directions)
            }
        }
    }
}
