/*
 * Builds a QR operations menu with three tappable items and holds no state of its own. Each
 * handler builds navigation directions and navigates right away. The POS payment and ATM
 * withdrawal items both go to the QR permissions destination, carrying the matching
 * QROperationType. The login item skips that step and opens the scanner with the LOGIN scan type.
 */
package com.cyvorix.controller.operations.qroperations

import android.view.View
import app.contacts.ResourceHelper
import app.qr.navigation.QrNavDirections
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.fups.core.enums.QROperationType
import com.cyvorix.fups.core.enums.ScanQrType
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.model.poko.recyclerview.item.OperationMenuItemSection

class QrOperationsController : BaseDynamicController() {


    override fun onLazyLoad() {
        super.onLazyLoad()
        addToolbarWithTitle("QROperationsMenuPageHeader", ToolbarType.TOOLBAR_BACK_WITH_TITLE)


        // The first two items set newTitleKey, and the login item does not.
        appendItem(
            OperationMenuItemSection(
                "POSTransactionWithQRMenuTitle", "POSTransactionWithQRMenuDesc",
                onViewClick = ::paymentFromPOSWithQRPressed,
                iconSource = ResourceHelper.getString(R.string.font_icon_pos_device),
                newTitleKey = "PaymentWithQrMenuNewChipButton",
            )
        )
        appendItem(
            OperationMenuItemSection(
                "ATMCashWithDrawalWithQRMenuTitle", "ATMCashWithDrawalWithQRMenuDesc",
                onViewClick = ::cashWithdrawalFromATMWithQRPressed,
                iconSource = ResourceHelper.getString(R.string.font_icon_money_take),
                newTitleKey = "CashwithdrawalWithQrMenuNewChipButton",
            )
        )
        // The login item is added with appendItemQuietly, unlike the two items above, which use
        // appendItem.
        appendItemQuietly(
            OperationMenuItemSection(
                "profileSettingsLoginWithQRMenuItem", "profileSettingsLoginWithQRMenuDesc",
                onViewClick = ::loginWithQRButtonPressed,
                iconSource = ResourceHelper.getString(R.string.font_icon_qr),
            )
        )

    }

    fun cashWithdrawalFromATMWithQRPressed(view: View) {
        // The ATM and POS handlers share the same permissions action and differ only in the
        // operation type.
        val action = QrNavDirections.toQrPermissionsAction(QROperationType.ATM)
        navController.navigate(action)
    }

    fun loginWithQRButtonPressed(view: View) {
        // Login goes straight to the scanner, with no permissions step in between.
        val action = QrNavDirections.toScanQrAction(scanQrType = ScanQrType.LOGIN)
        navController.navigate(action)
    }

    fun paymentFromPOSWithQRPressed(view: View) {
        val action = QrNavDirections.toQrPermissionsAction(QROperationType.POS)
        navController.navigate(action)
    }
}
