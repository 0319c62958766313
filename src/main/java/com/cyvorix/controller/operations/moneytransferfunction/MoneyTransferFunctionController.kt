/*
 * Shows a menu of three money-transfer entries, sending, asking for money and transfer orders, and
 * routes each press to a navigation action or a swipe menu. Several send paths first pass an
 * upgrade check whose callback performs the navigation, so nothing moves until the check reports
 * its event. Paths needing a wallet read the session's selected wallet and do nothing when none
 * exists. Service replies end in `onScreenClosed`, and errors additionally show the exception to
 * the user after the delegate's default handling.
 */
package com.cyvorix.controller.operations.moneytransferfunction

import android.view.View
import app.contacts.ResourceHelper
import app.moneytransfer.MoneyTransferFunctionDirections
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.dialog.SwipeMenuController
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.CheckRequiredEventCallback
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.enums.ContactListPageType
import com.cyvorix.fups.core.enums.RequiredEventType
import com.cyvorix.fups.core.enums.ScanQrType
import com.cyvorix.fups.core.enums.SwipeMenuType
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.enums.UpgradeOperationType
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.model.poko.recyclerview.item.OperationMenuItemSection
import com.cyvorix.handler.base.onScreenClosed
import com.cyvorix.model.service.CyvorixServiceDelegate

/**
 * Menu of transfer functions. It also handles its own service callbacks. The qualified super calls
 * pick the CyvorixServiceDelegate implementation for each callback.
 */
