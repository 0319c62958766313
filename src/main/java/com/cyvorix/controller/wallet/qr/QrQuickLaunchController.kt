/*
 * Shows an info page before a QR ATM withdrawal or QR POS payment, or goes straight to the
 * matching scanner when a saved per-operation-type preference says to skip the page. initialize
 * checks that preference first. Only when it is false does preparePageContent run and the page get
 * built: toolbar, spacer, animation, image-with-text section, then a footer with a switch and a
 * Continue button. The switch handler and the Continue handler both write the same preference key
 * that initialize reads. The skip path and the Continue path both end in navigateToScanner, which
 * removes this page from the back stack.
 */
package com.cyvorix.controller.wallet.qr

import android.view.View
import androidx.navigation.fragment.navArgs
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.enums.QROperationType
import com.cyvorix.fups.core.enums.ScanQrType
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.view.button.SwitchButton
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.button.ButtonPositive
import com.cyvorix.fups.core.viewmodel.button.SwitchButtonSection
import com.cyvorix.fups.core.viewmodel.image.DrawableImageAndTextSection
import com.cyvorix.fups.core.viewmodel.upgrade.UpgradeStepLottieSection
import app.navigation5.QrQuickLaunchControllerArgs
import app.navigation5.QuickLaunchDirections
import app.contacts.PreferenceStore
import app.contacts.ResourceHelper
import app.contacts.ScreenMetrics

class QrQuickLaunchController : BaseDynamicController() {

    /**
     * operationType picks the branch in every method; currentCard and currentWallet are only
     * passed on unchanged to the scanner destination.
     */
    val navArgs by navArgs<QrQuickLaunchControllerArgs>()

    /**
     * Set only by preparePageContent, so that call must come before anything that reads it; on the
     * skip path it is never assigned.
     */
    private lateinit var pageContent: PageContent

    /**
     * Starts true to match the switch's initial checked state, so pressing Continue without
     * touching the switch stores true.
     */
    private var skipLaunchScreen = true

    override fun initialize() {
        super.initialize()
        // The user may have chosen to skip this info page for the current operation type
        val shouldSkipLaunchPage = when (navArgs.operationType) {
            QROperationType.ATM -> PreferenceStore.instance.getBoolean("PrefKey_SKIP_ATM_QR_OPERATION_INFO_PAGE")
            QROperationType.POS -> PreferenceStore.instance.getBoolean("PrefKey_SKIP_POS_QR_OPERATION_INFO_PAGE")
        }
        // Returning here adds no sections at all, since this destination is popped by the
        // navigation.
        if (shouldSkipLaunchPage) {
            navigateToScanner()
            return
        }

        preparePageContent()

        addToolbarWithTitle(
            titleKey = pageContent.headerKey,
            toolbarType = ToolbarType.TOOLBAR_BACK_WITH_TITLE
        )

        // 4.5% of the screen height in pixels, truncated to an int; a 2000 px screen gives a 90 px
        // spacer.
        val toolbarHeight = (ScreenMetrics.heightPixels * 0.045f).toInt()
        appendElement(EmptySection(toolbarHeight))

        appendElement(
            UpgradeStepLottieSection(
                lottieFileName = pageContent.lottieFileName,
                descriptionKey = pageContent.descriptionKey,
                scale = 0.625f
            )
        )

        appendElement(EmptySection(20))

        appendItemQuietly(
            DrawableImageAndTextSection(
                imageSourceResId = R.drawable.ic_tr_karekod_gecerli,
                titleKey = "TrKarekodTitle",
                subTitleKey = pageContent.qrCodeDesc,
            )
        )

        // Footer order is switch, a 4-unit spacer, then Continue.
        val footerElements = mutableListOf<DataTransferObject>().apply {
            // The switch starts checked; its current state is also written when Continue is pressed.
            add(
                SwitchButtonSection(
                    subTitleKey = "DontShowThisScreenAgainSwitch",
                    onCheckedChanged = this@QrQuickLaunchController::onSkipLaunchScreen,
                    isChecked = true
                )
            )
            add(EmptySection(4))
            add(
                ButtonPositive(
                    "Continue",
                    this@QrQuickLaunchController::onContinuePressed
                )
            )
        }
        addFooterSection(footerElements)
    }

