/*
 * Builds the four financial actions shown in a one-to-one chat swipe menu: send money, request
 * money, share account and split payment. getItems only works for a ChatHandler. The contact's
 * display name is filled into each subtitle key, and the handler's methods become the click
 * actions, so every tap calls back into the same handler instance. Icons are looked up from
 * font-icon string resources while the list is built.
 */
package com.cyvorix.core.swipemenu

import android.view.View
import app.contacts.ResourceHelper
import app.dateutil.fillPlaceholder1
import menu.SwipeMenuProvider
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.viewmodel.SwipeMenuItemSectionWithIcons
import com.cyvorix.handler.base.HandlerInterface
import com.cyvorix.handler.chat.ChatHandler

class SingleChatFinancialMenu :SwipeMenuProvider {

    override fun getItems(handler: HandlerInterface): ArrayList<DataTransferObjectInterface> {
        val itemsList = mutableListOf<DataTransferObjectInterface>()

        // The safe cast means any other handler type gets an empty list rather than an exception.
        val ish = handler as? ChatHandler ?: return ArrayList(itemsList)

        // Falls back to an empty string when there is no custom contact or it gives no display
        // name, so every subtitle still gets a value.
        val userName = ish.customContact?.getDisplayName() ?: ""

        val sendMoneyAction: ((View) -> Unit)? = { view: View ->ish.openWalletForMemberTransfer(view) }
        // Only this first entry sets firstRow; the order of the adds is the order shown in the
        // menu.
        itemsList.add(
            SwipeMenuItemSectionWithIcons(
                titleKey = "SendMoney",
                subTitleKey = "youCanSendMoneyToXUser".fillPlaceholder1(userName),
                firstRow = true,
                iconSource = ResourceHelper.getString(R.string.font_icon_send_money),
                onClickListener = sendMoneyAction
            )
        )

        val requestMoneyAction: ((View) -> Unit)? = { view: View ->ish.requestMoneyButtonPressed(view) }
        itemsList.add(
            SwipeMenuItemSectionWithIcons(
                titleKey = "RequestMoney",
                subTitleKey = "askForMoneyFromXUser".fillPlaceholder1(userName),
                iconSource = ResourceHelper.getString(R.string.font_icon_ask_money),
                onClickListener = requestMoneyAction
            )
        )

        val shareAccount: ((View) -> Unit)? = { view: View -> ish.shareYourAccountButtonPressed(view) }
        itemsList.add(
            SwipeMenuItemSectionWithIcons(
                titleKey = "shareYourAccount",
                subTitleKey = "youCanShareYourAccountWithXUser".fillPlaceholder1(userName),
                iconSource = ResourceHelper.getString(R.string.font_icon_wallet),
                onClickListener = shareAccount
            )
        )

        val splitPayment: ((View) -> Unit)? = { view: View -> ish.splitPaymentButtonPressed(view) }
        itemsList.add(
            SwipeMenuItemSectionWithIcons(
                titleKey = "doSplitPayment",
                subTitleKey = "doSplitPaymentWithXUser".fillPlaceholder1(userName),
                iconSource = ResourceHelper.getString(R.string.font_icon_wallet_share),
                onClickListener = splitPayment
            )
        )

        return ArrayList(itemsList)
    }

    override fun getTitle(): String {
        return  "financialTransaction"
    }

}