class MoneyTransferFunctionController :
    BaseDynamicController(),
    CyvorixServiceDelegate {

    /**
     * Order matters: the delegate's default error handling runs first, then the screen state is
     * closed, then the message is shown.
     */
    override fun handleRequestError(
        exceptionInfo: ExceptionInfoResponse,
        method: RequestSender,
        request: BaseRequest
    ) {
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)

        onScreenClosed()

        showExceptionMessage(
            exception = exceptionInfo
        )
    }

    /**
     * Only closes the screen state; the response, request and headers are ignored and the
     * delegate's default is not called.
     */
    override fun <T> handleSuccess(
        response: T,
        method: RequestSender,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {
        onScreenClosed()
    }

    /**
     * These overrides add no behaviour and forward unchanged to the delegate's defaults.
     */
    override fun showKycLevelToWarning(kycLevel: Long)
        = super<CyvorixServiceDelegate>.showKycLevelToWarning(kycLevel)

    override fun notifyPersonToKycUpgrade(kycLevel: Long)
        = super<CyvorixServiceDelegate>.notifyPersonToKycUpgrade(kycLevel)

    override fun showKycLevelFromWarning()
        = super<CyvorixServiceDelegate>.showKycLevelFromWarning()

    override fun onRequiredEvent(
        type: RequiredEventType,
        method: RequestSender,
        request: BaseRequest,
        headers: Map<String, Any>
    ) = super<CyvorixServiceDelegate>.onRequiredEvent(type, method, request, headers)

    override fun onLazyLoad() {
        super.onLazyLoad()

        addToolbarWithTitle("moneyTransferFunctionMenuHeader", ToolbarType.TOOLBAR_BACK_WITH_TITLE)

        // An 8-unit spacer placed above the first menu row.
        appendElement(
            EmptySection(
                height = 8
            )
        )

        // Unlike the pending-actions menu, these rows set no itemIndex and carry a font icon
        // looked up from string resources.
        appendItem(
            OperationMenuItemSection(
                titleKey = "sendMoneyFunctionMenu",
                description = "sendMoneyFunctionMenuDesc",
                onViewClick = this::sendMoneyTransferMenuPressed,
                iconSource = ResourceHelper.getString(R.string.font_icon_send_money)
            )
        )

        appendItem(
            OperationMenuItemSection(
                titleKey = "askForMoneyFunctionMenu",
                description = "askForMoneyFunctionMenuDesc",
                onViewClick = this::receiveMoneyTransferMenuPressed,
                iconSource = ResourceHelper.getString(R.string.font_icon_ask_money)
            )
        )

        appendItem(
            OperationMenuItemSection(
                titleKey = "moneyTransferOrderFunctionMenu",
                description = "moneyTransferOrderFunctionMenuDesc",
                onViewClick = this::moneyTransferOrderMenuPressed,
                iconSource = ResourceHelper.getString(R.string.font_icon_target)
            )
        )
    }

    /** A menu action was pressed: the next screen or the reply shows its own progress (one shown here outlived a screen that sends nothing, blocking its taps). */
    private fun onScreenShown() = Unit

    /**
     * Navigates at once, with no wallet lookup and no upgrade check.
     */
    fun moneyTransferOrderMenuPressed(view: View?) {
        onScreenShown()

        navController.navigate(
            MoneyTransferFunctionDirections.actionToRegularMoneyTransfer()
        )
    }

    fun receiveMoneyTransferMenuPressed(view: View) {
        onScreenShown()

        // If the session has no selected wallet, the press does nothing and shows nothing.
        AppSession.getInstance()
            .findSelectedWallet()
            ?.let { dwi ->

                navController.navigate(
                    MoneyTransferFunctionDirections.actionToContactList(
                        pageType = ContactListPageType.ASK_FOR_MONEY,
                        walletResponse = dwi
                    )
                )

            }
    }

    fun sendMoneyToIbanPressed(view: View) {
        onScreenShown()
        // Navigation happens only inside `onEvent`, so nothing changes until the upgrade check for
        // IBAN sending reports its event.
        startUpgradeOperationWithDefaults(
            type = UpgradeOperationType.SEND_MONEY_TO_IBAN,
            listener = object : CheckRequiredEventCallback() {
                override fun onEvent() {
                    navController.navigate(
                        MoneyTransferFunctionDirections.actionToIbanMenu()
                    )
                }
            }
        )
    }

    fun sendMoneyToWalletPressed(view: View) {
        onScreenShown()
        AppSession.getInstance()
            .findSelectedWallet()
            ?.let { dwi ->
                navController.navigate(
                    MoneyTransferFunctionDirections.actionToWallet(
                        currentWallet = dwi
                    )
                )
            }
    }

    fun sendMoneyToMemberPressed(view: View) {
        onScreenShown()

        // The wallet is read and captured before the upgrade check, so a missing wallet skips the
        // check entirely and the callback navigates with the wallet selected at press time.
        val selectedWallet = AppSession.getInstance().findSelectedWallet() ?: return

        startUpgradeOperationWithDefaults(
            type = UpgradeOperationType.SEND_MONEY_TO_MEMBER,
            listener = object : CheckRequiredEventCallback() {
                override fun onEvent() {
                    navController
                        .navigate(
                            MoneyTransferFunctionDirections.actionToContactList(
                                pageType = ContactListPageType.TRANSFER_TO_PERSON,
                                walletResponse = selectedWallet
                            )
                        )
                }
            })
    }

    fun scanQrToSendMoneyPressed(view: View) {
        onScreenShown()

        // Unlike the member path, the wallet is read only when `onEvent` runs and is passed on
        // even when it is null.
        startUpgradeOperationWithDefaults(
            type = UpgradeOperationType.SEND_MONEY_TO_MEMBER,
            listener = object : CheckRequiredEventCallback() {
                override fun onEvent() {
                    navController
                        .navigate(
                            MoneyTransferFunctionDirections.actionToScanQr(
                                scanQrType = ScanQrType.MONEY_TRANSFER,
                                currentWallet = AppSession.getInstance().findSelectedWallet()
                            )
                        )
                }
            })
    }

    fun sendMoneyTransferMenuPressed(view: View) {
        // Any open swipe menu is dismissed before a new one replaces it, so only one stays on
        // screen.
        swipeModalController?.dismiss()

        swipeModalController = SwipeMenuController(
             SwipeMenuType.SEND_MONEY_ITEMS, this)

        // `let` is used because the mutable property cannot be smart-cast to non-null.
        swipeModalController?.let {
            showFragment(it)
        }
    }
}
