package com.cyvorix.controller.operations

import android.os.Bundle
import android.view.View
import localization.fillPlaceholder1
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.handler.operations.PendingOperationsMenuHandler
import com.cyvorix.model.poko.recyclerview.item.OperationMenuItemSection

/**
 * Menu of pending operations. The five fixed items use operationType 1 to 5, and the
 * disputed-transaction item uses 6. Every type must stay distinct because the item is looked up by
 * that value.
 */
class PendingOperationsMenuController : BaseDynamicController() {
    override val mHandler: PendingOperationsMenuHandler by lazy {
        PendingOperationsMenuHandler(
            controller = this
        )
    }

    override fun onLazyLoad() {
        super.onLazyLoad()

        // Items appear in the order they are appended below.
        addToolbarWithTitle("myPendingActionsHeader", ToolbarType.TOOLBAR_BACK_WITH_TITLE)

        appendItem(
            OperationMenuItemSection(
                menuTitle = "PendingSplitPaymentsTitle".fillPlaceholder1(""),
                menuDesc = "PendingSplitPaymentsMessage",
                operationType = 1,
                onClickCallback = mHandler::onPendingSplitPaymentsPressed
            )
        )
        appendItem(
            OperationMenuItemSection(
                menuTitle = "PendingWalletActionsTitle".fillPlaceholder1(""),
                menuDesc = "PendingWalletActionsMessage",
                operationType = 2,
                onClickCallback = mHandler::onPendingWalletActionsPressed
            )
        )
        appendItem(
            OperationMenuItemSection(
                menuTitle = "PendingAskForMoneyTitle".fillPlaceholder1(""),
                menuDesc = "PendingAskForMoneyMessage",
                operationType = 3,
                onClickCallback = mHandler::onPendingAskForMoneyPressed
            )
        )

        appendItem(
            OperationMenuItemSection(
                menuTitle = "PendingAskForLimitsTitle".fillPlaceholder1(""),
                menuDesc = "PendingAskForLimitsMessage",
                operationType = 4,
                onClickCallback = mHandler::onPendingAskForLimitsPressed
            )
        )
        appendItem(
            OperationMenuItemSection(
                menuTitle = "PendingMoneyTransferOrdersTitle".fillPlaceholder1(""),
                menuDesc = "PendingMoneyTransferOrdersMessage",
                operationType = 5,
                onClickCallback = mHandler::onPendingMoneyTransferOrdersPressed
            )
        )
    }

    /**
     * May be called more than once. The item is appended at the end, after the five fixed entries.
     */
    fun addDisputedTransactionOrdersMenuItem() {
        // If this item is added before, do not add it again
        if (getAdapterPosition(6) >= 0)
            return

        appendItem(
            OperationMenuItemSection(
                menuTitle = "disputedTransactionMenuItem".fillPlaceholder1(""),
                menuDesc = "disputedTransactionMenuDesc",
                operationType = 6,
                isSelected = false,
                onClickCallback = mHandler::onDisputedTransactionOrdersPressed
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the view exists, so results from the handler have a view to update.
        mHandler.loadUserActionsSummary()
    }
}
