/*
 * Drives the automatic virtual card limit screen, which deletes an existing limit order or
 * validates a new one. Delete goes through a confirmation dialog and then the delete request. Its
 * success removes the order from the current card and offers a return to the card dashboard. Save
 * reads the amount, period, day and switch sections from fixed positions in the controller's list
 * and checks them. It then navigates on with a VirtualCardLimitOrderRequest instead of calling a
 * service itself.
 */
package com.cyvorix.handler.card.virtual

import android.view.View
import com.cyvorix.controller.card.virtual.VirtualCardLimitOrderController
import com.cyvorix.controller.dialog.message.showConfirmMessage
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.dialog.message.showInfoMessage
import com.cyvorix.fups.core.ServiceFactory.Card
import com.cyvorix.fups.core.ServiceMethod
import com.cyvorix.fups.core.enums.VirtualCardLimitOrderInterval
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.card.CardId
import com.cyvorix.fups.core.model.dto.card.virtual.VirtualCardLimitOrderRequest
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.common.IdRequest
import com.cyvorix.fups.core.viewmodel.button.SevenDaysSection
import com.cyvorix.fups.core.viewmodel.button.SwitchButtonSection
import com.cyvorix.fups.core.viewmodel.input.MoneyAmountSection
import com.cyvorix.fups.core.viewmodel.spinner.CylaRelItemSection
import com.cyvorix.fups.core.viewmodel.spinner.CheckboxSpinnerItemSection
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection
import com.cyvorix.model.service.CyvorixServiceDelegate
import app.virtualcard.VirtualCardLimitOrderControllerDirections
import com.cyvorix.controller.card.virtual.currency
import com.cyvorix.controller.card.virtual.dayNumbers
import com.cyvorix.controller.card.virtual.isChecked
import com.cyvorix.controller.card.virtual.selections
import com.cyvorix.handler.wallet.regularmoneytransfer.setErrorMessage
import com.cyvorix.handler.wallet.regularmoneytransfer.setSelectedValue

class VirtualCardLimitOrderHandler(private val controller: VirtualCardLimitOrderController) :
    BaseHandler(), CyvorixServiceDelegate {

    /**
     * Reached only from the confirmation dialog. The overlay is dismissed and the back stack
     * cleared before sending. The controller's limitOrder must be non-null, or the !! throws.
     */
    private fun deleteVirtualCardLimitOrderConfirmed(view: View) {
        dismissCurrentOverlay()
        clearBackStack()
        IdRequest(controller.limitOrder!!.virtualCardLimitOrderId).also { idRequest ->
            Card.DELETE_VIRTUAL_CARD_LIMIT_ORDER.execute(this, idRequest).call()
        }
    }

    override fun handleRequestError(
        exceptionInfo: ExceptionInfoResponse,
        method: ServiceMethod,
        request: BaseRequest
    ) {
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)
        hideLoading()
        reloadData()
        showExceptionMessage(exceptionInfo)
    }

    fun deleteVirtualCardLimitOrderPressed(view: View) {
        showConfirmMessage(
            headerTitle = "AutomaticCardLimitDeleteApproveHeader",
            message = "AutomaticCardLimitDeleteApproveMessage",
            primaryButtonText = "approve",
            positiveClickedListener = ::deleteVirtualCardLimitOrderConfirmed,
            secondaryButtonText = "Cancel"
        )
    }

    fun saveVirtualCardLimitOrderPressed(view: View) {
        var validationSuccess = true
        // Sections sit at fixed positions: 1 is the amount, 2 the period and 5 the active switch.
        // Another layout makes the casts at 1 and 2 throw, while a missing switch only leaves
        // isActive false.
        val amountSection = controller.findDtoAt(1) as MoneyAmountSection
        val periodSection = controller.findDtoAt(2) as CylaRelSection
        // This is the selected period item's key as text. It is null when nothing is selected or
        // the item is not a CylaRelItemSection.
        val limitInterval =
            periodSection.items.find { it.isSelected }
                ?.let { it as? CylaRelItemSection }?.key?.toString()
        val isActive = (controller.findDtoAt(5) as? SwitchButtonSection)?.isChecked ?: false

        val triggerDays = arrayListOf<Int>()

        // Each check clears validationSuccess instead of returning, so a zero amount and a missing
        // period are both marked in one tap.
        if (amountSection.money.isZero) {
            amountSection.setErrorMessage("AutomaticCardLimitAmountWarning")
            validationSuccess = false
        }

        if (limitInterval.isNullOrEmpty()) {
            periodSection.setSelectedValue("AutomaticCardLimitPeriodComboWarning")
            validationSuccess = false
        } else if (limitInterval == VirtualCardLimitOrderInterval.WEEKLY.value) {
            // Weekly days are the keys of selected items in column 4, parsed as Int; a non-numeric
            // key throws NumberFormatException.
            controller.filterDtos { it.column == 4 && it.isSelected }.forEach { weekDay ->
                triggerDays.add((weekDay as CheckboxSpinnerItemSection).key.toString().toInt())
            }
            // An empty day selection fails validation without setting any message.
            if (triggerDays.isEmpty()) {
                validationSuccess = false
            }
        } else if (limitInterval == VirtualCardLimitOrderInterval.MONTHLY.value) {
            // Every SevenDaysSection adds the day at each index whose selection is true. For
            // example, selections [false, true] with dayNumbers [1, 2] add only 2.
            controller.fupsAdapter.items.filterIsInstance<SevenDaysSection>().forEach { dto ->
                dto.selections.forEachIndexed { index, b ->
                    if (b) {
                        triggerDays.add(dto.dayNumbers[index])
                    }
                }
            }
            if (triggerDays.isEmpty()) {
                validationSuccess = false
            }
        } else {
            // any other interval has no trigger days
            validationSuccess = false
        }

        if (validationSuccess.not()) return
        // The request is not sent from here; it becomes the navigation argument for the next
        // screen. limitInterval is non-empty at this point, so its empty fallback is not reached.
        VirtualCardLimitOrderRequest(
            cardId = CardId(controller.currentCard.cardId),
            limitInterval = limitInterval ?: "",
            triggerDays = triggerDays,
            transactionLimit = amountSection.money.value,
            isActive = isActive,
            currency = amountSection.money.currency
        ).also { virtualCardLimitOrderRequest ->
            val action =
                VirtualCardLimitOrderControllerDirections.Companion.action(
                    virtualCardLimitOrderRequest
                )
            navController.navigate(action)
        }
    }

    override fun <T> onRequestSuccess(
        response: T,
        method: ServiceMethod,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {
        // Only the delete result is handled; any other method leaves the screen and its loading
        // state unchanged.
        if (method == Card.DELETE_VIRTUAL_CARD_LIMIT_ORDER) {
            hideLoading()
            // The card keeps its limit without the order, which the limit screen reads.
            controller.currentCard.virtualCardLimit = controller.currentCard.virtualCardLimit?.copy(virtualCardLimitOrder = null)
            // Closing the dialog leads to the card dashboard.
            showInfoMessage(
                headerTitle = "AutomaticCardLimitDeleteSuccessDialogHeader",
                message = "AutomaticCardLimitDeleteSuccessDialogMessage",
                positiveClickedListener = ::navigateToCardDashboard
            )
        }
    }
}
