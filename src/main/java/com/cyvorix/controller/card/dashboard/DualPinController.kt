/*
 * Shows a menu for a card's dual PIN with three rows: one opens the wallet editor, one opens the
 * PIN change screen, and a red remove row sends the deactivation request as soon as it is tapped.
 * The card comes from the navigation arguments and is handed on unchanged to both destination
 * screens. The deactivation outcome comes back through the CyvorixServiceDelegate callbacks. On
 * success, handleSuccess shows a confirmation whose positive action returns to the card dashboard.
 * On failure, handleRequestError clears the loading and progress indicators and then shows the
 * error message.
 */
package com.cyvorix.controller.card.dashboard

import android.view.View
import androidx.navigation.fragment.navArgs
import app.card.dashboard.DualPinControllerArgs
import app.card.dashboard.DualPinControllerDirections
import app.contacts.ResourceHelper
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.dialog.message.showConfirmMessage
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.card.CardIdRequest
import com.cyvorix.fups.core.model.dto.card.dualPinWallet
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.model.poko.recyclerview.item.OperationMenuItemSection
import com.cyvorix.model.service.CyvorixServiceDelegate

class DualPinController : BaseDynamicController(), CyvorixServiceDelegate {

    private val args: DualPinControllerArgs by navArgs()

    override fun handleRequestError(
        exceptionInfo: ExceptionInfoResponse,
        method: RequestSender,
        request: BaseRequest
    ) {
        super.handleRequestError(exceptionInfo, method, request)
        // Undoes the indicator started by showProgressDelayed in onDeactivateDualPinPressed, so
        // the menu is usable again when the error appears.
        hideLoading()
        hideProgress()
        showExceptionMessage(exceptionInfo)
    }

    override fun onLazyLoad() {
        super.onLazyLoad()

        addToolbarWithTitle("dualPinUpdateHeader", ToolbarType.TOOLBAR_BACK_WITH_TITLE)

        addTitleSection("dualPinUpdateTitle")

        addSpacer(8)

        // The right-hand text is the name of the card's dual PIN wallet, or an empty string when
        // the card has none.
        appendItem(
            OperationMenuItemSection(
                titleKey = "dualPIN",
                rightTitleKey = args.currentCard.dualPinWallet?.name ?: "",
                onViewClick = this::onEditDualPinWalletPressed
            )
        )
        appendItem(
            OperationMenuItemSection(
                titleKey = "dualPinChangePassword",
                rightTitleKey = "dualPinEditChangePinMenuItemDesc",
                onViewClick = this::onPasswordItemPressed
            )
        )

        // This color is applied only to the title of the remove row below, which sets it apart
        // from the two navigation rows.
        val removeColorInt = ResourceHelper.getColor(R.color.red)

        appendItem(
            OperationMenuItemSection(
                titleKey = "dualPinEditRemoveMenuItem",
                onViewClick = this::onDeactivateDualPinPressed,
                titleColor = removeColorInt,
                actionIcon = ""
            )
        )
    }

    override fun <T> handleSuccess(
        response: T,
        method: RequestSender,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {
        // Only the deactivation result is acted on here; a successful response from any other
        // request passes through without effect.
        if (method == ServiceFactory.Card.DEACTIVATE_DUAL_PIN) {
            hideLoading()
            showConfirmMessage(
                titleKey = "dualPinDeactivateSuccessDialogHeader",
                messageKey = "dualPinDeactivateSuccessDialogMessage",
                positiveAction = { navigateToCardDashboard() }
            )
        }
    }

    /**
     * The request is sent as soon as the row is tapped; the outcome arrives in handleSuccess or
     * handleRequestError.
     */
    fun onDeactivateDualPinPressed(view: View?) {
        showProgressDelayed()

        // The request carries just the card id taken from this screen's navigation arguments.
        ServiceFactory.Card.DEACTIVATE_DUAL_PIN.execute(this, CardIdRequest(args.currentCard.id)).call()
    }

    fun onEditDualPinWalletPressed(view: View?) {
        // Both editor screens receive the same card object that this screen got in its arguments.
        val action = DualPinControllerDirections.actionDualPinControllerToEditDualPinWalletController(currentCard = args.currentCard)
        navController.navigate(action)
    }

    fun onPasswordItemPressed(view: View?) {
        val action = DualPinControllerDirections.actionDualPinControllerToEditDualPinController(currentCard = args.currentCard)
        navController.navigate(action)
    }
}
