/*
 * Shows a swipe modal whose content depends on a SwipeMenuType. initViews picks the
 * SwipeMenuProvider for the type, uses its title as the header and appends the rows it builds for
 * menuHandler. The when covers the types without an else branch, so a new SwipeMenuType value does
 * not compile here until it is given a provider.
 */
package com.cyvorix.controller.dialog

import com.cyvorix.controller.base.BaseDynamicSwipeModalController
import com.cyvorix.core.swipemenu.ChatGroupParticipantMenu
import com.cyvorix.core.swipemenu.GroupChatFinancialMenu
import com.cyvorix.core.swipemenu.GroupChatOperationMenu
import com.cyvorix.core.swipemenu.SendMoneyMenu
import com.cyvorix.core.swipemenu.SingleChatFinancialMenu
import com.cyvorix.core.swipemenu.SingleChatOperationMenu
import com.cyvorix.core.swipemenu.SplitPaymentMenu
import com.cyvorix.fups.core.enums.SwipeMenuType
import com.cyvorix.handler.base.HandlerInterface
import menu.SwipeMenuProvider

/**
 * Swipe-up menu of the given type: its title and rows come from the type's menu provider, and each
 * row acts on [menuHandler], the handler that opened the menu.
 */
class SwipeMenuController(
    private val type: SwipeMenuType,
    private val menuHandler: HandlerInterface
) : BaseDynamicSwipeModalController() {

    /**
     * This is a getter, not a stored value, so each read builds a new provider object. That is why
     * initViews reads it once into menu and takes both the title and the rows from that one
     * instance.
     */
    private val provider: SwipeMenuProvider
        get() = when (type) {
            SwipeMenuType.SEND_MONEY_ITEMS -> SendMoneyMenu()
            SwipeMenuType.SPLIT_PAYMENT_ITEMS -> SplitPaymentMenu()
            SwipeMenuType.SINGLE_CHAT_FINANCIAL_OPERATION_ITEMS -> SingleChatFinancialMenu()
            SwipeMenuType.GROUP_CHAT_FINANCIAL_OPERATION_ITEMS -> GroupChatFinancialMenu()
            SwipeMenuType.GROUP_CHAT_MESSAGE_OPERATION_ITEMS -> GroupChatOperationMenu()
            SwipeMenuType.SINGLE_CHAT_MESSAGE_OPERATION_ITEMS -> SingleChatOperationMenu()
            SwipeMenuType.GROUP_CHAT_PARTICIPANTS_OPERATION_ITEMS -> ChatGroupParticipantMenu()
        }

    override fun initViews() {
        super.initViews()
        setSwipeBackground()
        val menu = provider
        addHeaderSection(menu.getTitle())
        appendElements(menu.getItems(menuHandler))
    }
}
