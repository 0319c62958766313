/*
 * Shows the signed-in user's QR code in a swipe modal, with three menu entries for QR payment,
 * cash withdrawal and web login below it. initViews reads the session's person info once. It hands
 * the header, QR image, caption and spacer to setHeaderElements, then appends the menu items in
 * display order. Each item's click handler navigates through navController. The withdrawal handler
 * first checks the session's isEnabled flag. When that flag is false, it passes the navigation to
 * a PinDialogController callback instead of navigating at once.
 */
package com.cyvorix.controller.user.pin

import android.view.View
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicSwipeModalController
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.enums.PinDialogType
import com.cyvorix.fups.core.enums.QROperationType
import com.cyvorix.fups.core.enums.ScanQrType
import com.cyvorix.fups.core.util.CommonUtils
import com.cyvorix.fups.core.viewmodel.BottomSheetHeaderSection
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.image.QRCodeSection
import com.cyvorix.fups.core.viewmodel.text.TextSection
import com.cyvorix.model.poko.recyclerview.item.OperationMenuItemSection
import app.contacts.ScreenMetrics as DensityHelper
import app.contacts.ProfileImageProvider
import app.pin.nav.PinControllerDirections

class PinQrOperationsController : BaseDynamicSwipeModalController() {

    override fun initViews() {
        super.initViews()

        setWidthPercent(0.90f)
        setSwipeBackground()

        // One snapshot of the person info supplies the displayed name, the phone number encoded in
        // the QR code and the id for the profile image.
        val personInfo = UserSession.getInstance().personInfo

        // List order is display order: close header, QR code drawn from a square 165 dp size
        // converted to pixels, caption, then the spacer.
        val headerSections = listOf(
            BottomSheetHeaderSection(
                "QrOperationsMenuHeader", ::dismissSwipeModalDialog,
                backgroundColor = 0
            ),
            QRCodeSection(
                fullName = personInfo.fullName,
                qrCodeBitmap = CommonUtils.createQrCode(
                    buildPhoneQrPayload(personInfo.phoneNumber),
                    DensityHelper.dpToPxByDensity(165),
                    DensityHelper.dpToPxByDensity(165)
                ),
                imageSource = ProfileImageProvider.getBigImageUriById(personInfo.id)
            ),
            TextSection(
                "MyQRCodeMyDecision",
                4
            ),
            EmptySection(20, true, true)
        )

        // The header block is set as a whole, so the menu items appended afterwards appear below
        // it.
        setHeaderElements(headerSections)

        // Each menu item takes a bound function reference as its click handler, so the handler
        // runs on this controller instance.
        val PaymentWithQrMenu = OperationMenuItemSection(
            titleKey = "PaymentWithQrMenuItem",
            onViewClick = ::qrPayPressed,
            iconSource = getString(R.string.font_icon_pos_device)
        )

        appendElement(PaymentWithQrMenu)

        val WithdrawOperation = OperationMenuItemSection(
            titleKey = "CashwithdrawalWithQrMenuItem",
            onViewClick = ::qrWithdrawPressed,
            iconSource = getString(R.string.font_icon_money_take)
        )

        appendElement(WithdrawOperation)

        val WebLoginOperation = OperationMenuItemSection(
            titleKey = "WebLoginWithQrMenuItem",
            onViewClick = ::loginWithQrPressed,
            iconSource = getString(R.string.font_icon_qr_login)
        )

        appendElement(WebLoginOperation)

    }

    /**
     * The QR content is a deep link built from a map holding only the phoneNumber entry.
     * MyQRCodeController builds the same payload, so both screens encode identical content.
     */
    fun buildPhoneQrPayload(phoneNumber: String): String =
        CommonUtils.buildDeepLink(
            "",
            hashMapOf("phoneNumber" to phoneNumber)
        )

    /**
     * Opens the QR permissions screen for a POS operation. The clicked view is not used.
     */
    fun qrPayPressed(view: View) {
        val action = PinControllerDirections.actionToQrPermissions(
            operationType = QROperationType.POS
        )

        navController.navigate(action)
    }

    fun qrWithdrawPressed(view: View) {
        // When isEnabled is false, the lambda passed to PinDialogController holds the same ATM
        // navigation. When it is true, navigation happens directly in the else branch.
        if (!UserSession.getInstance().isEnabled)
            showFragment(
                PinDialogController(
                    PinDialogType.WITHDRAW_FROM_ATM,
                    {
                        val action = PinControllerDirections.actionToQrPermissions(
                            operationType = QROperationType.ATM
                        )

                        navController.navigate(action)
                    })
            )
        else {
            val action = PinControllerDirections.actionToQrPermissions(
                operationType = QROperationType.ATM
            )

            navController.navigate(action)
        }
    }

    fun loginWithQrPressed(view: View) {
        // Unlike the other two handlers, this one dismisses the modal before opening the QR
        // scanner in login mode.
        dismiss()

        navController.navigate(
            PinControllerDirections.actionToScanQr(ScanQrType.LOGIN)
        )
    }

}
