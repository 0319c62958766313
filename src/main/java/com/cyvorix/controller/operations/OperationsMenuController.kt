/*
 * Builds the operations menu screen. On lazy load it sets the main toolbar title, selects a bottom
 * navigation item and appends ten OperationMenuItemSection rows. Each row pairs a title key, a
 * description key and a font icon string with a click handler. Each handler is a method reference
 * that navigates to one destination through OperationsMenuDirections. Rows are added in call
 * order, so reordering the append calls reorders the menu, and a dismiss request sends the user
 * home before allowing the close.
 */
package com.cyvorix.controller.operations

import android.view.View
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.model.poko.recyclerview.item.OperationMenuItemSection
import app.navigation.OperationsMenuDirections
import app.contacts.ResourceHelper
import app.ui.Dismissible

/**
 * Implements Dismissible so that a dismiss request is answered by canDismiss at the end of the
 * class.
 */
class OperationsMenuController : BaseDynamicController(), Dismissible {

    override fun onLazyLoad() {
        super.onLazyLoad()
        addToolbarWithTitle("operationsPageHeader", ToolbarType.MAIN_TOOLBAR_WITH_TITLE)
        // The bottom navigation index is a fixed literal, so it has to be kept in step by hand
        // with the position of this screen's entry in that bar.
        selectBottomNavItem(3)

        // Title and description are passed as keys, while the icon is resolved here from a string
        // resource through ResourceHelper before the section is built.
        appendItem(
            OperationMenuItemSection(
                "NewWalletCellHeader",
                "NewWalletInformations",
                onViewClick = ::newWalletMenuPressed,
                iconSource = ResourceHelper.getString(R.string.font_icon_wallet),
            )
        )
        appendItem(
            OperationMenuItemSection(
                "NewCard",
                "NewCardInformations",
                onViewClick = ::newCardMenuPressed,
                iconSource = ResourceHelper.getString(R.string.font_icon_topUp_card),
            )
        )
        // Only the QR row sets newTitleKey, which gives it an extra label key that every other row
        // leaves at its default.
        appendItem(
            OperationMenuItemSection(
                "QROperationsMenuTitle",
                "QROperationsMenuDesc",
                onViewClick = ::qrOperations,
                iconSource = ResourceHelper.getString(R.string.font_icon_qr),
                newTitleKey = "QROperationsMenuNewChipButton",
            )
        )
        appendItem(
            OperationMenuItemSection(
                "myPendingActionsMenu",
                "myPendingActionsMenuDesc",
                onViewClick = ::pendingActionsPressed,
                iconSource = ResourceHelper.getString(R.string.font_icon_waiting),
            )
        )
        appendItem(
            OperationMenuItemSection(
                "moneyTransferFunctionMenu",
                "moneyTransferFunctionMenuDesc",
                onViewClick = ::moneyTransferPressed,
                iconSource = ResourceHelper.getString(R.string.font_icon_exchange),
            )
        )
        appendItem(
            OperationMenuItemSection(
                "BillPaymentCellHeader",
                "BillPaymentInformations",
                onViewClick = ::billPaymentMenuPressed,
                iconSource = ResourceHelper.getString(R.string.font_icon_invoice_payment),
            )
        )
        appendItem(
            OperationMenuItemSection(
                "merchantVirtualCardLimitHeader",
                "merchantVirtualCardLimitDescription",
                onViewClick = ::subscriptionPressed,
                iconSource = ResourceHelper.getString(R.string.font_icon_subscription),
            )
        )
        // This row alone is added with appendItemQuietly rather than appendItem, so any change to
        // how it is appended must keep that difference in mind.
        appendItemQuietly(
            OperationMenuItemSection(
                "profileSettingsBlockedMerchantsMenuItem",
                "profileSettingsBlockedMerchantsMenuItemDesc",
                onViewClick = ::blockedMerchantsPressed,
                iconSource = ResourceHelper.getString(R.string.font_icon_blocked),
            )
        )
        appendItem(
            OperationMenuItemSection(
                "SplitPayments",
                "SplitPaymentsDesc",
                onViewClick = ::splitPaymentsPressed,
                iconSource = ResourceHelper.getString(R.string.font_icon_split_payment),
            )
        )
        // showDivider is false only on this last row, so no divider follows the final entry; if a
        // row is appended after it, the flag has to move to the new last row.
        appendItem(
            OperationMenuItemSection(
                "gameEpinFunctionMenu",
                "gameEpinFunctionMenuDesc",
                onViewClick = ::gameEPinPressed,
                iconSource = ResourceHelper.getString(R.string.font_icon_game),
                showDivider = false,
            )
        )
    }

    /**
     * Every handler ignores its View argument; the parameter exists only so that the method
     * reference fits the onViewClick parameter.
     */
    fun billPaymentMenuPressed(view: View) {
        navController.navigate(OperationsMenuDirections.billPayment())
    }

    fun blockedMerchantsPressed(view: View) {
        navController.navigate(OperationsMenuDirections.blockedMerchants())
    }

    fun gameEPinPressed(view: View) {
        navController.navigate(OperationsMenuDirections.ePinList())
    }

    fun moneyTransferPressed(view: View) {
        navController.navigate(OperationsMenuDirections.moneyTransfer())
    }

    fun newCardMenuPressed(view: View) {
        navController.navigate(OperationsMenuDirections.applyCard())
    }

    fun newWalletMenuPressed(view: View) {
        navController.navigate(OperationsMenuDirections.createWallet())
    }

    fun pendingActionsPressed(view: View) {
        navController.navigate(OperationsMenuDirections.pendingOperations())
    }

    fun qrOperations(view: View) {
        navController.navigate(OperationsMenuDirections.qrOperations())
    }

    fun splitPaymentsPressed(view: View) {
        navController.navigate(OperationsMenuDirections.splitPaymentOperations())
    }

    fun subscriptionPressed(view: View) {
        navController.navigate(OperationsMenuDirections.subscriptions())
    }

    /**
     * A dismiss request first navigates to home and then returns true, reporting that the
     * dismissal is allowed.
     */
    override fun canDismiss(): Boolean {
        navigateToHome()
        return true
    }

}
