/*
 * Builds the swipe menu under the key groupInformation for a group participant. It returns nothing
 * unless the handler is a GroupDetailHandler. Otherwise it gives open-profile and send-message
 * items, plus assign-admin and kick items when the handler allows participant management.
 */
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

        // Any other handler type gets an empty menu; the check also smart-casts handler for the
        // method references below.
        if (handler !is GroupDetailHandler) return arrayListOf()
        val menuList = arrayListOf<DataTransferObjectInterface>()

        menuList.add(
            SimpleMenuItemSection(
                "chatInfo",
                isShowArrow = true,
                onClickListener = handler::openUserProfile
            )
        )
        menuList.add(
            SimpleMenuItemSection(
                "chatSendMessage",
                onClickListener = handler::openChat
            )
        )
        // So the list holds either two or four items.
        if (handler.canManageParticipant()) {
            menuList.add(
                SimpleMenuItemSection(
                    "chatDoAdmin",
                    onClickListener = handler::confirmAssignAdmin
                )
            )
            menuList.add(
                SimpleMenuItemSection(
                    "chatKickUser",
                    onClickListener = handler::confirmKickUser
                )
            )
        }

        // Returns a fresh ArrayList copy of the built list.
        return ArrayList(menuList)
    }
}
