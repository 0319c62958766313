/*
 * Builds the chatHeaderUnique swipe menu for a group chat. It gives an empty list for any handler
 * other than ChatHistoryHandler. Otherwise it gives three items: clear history, group info, and a
 * third chosen by the chat's archived state.
 */
package com.cyvorix.core.swipemenu

import menu.SwipeMenuProvider
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.viewmodel.SimpleMenuItemSection
import com.cyvorix.handler.base.HandlerInterface
import com.cyvorix.handler.chat.ChatHistoryHandler

class GroupChatOperationMenu : SwipeMenuProvider {

    override fun getMenuKey(): String {
        return "chatHeaderUnique"
    }

    override fun getItems(handler: HandlerInterface): ArrayList<DataTransferObjectInterface> {
        if (handler !is ChatHistoryHandler) return arrayListOf()
        val menuList = arrayListOf<DataTransferObjectInterface>()
        menuList.add(
            SimpleMenuItemSection(
                "cleanChatHistory",
                onClickListener = handler::onCleanChatClick
            )
        )
        menuList.add(
            SimpleMenuItemSection(
                "chatGroupInfo",
                onClickListener = handler::onGroupDetailClick
            )
        )

        // Archived chats get a remove-page item in place of leave-group, so exactly one of the two
        // appears.
        if (handler.isSelectedArchived) {
            menuList.add(
                SimpleMenuItemSection(
                    "removeChatPage",
                    onClickListener = handler::onDeleteChatClick
                )
            )
        } else {
            menuList.add(
                SimpleMenuItemSection(
                    "leaveGroup",
                    onClickListener = handler::onLeaveGroupClick
                )
            )
        }

        // Returns a fresh ArrayList copy of the built list.
        return ArrayList(menuList)
    }
}
