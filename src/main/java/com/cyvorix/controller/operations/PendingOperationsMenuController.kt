/*
 * Builds a back-titled menu of pending-action categories, each row opening its category through a
 * handler callback. The five fixed rows are appended when the controller lazily loads, and a sixth
 * row for disputed transactions can be appended later on demand. After the view exists, the
 * handler is asked to load the user's actions summary, and the handler is bound back to this
 * controller so it can drive the menu.
 */
package com.cyvorix.controller.operations

import android.os.Bundle
import android.view.View
import app.dateutil.fillPlaceholder1
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.handler.operations.PendingOperationsMenuHandler
import com.cyvorix.model.poko.recyclerview.item.OperationMenuItemSection

class PendingOperationsMenuController : BaseDynamicController() {
    /**
     * Created on first access and bound to this controller, so every row's click reference and the
     * summary load share one handler instance.
     */
    override val mHandler: PendingOperationsMenuHandler by lazy {
        PendingOperationsMenuHandler(
            controller = this
        )
    }

    override fun onLazyLoad() {
        super.onLazyLoad()

        addToolbarWithTitle("myPendingActionsHeader", ToolbarType.TOOLBAR_BACK_WITH_TITLE)

        // Rows carry itemIndex 1 to 5 in display order, and each click goes straight to the
        // matching handler method.
        appendItem(
            OperationMenuItemSection(
                titleKey = "PendingSplitPaymentsTitle".fillPlaceholder1(""),
                description = "PendingSplitPaymentsMessage",
                itemIndex = 1,
                onViewClick = mHandler::onPendingSplitPaymentsPressed
            )
        )
        appendItem(
            OperationMenuItemSection(
                titleKey = "PendingWalletActionsTitle".fillPlaceholder1(""),
                description = "PendingWalletActionsMessage",
                itemIndex = 2,
                onViewClick = mHandler::onPendingWalletActionsPressed
            )
        )
        appendItem(
            OperationMenuItemSection(
                titleKey = "PendingAskForMoneyTitle".fillPlaceholder1(""),
                description = "PendingAskForMoneyMessage",
                itemIndex = 3,
                onViewClick = mHandler::onPendingAskForMoneyPressed
            )
        )

        appendItem(
            OperationMenuItemSection(
                titleKey = "PendingAskForLimitsTitle".fillPlaceholder1(""),
                description = "PendingAskForLimitsMessage",
                itemIndex = 4,
                onViewClick = mHandler::onPendingAskForLimitsPressed
            )
        )
        appendItem(
            OperationMenuItemSection(
                titleKey = "PendingMoneyTransferOrdersTitle".fillPlaceholder1(""),
                description = "PendingMoneyTransferOrdersMessage",
                itemIndex = 5,
                onViewClick = mHandler::onPendingMoneyTransferOrdersPressed
            )
        )
    }

    /**
     * Can be called more than once, because the guard below finds an existing row by its itemIndex
     * of 6 and skips a second append; that lookup works only while 6 stays unique to this row.
     */
    fun addDisputedTransactionOrdersMenuItem() {
        // If this item is added before, do not add it again
        if (getAdapterPosition(6) >= 0)
            return

        appendItem(
            OperationMenuItemSection(
                titleKey = "disputedTransactionMenuItem".fillPlaceholder1(""),
                description = "disputedTransactionMenuDesc",
                itemIndex = 6,
                onViewClick = mHandler::onDisputedTransactionOrdersPressed
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the base view setup, so the summary load starts only once the menu's view is
        // ready.
        mHandler.loadUserActionsSummary()
    }
}