    fun navigateToScanner() {
        // Falls back to 0 when there is no current destination. With inclusive set to true,
        // setPopUpTo removes this page too, so Back from the scanner does not return here.
        val currentDestinationId = navController.currentDestination?.id ?: 0
        val navOptions = createNavOptions()
            .setPopUpTo(currentDestinationId, true).build()

        // ATM goes to the withdraw-ATM destination, while POS goes to the general QR scanner in
        // PAY_WITH_QR mode.
        when (navArgs.operationType) {
            QROperationType.ATM -> {
                val action = QuickLaunchDirections.actionToWithdrawAtm(
                    currentCard = navArgs.currentCard,
                    currentWallet = navArgs.currentWallet
                )
                navController.navigate(action, navOptions)
            }
            QROperationType.POS -> {
                val action = QuickLaunchDirections.actionToScanQr(
                    scanQrType = ScanQrType.PAY_WITH_QR,
                    currentCard = navArgs.currentCard,
                    currentWallet = navArgs.currentWallet
                )
                navController.navigate(action, navOptions)
            }
        }
    }

    /**
     * The switch handler writes only on change, so this write covers a switch that was never
     * toggled and still holds the default true.
     */
    fun onContinuePressed(view: View) {
        when (navArgs.operationType) {
            QROperationType.ATM -> PreferenceStore.instance.putBoolean("PrefKey_SKIP_ATM_QR_OPERATION_INFO_PAGE", skipLaunchScreen)
            QROperationType.POS -> PreferenceStore.instance.putBoolean("PrefKey_SKIP_POS_QR_OPERATION_INFO_PAGE", skipLaunchScreen)
        }
        navigateToScanner()
    }

    /**
     * Writes the preference at once, so a toggle is saved even if the user leaves with Back
     * instead of pressing Continue.
     */
    fun onSkipLaunchScreen(view: SwitchButton, isChecked: Boolean) {
        skipLaunchScreen = isChecked
        when (navArgs.operationType) {
            QROperationType.ATM -> PreferenceStore.instance.putBoolean("PrefKey_SKIP_ATM_QR_OPERATION_INFO_PAGE", isChecked)
            QROperationType.POS -> PreferenceStore.instance.putBoolean("PrefKey_SKIP_POS_QR_OPERATION_INFO_PAGE", isChecked)
        }
    }

    /**
     * Each operation type uses the same header, description and QR keys in both branches; only the
     * animation file differs by login state, after-login versus before-login.
     */
    fun preparePageContent() {
        pageContent = if (UserSession.instance.isEnabled) {
            when (navArgs.operationType) {
                QROperationType.ATM -> PageContent(
                    headerKey = "ATMCashWithDrawalWithQRPageHeader",
                    descriptionKey = "ATMCashWithDrawalWithQRInfoDesc",
                    lottieFileName = ResourceHelper.getString(R.string.lottie_animation_qr_withdraw_after_login),
                    qrCodeDesc = "TrKarekodATMDesc"
                )
                QROperationType.POS -> PageContent(
                    headerKey = "POSTransactionWithQRPageHeader",
                    descriptionKey = "POSWithQRInfoPageDesc",
                    lottieFileName = ResourceHelper.getString(R.string.lottie_animation_qr_pay_after_login),
                    qrCodeDesc = "TrKarekodPOSDesc"
                )
            }
        } else {
            when (navArgs.operationType) {
                QROperationType.ATM -> PageContent(
                    headerKey = "ATMCashWithDrawalWithQRPageHeader",
                    descriptionKey = "ATMCashWithDrawalWithQRInfoDesc",
                    lottieFileName = ResourceHelper.getString(R.string.lottie_animation_qr_withdraw_before_login),
                    qrCodeDesc = "TrKarekodATMDesc"
                )
                QROperationType.POS -> PageContent(
                    headerKey = "POSTransactionWithQRPageHeader",
                    descriptionKey = "POSWithQRInfoPageDesc",
                    lottieFileName = ResourceHelper.getString(R.string.lottie_animation_qr_pay_before_login),
                    qrCodeDesc = "TrKarekodPOSDesc"
                )
            }
        }
    }

    /**
     * headerKey, descriptionKey and qrCodeDesc are keys passed to the sections, while
     * lottieFileName is the string already resolved from a resource.
     */
    private class PageContent(
        val headerKey: String,
        val descriptionKey: String,
        val lottieFileName: String,
        val qrCodeDesc: String
    )
}
