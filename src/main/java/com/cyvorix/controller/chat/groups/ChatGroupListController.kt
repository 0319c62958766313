/*
 * Lists the chat groups a user belongs to, taking the username from the navigation arguments. On
 * lazy load it adds a back toolbar titled with the jointGroup key. It then loads that user's chat
 * lists from DbManager and appends one group info row per list, in the order returned.
 */
package com.cyvorix.controller.chat.groups

import androidx.navigation.fragment.navArgs
import chatgroup.ChatGroupListControllerArgs
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.dto.chat.CustomChatList
import com.cyvorix.fups.core.model.storage.DbManager
import com.cyvorix.handler.user.profile.groupchat.ChatGroupListHandler
import com.cyvorix.model.poko.recyclerview.item.ChatUserItemSection

class ChatGroupListController : BaseDynamicController() {

    private val args: ChatGroupListControllerArgs by navArgs()
    private var chatList: List<CustomChatList> = listOf()

    override val mHandler: ChatGroupListHandler by lazy {
        ChatGroupListHandler()
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        addToolbarWithTitle(
            "jointGroup",
            ToolbarType.TOOLBAR_BACK_WITH_TITLE
        )
        // A null result becomes an empty list, which leaves the screen with only the toolbar.
        chatList = DbManager.instance.getChatListsForUser(args.userName) ?: listOf()

        chatList.forEach {
            // Each chat list becomes its own row, drawn with the item_chat_group_info layout.
            appendItem(
                ChatUserItemSection(
                    chatListItem = it,
                    layoutId = R.layout.item_chat_group_info
                )
            )
        }
    }
}
