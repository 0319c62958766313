package com.cyvorix.core.swipemenu

import menu.SwipeMenuProvider
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.viewmodel.SimpleMenuItemSection
import com.cyvorix.handler.base.HandlerInterface
import com.cyvorix.handler.user.profile.groupchat.GroupDetailHandler

class ChatGroupParticipantMenu : SwipeMenuProvider {

    override fun getMenuKey(): String {
        return "groupInformation"
    }

    override fun getItems(handler: HandlerInterface): ArrayList<DataTransferObjectInterface> {

        // Any handler other than GroupDetailHandler gets no menu items.
        if (handler !is GroupDetailHandler) return arrayListOf()
        val menuList = arrayListOf<DataTransferObjectInterface>()

        // Info and send message are always added, in this order, before any management items.
        menuList.add(
            SimpleMenuItemSection(
                "chatInfo",
                needsArrow = true,
                clickListener = handler::participantInfo
            )
        )
        menuList.add(
            SimpleMenuItemSection(
                "chatSendMessage",
                clickListener = handler::sendMessageToUser
            )
        )
        // Admin and kick are added together, and only when the handler allows managing
        // participants.
        if (handler.canManageParticipant()) {
            menuList.add(
                SimpleMenuItemSection(
                    "chatDoAdmin",
                    clickListener = handler::assignAsAdmin
                )
            )
            menuList.add(
                SimpleMenuItemSection(
                    "chatKickUser",
                    clickListener = handler::leaveUserFromGroup
                )
            )
        }

        // Returns a fresh list, separate from menuList.
        return ArrayList(menuList)
    }
}
