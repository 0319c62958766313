/*
 * Supplies the chat-history swipe menu with two entries, clear history and remove chat page, whose
 * clicks go straight to the ChatHistoryHandler that requested them; getTitle gives the header key.
 */
package com.cyvorix.core.swipemenu

import android.view.View
import menu.SwipeMenuProvider
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.viewmodel.SimpleMenuItemSection
import com.cyvorix.handler.base.HandlerInterface
import com.cyvorix.handler.chat.ChatHistoryHandler

class SingleChatOperationMenu :SwipeMenuProvider {
    override fun getItems(handler: HandlerInterface): ArrayList<DataTransferObjectInterface> {
        // Other handlers get an empty menu. Past this check handler is smart-cast, so the lambdas
        // below call its methods without a cast.
        if (handler !is ChatHistoryHandler)
            return arrayListOf()

        val itemsList = mutableListOf<DataTransferObjectInterface>()

        itemsList.add(
            SimpleMenuItemSection(
                titleKey = "cleanChatHistory",
                onClickListener = { view: View -> handler.onCleanChatClick(view) }
            )
        )
        itemsList.add(
            SimpleMenuItemSection(
                titleKey = "removeChatPage",
                onClickListener = { view: View -> handler.onDeleteChatClick(view) }
            )
        )

        return ArrayList(itemsList)
    }

    override fun getTitle(): String {
        return "chatHeaderUnique"
    }
}
