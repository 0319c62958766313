/*
 * Builds a menu for getting a new card: a header image followed by four tappable items, in the
 * order they are appended. The virtual, physical and QR items each store their card type in
 * cardType and then send the product dashboard descriptions request with this controller as
 * delegate. When the response arrives, onRequestSuccess pairs the stored type with the returned
 * product definitions and navigates to the card detail destination. The define-card item does not
 * use that request; it runs an upgrade-operation check and opens the QR scanner from the check's
 * callback. Request errors close the screen state and show the exception message.
 */
package com.cyvorix.controller.operations.newcard

import android.view.View
import applycard.nav.ApplyCardNavigation
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.dialog.message.showGeneralErrorMessage
import com.cyvorix.fups.core.CheckRequiredEventCallback
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.enums.ApplyCardType
import com.cyvorix.fups.core.enums.ScanQrType
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.enums.UpgradeOperationType
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.card.CardProductDefinitionResponse
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.viewmodel.image.DrawableImageSection
import com.cyvorix.controller.webView.onScreenPaused
import com.cyvorix.handler.base.onScreenClosed
import com.cyvorix.handler.base.resetView
import com.cyvorix.model.poko.recyclerview.item.OperationMenuItemSection
import com.cyvorix.model.service.CyvorixServiceDelegate

class ApplyCardMenuController : BaseDynamicController(), CyvorixServiceDelegate {

    /**
     * Read only in onRequestSuccess, so it must be set before the request is sent. Each card-type
     * tap handler assigns it just before calling the service.
     */
    private var cardType : ApplyCardType = ApplyCardType.PHYSICAL_CARD

    override fun handleRequestError(
        exceptionInfo: ExceptionInfoResponse,
        method: RequestSender,
        request: BaseRequest
    ) {
        // The qualified super call picks the CyvorixServiceDelegate implementation. It runs before
        // the screen state is closed and the message is shown.
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)
        onScreenClosed()
        showExceptionMessage(exceptionInfo)
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        addToolbarWithTitle("AddCardTitle", ToolbarType.TOOLBAR_BACK_WITH_TITLE)

        // The image is appended before the items, so it sits above them on the screen.
        appendElement(
            DrawableImageSection(
                null,
                R.drawable.img_virtual_card,
                "chooseCardTypeForAdd"
            )
        )
        appendItem(
            OperationMenuItemSection(
                "VirtualCard", "chooseCardTypeVirtualCardMessage",
                onViewClick = ::virtualCardPressed,
                iconSource = getString(R.string.font_icon_digital_card)
            )
        )

        appendItem(
            OperationMenuItemSection(
                "realCard", "toUseInternetAndPOSMachines",
                onViewClick = ::physicalCardPressed,
                iconSource = getString(R.string.font_icon_topUp_card)
            )
        )

        appendItem(
            OperationMenuItemSection(
                "toDefineAcard", "toDefineAllreadyYourCard",
                onViewClick = ::defineCardButtonPressed,
                iconSource = getString(R.string.font_icon_identify)
            )
        )


        // This item reuses the digital card icon that the virtual card item also uses.
        appendItem(
            OperationMenuItemSection(
                "QRCardMenuTitle", "QRCardMenuDesc",
                onViewClick = ::qrCardPressed,
                iconSource = getString(R.string.font_icon_digital_card)
            )
        )
    }


    override fun <T> onRequestSuccess(
        response: T,
        method: RequestSender,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {
        // This runs for every successful response, even one whose method is not checked below.
        onScreenClosed()

        // Only the product descriptions request leads anywhere. Any other method ends after
        // onScreenClosed.
        if (method == ServiceFactory.Card.GET_PRODUCT_DASHBOARD_DESCRIPTIONS) {
            // Because response is generic, it is checked as a List at runtime. filterIsInstance
            // then keeps only CardProductDefinitionResponse elements. For example, a list of three
            // definitions plus one null gives an array of three, and an empty list still navigates
            // with an empty array.
            if (response != null && response is List<*>) {
                val actionDirections = ApplyCardNavigation.applyCardDetail(
                    cardType,
                    response.filterIsInstance<CardProductDefinitionResponse>()
                        .toTypedArray()
                )

                // onScreenPaused runs before navigating away from this screen.
                onScreenPaused()
                navController.navigate(actionDirections)
            } else {
                // A null response or one that is not a list is logged and shown as a general
                // error. No navigation happens.
                logger4.error("GET_PRODUCT_DASHBOARD_DESCRIPTIONS is null")
                showGeneralErrorMessage()
            }
        }
    }

    fun defineCardButtonPressed(view: View?) {
        // The scanner is opened only from inside onEvent, so it depends on the upgrade check
        // invoking the callback.
        startUpgradeOperationWithDefaults(UpgradeOperationType.DEFINE_CARD, object : CheckRequiredEventCallback() {
            override fun onEvent() {
                // The selected wallet is read from the session when the event fires, not when the
                // button was tapped.
                val actionDirections = ApplyCardNavigation.scanQr(
                    ScanQrType.DEFINE_CARD,
                    currentWallet = UserSession.getInstance().findSelectedWallet(),
                )
                navController.navigate(actionDirections)

            }
        })
    }

    fun physicalCardPressed(view: View) {
        // The view is reset before the type is recorded and the request is sent. The three
        // card-type handlers differ only in the ApplyCardType they store.
        resetView()
        cardType = ApplyCardType.PHYSICAL_CARD
        // executeSilently(this) makes this controller the delegate. The result therefore comes
        // back through onRequestSuccess or handleRequestError.
        ServiceFactory.Card.GET_PRODUCT_DASHBOARD_DESCRIPTIONS.executeSilently(this).call()
    }

    fun qrCardPressed(view: View) {
        resetView()
        cardType = ApplyCardType.QR_CARD
        ServiceFactory.Card.GET_PRODUCT_DASHBOARD_DESCRIPTIONS.executeSilently(this).call()
    }

    fun virtualCardPressed(view: View) {
        resetView()
        cardType = ApplyCardType.VIRTUAL_CARD
        ServiceFactory.Card.GET_PRODUCT_DASHBOARD_DESCRIPTIONS.executeSilently(this).call()
    }

}
