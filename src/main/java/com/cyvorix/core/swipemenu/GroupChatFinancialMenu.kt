/*
 * Builds the financialTransaction swipe menu for a chat: two icon items, one to share your account
 * and one to start a split payment, each wired to a ChatHandler method.
 */
package com.cyvorix.core.swipemenu

import menu.SwipeMenuProvider
import app.contacts.ResourceHelper
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.viewmodel.SwipeMenuItemSectionWithIcons
import com.cyvorix.handler.base.HandlerInterface
import com.cyvorix.handler.chat.ChatHandler

class GroupChatFinancialMenu : SwipeMenuProvider {

    override fun getMenuKey(): String {
        return "financialTransaction"
    }

    /**
     * There is no type check here: handler must be a ChatHandler, or the cast in the first item
     * throws ClassCastException.
     */
    override fun getItems(handler: HandlerInterface): ArrayList<DataTransferObjectInterface> {
        val menuList = arrayListOf<DataTransferObjectInterface>()

        menuList.add(
            SwipeMenuItemSectionWithIcons(
                titleKey = "shareYourAccount",
                subTitleKey = "youCanShareYourAccountToYourFriends",
                iconSource = ResourceHelper.getString(R.string.font_icon_wallet),
                showArrow = true,
                onClickListener = (handler as ChatHandler)::shareYourAccountButtonPressed
            )
        )
        // The earlier cast smart-casts handler to ChatHandler, so this item can reference
        // splitPaymentButtonPressed without a second cast.
        menuList.add(
            SwipeMenuItemSectionWithIcons(
                titleKey = "doSplitPayment",
                subTitleKey = "doSplitPaymentMessage",
                iconSource = ResourceHelper.getString(R.string.font_icon_wallet_share),
                onClickListener = handler::splitPaymentButtonPressed
            )
        )
        return ArrayList(menuList)
    }
}
