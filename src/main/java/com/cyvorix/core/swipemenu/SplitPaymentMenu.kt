package com.cyvorix.core.swipemenu

import android.view.View
import menu.SwipeMenuProvider
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.viewmodel.SimpleMenuItemSection
import com.cyvorix.handler.base.HandlerInterface
import com.cyvorix.handler.wallet.dashboard.WalletDashboardHandler

class SplitPaymentMenu :SwipeMenuProvider {

    override fun getItems(handler: HandlerInterface): ArrayList<DataTransferObjectInterface> {
        // Any handler other than WalletDashboardHandler gets an empty menu. The smart cast lets
        // the lambdas call it without a cast.
        if (handler !is WalletDashboardHandler)
            return arrayListOf()

        val itemsList = mutableListOf<DataTransferObjectInterface>()

        itemsList.add(
            SimpleMenuItemSection(
                titleStr = "Add Resource1",
                isWhiteItem = true,
                action = { view: View -> handler.sendMoneyToMyPeopleButtonPressed(view) }
            )
        )
        itemsList.add(
            SimpleMenuItemSection(
                titleStr = "Add Resource2",
                action = { view: View -> handler.sendMoneyToMyOwnAccountButtonPressed(view) }
            )
        )

        // The third entry has no action. Both its first and last flags are set to false.
        itemsList.add(
            SimpleMenuItemSection(
                titleStr = "",
                lastItem = false,
                isFirstItem = false
            )
        )
        return ArrayList(itemsList)
    }

    override fun getTitle(): String {
        return  "SplitPaymentHeader"
    }
}
