/*
 * Builds the split-payment swipe menu for the wallet dashboard only. It reuses the dashboard's
 * member-transfer and wallet-transfer screens as the click actions of the first two entries, and
 * getTitle returns the header key.
 */
package com.cyvorix.core.swipemenu

import android.view.View
import menu.SwipeMenuProvider
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.viewmodel.SimpleMenuItemSection
import com.cyvorix.handler.base.HandlerInterface
import com.cyvorix.handler.wallet.dashboard.WalletDashboardHandler

class SplitPaymentMenu :SwipeMenuProvider {

    override fun getItems(handler: HandlerInterface): ArrayList<DataTransferObjectInterface> {
        // Any handler other than WalletDashboardHandler gets an empty list. After this check the
        // handler is smart-cast, so the lambdas below need no cast.
        if (handler !is WalletDashboardHandler)
            return arrayListOf()

        val itemsList = mutableListOf<DataTransferObjectInterface>()

        // Only this entry is marked as the first row; entries appear in the order they are added.
        itemsList.add(
            SimpleMenuItemSection(
                titleKey = "Add Resource1",
                isFirstRow = true,
                onClickListener = { view: View -> handler.showSendMoneyToMember(view) }
            )
        )
        itemsList.add(
            SimpleMenuItemSection(
                titleKey = "Add Resource2",
                onClickListener = { view: View -> handler.showWalletTransfer(view) }
            )
        )

        // The third entry has no action. Its first-row flag is false.
        itemsList.add(
            SimpleMenuItemSection(
                titleKey = "",
                isFirstRow = false
            )
        )
        return ArrayList(itemsList)
    }

    override fun getTitle(): String {
        return  "SplitPaymentHeader"
    }
}
